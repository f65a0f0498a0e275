/*
 * Static helpers that decide whether a failed request needs authentication and which
 * authentication type a server uses, and cache that type per server in a shared map.
 * getAuthenticationType reduces a URL to a server key with getServerKey and checks the cache. On a
 * miss it probes the URL with f=json under a lock on the cache, passes certificate errors to
 * AuthChallengeHandler, follows redirects, and classifies the result through throwIfJsonError and
 * determineAuthType. Other helpers rewrite and compare URLs, classify token, certificate and HTTP
 * errors, and choose a referer. sAuthCache is the shared state; getAuthenticationType,
 * determineAuthType, removeFromAuthCache and removeAuthType all change it.
 */
package com.esri.arcgisruntime.http.auth;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.internal.http.ConnectionContext;
import com.esri.arcgisruntime.internal.http.TrustChecker;
import com.esri.arcgisruntime.internal.security.AuthChallengeHandler;
import com.esri.arcgisruntime.internal.util.Preconditions;
import com.esri.arcgisruntime.internal.util.StringUtils;
import com.esri.arcgisruntime.http.client.AuthExceptionUtils;
import com.esri.arcgisruntime.http.client.HttpRequestBuilder;
import com.esri.arcgisruntime.io.ArcGISKeyStoreException;
import com.esri.arcgisruntime.io.HttpResponseException;
import com.esri.arcgisruntime.io.JsonEmbeddedException;
import com.esri.arcgisruntime.io.RemoteResource;
import com.esri.arcgisruntime.io.RequestConfiguration;
import com.esri.arcgisruntime.portal.Portal;
import com.esri.arcgisruntime.portal.PortalUser;
import com.esri.arcgisruntime.security.AuthenticationChallenge;
import com.esri.arcgisruntime.security.AuthenticationChallengeResponse;
import com.esri.arcgisruntime.security.AuthenticationType;
import com.esri.arcgisruntime.security.Credential;
import com.esri.arcgisruntime.security.SelfSignedResponse;
import com.esri.arcgisruntime.security.UserCredential;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.security.cert.CertPathValidatorException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLProtocolException;

import org.apache.hc.core5.http.ClassicHttpResponse;
import org.apache.hc.core5.http.Header;
import org.apache.hc.core5.http.HttpEntity;

/**
 * Holds no instance state; every member shown is static.
 */
public final class AuthenticationHelper {
  private static final String ARCGIS_DOT_COM = "arcgis.com";
  private static final String ARCGIS_JOBS = "arcgisjobs";
  private static final String ARCGIS_OUTPUT = "arcgisoutput";
  private static final String ARCGIS_ONLINE_DOT_COM = "arcgisonline.com";
  private static final String SERVICES = "services";
  private static final String MOBILE = "mobile";
  private static final String SHARING = "sharing";
  /**
   * getServerKey uses this to spot portal sharing endpoints, which are keyed differently from
   * service paths.
   */
  private static final String SHARING_REST = "/sharing/rest";
  /** The most redirects that the authentication type lookup follows. */
  private static final int MAX_REDIRECTS = 20;
  /**
   * Keys are the strings callers pass: getAuthenticationType and getAuthTypeForUrl use
   * getServerKey output, while determineAuthType, removeFromAuthCache and removeAuthType use
   * whatever key they are given.
   */
  private static final AuthTypeCache<AuthenticationType> sAuthCache = new AuthTypeCache<>(4, 0.75F, 4);

  private static final String URL_SEPARATOR = "/";
  private static final String URL_PREFIX_HTTPS = "https://";
  private static final String URL_PREFIX_HTTP = "http://";

  /**
   * A JSON error is judged by code and text, an SSL or key store error always counts, and a plain
   * HTTP error counts for 401, 403, 498 or 499.
   */
  protected static boolean needsAuthentication(IOException inException, RequestContext requestContext) {
    boolean result = false;

    if (inException instanceof JsonEmbeddedException) {
      JsonEmbeddedException e = (JsonEmbeddedException) inException;
      int code = e.getCode();
      String message = e.getMessage();
      // A null details array becomes the text "null", which matches none of the phrases checked
      // below.
      String details = Arrays.toString(e.getDetails());

      switch (code) {
        // A 200 code counts only when the message says "not authorized" and the details also say
        // "invalid credentials".
        case 200:
          if (message != null && message.toLowerCase().contains("not authorized") && details != null && details
              .toLowerCase().contains("invalid credentials")) {
            result = true;
          }
          break;
        // A 400 code counts if the message reports a failed token generation or the details
        // mention unauthorized access or a bad username or password.
        case 400:
          if ((message != null && message.toLowerCase().contains("unable to generate token")) || (details != null && (
              details.toLowerCase().contains("unauthorized access") || details.toLowerCase()
                  .contains("invalid username or password")))) {
            result = true;
          }
          break;
        case 401:
        case 498:
        case 499:
          result = true;
          break;
        // For a resource that is not a Portal, a 403 needs authentication unless a trust checker
        // is present and trusts the URL. For a Portal, it needs authentication only when the
        // portal has neither a user nor a credential.
        case 403: {
          RemoteResource remoteResource = requestContext.getRemoteResource();

          if (!(remoteResource instanceof Portal)) {
            TrustChecker trustChecker = requestContext.getTrustChecker();

            result = trustChecker == null || !trustChecker.isTrusted(requestContext.getUrl());

            break;
          }

          Portal portal = (Portal) remoteResource;
          PortalUser portalUser = portal.getUser();
          Credential credential = portal.getCredential();
          // A portal that already has a user or a credential leaves result false, so its 403 is
          // not treated as an authentication need.
          if (portalUser != null || credential != null) {
            break;
          }

          result = true;

          break;
        }
        default:
          break;
      }
    } else if (inException instanceof SSLException) {
      result = true;
    } else if (inException instanceof HttpResponseException) {
      int responseCode = ((HttpResponseException) inException).getStatusCode();
      switch (responseCode) {
        case 401:
        case 403:
        case 498:
        case 499:
          result = true;
          break;
        default:
          break;
      }
    } else if (inException instanceof ArcGISKeyStoreException) {
      result = true;
    }

    return result;
  }

  public static String encodeUrl(String url) {
    String path = url;
    if (url != null && !url.contains("%")) {
      try {
        URL urlObject = new URL(url);
        path = new URI(urlObject.getProtocol(), urlObject.getUserInfo(), urlObject.getHost(), urlObject.getPort(),
            urlObject.getPath(), urlObject.getQuery(), urlObject.getRef()).toASCIIString();
      } catch (Exception e) {
      }
    }
    return path;
  }

  /**
   * Looks up the cache only and sends no request; a malformed URL throws MalformedURLException.
   */
  public static AuthenticationType getAuthTypeForUrl(String inUrl) throws IOException {
    URL url = new URL(inUrl);
    String authKey = getServerKey(url);
    return sAuthCache.get(authKey);
  }

  public static String getBaseUrl(String serviceUrl) {
    if (StringUtils.isNullOrEmpty(serviceUrl)) {
      return null;
    }
    try {
      URL url = new URL(serviceUrl);
      String baseUrl = getServerKey(url);
      String protocol = url.getProtocol() + "://";
      return protocol + baseUrl;
    } catch (MalformedURLException e) {
      throw new IllegalArgumentException(e.getMessage(), e.getCause());
    }
  }

  public static String getHostName(final String url) {
    try {
      String part = new URL(url).getHost().toLowerCase(Locale.ENGLISH);
      if (part.startsWith("www.")) {
        part = part.substring("www.".length());
      }
      return part;
    } catch (MalformedURLException e) {
      return "";
    }
  }

  protected static String toHttp(String url) {
    String httpUrl = url;
    if (url.startsWith(URL_PREFIX_HTTPS)) {
      httpUrl = URL_PREFIX_HTTP + url.substring(URL_PREFIX_HTTPS.length());
    } else if (!url.contains("://")) {
      httpUrl = URL_PREFIX_HTTP + url;
    }

    return httpUrl;
  }

  public static String toHttps(final String host) {
    String httpsHost = host;
    if (host.startsWith(URL_PREFIX_HTTP)) {
      httpsHost = URL_PREFIX_HTTPS + host.substring(URL_PREFIX_HTTP.length());
    } else if (!host.contains("://")) {
      httpsHost = URL_PREFIX_HTTPS + host;
    }

    return httpsHost;
  }

  public static boolean isPortalUrl(final String url) {
    // This is a plain string prefix test against the portal URL held by RequestContext; with no
    // portal URL set it is always false.
    return (!StringUtils.isNullOrEmpty(RequestContext.getPortalUrl())) && url
        .startsWith(RequestContext.getPortalUrl());
  }

  public static boolean isArcgisDotCom(String hostName) {
    // The dot before the suffix means "maps.arcgis.com" matches while "myarcgis.com" does not.
    return (hostName.equals(ARCGIS_DOT_COM)) || (hostName.endsWith("." + ARCGIS_DOT_COM));
  }

  public static String normalizeUsername(String inUser) {
    Preconditions.checkNotNull(inUser, "username");
    // Splits at the first backslash only, so "corp\jo" becomes "jo@corp" and a name without a
    // backslash is returned unchanged.
    String[] fullUser = inUser.split("\\\\", 2);
    if (fullUser.length == 2) {
      inUser = fullUser[1] + "@" + fullUser[0];
    }
    return inUser;
  }

  public static void removeFromAuthCache(final String serviceUrl) {
    Preconditions.checkNotNull(serviceUrl, "serverContext");
    // The string is removed exactly as given, with no reduction to a server key.
    sAuthCache.remove(serviceUrl);
  }

  public static boolean isInsecureArcgisUrl(String url) {
    boolean unsecureOnlineUrl = false;
    // True only for a plain http URL whose host ends with one of the two ArcGIS domains; an https
    // URL is always false.
    if (url.toLowerCase(Locale.ENGLISH).startsWith(URL_PREFIX_HTTP)) {
      String host = getHostName(url);
      boolean isDotCom = (host.endsWith(ARCGIS_DOT_COM)) || (host.endsWith(ARCGIS_ONLINE_DOT_COM));

      if (isDotCom) {
        unsecureOnlineUrl = true;
      }
    }
    return unsecureOnlineUrl;
  }

  public static boolean isTokenExpired(Exception exception) {
    if (exception instanceof JsonEmbeddedException) {
      JsonEmbeddedException e = (JsonEmbeddedException) exception;
      // Only a JSON-embedded error with code 498 counts; an HTTP status of 498 does not.
      return e.getCode() == 498;
    }

    return false;
  }

  private static String fetchResponseBody(String url) throws IOException {
    // The lambda cannot assign a local variable, so the response is captured in a one-element
    // array for the size check.
    final ClassicHttpResponse[] httpResponse = new ClassicHttpResponse[1];
    HttpRequestBuilder requestBuilder = HttpRequestBuilder.forGet(url);
    try (InputStream content = RequestContext.getHttpClient().execute(requestBuilder,
        response -> httpResponse[0] = response)) {
      // The body is read only when its length is at most 1500 bytes, including a length of zero or
      // an unknown length; a larger body aborts the request and yields an empty string.
      if (getContentLength(httpResponse[0]) <= 1500L) {
        return ResponseUtils.readBody(httpResponse[0]);
      } else {
        requestBuilder.abort();
        return "";
      }
    }
  }

  public static boolean isRefreshTokenInvalid(Exception e) {
    if (e instanceof JsonEmbeddedException) {
      JsonEmbeddedException jee = (JsonEmbeddedException) e;
      int code = jee.getCode();
      // Needs code 498 and a message that mentions refresh_token or an invalidated user session,
      // compared in lower case.
      return e.getMessage() != null && (e.getMessage().toLowerCase().contains("refresh_token")
          || e.getMessage().toLowerCase().contains("user session invalidated")) && code == 498;
    }

    return false;
  }

  public static boolean isTokenRequired(Exception e) {
    if (e instanceof JsonEmbeddedException) {
      JsonEmbeddedException jee = (JsonEmbeddedException) e;
      int code = jee.getCode();
      // Needs code 499 and a message that contains "token required".
      return e.getMessage() != null && e.getMessage().toLowerCase().contains("token required") && code == 499;
    }

    return false;
  }

  /**
   * The key is host, then port, then at most one path segment. Substring tests use the path as
   * written, while segment tests use its lowercase form. A null URL, or one whose external form is
   * empty, gives null.
   */
  public static String getServerKey(URL url) {
    String serverKey = null;

    if (!(url == null || url.toExternalForm().length() == 0)) {
      String cacheKey = url.getPath();
      String urlPath = cacheKey.toLowerCase();
      // split drops trailing empty strings, so "/arcgis/" gives ["", "arcgis"]; paths[0] is always
      // the empty text before the leading slash.
      String[] paths = urlPath.split(URL_SEPARATOR);
      StringBuilder builder = new StringBuilder(url.getHost());
      builder.append(url.getPort() > -1 ? ":" + url.getPort() : "");

      // short paths are used whole in the key
      if (paths.length < 3) {
        // With fewer than three parts the whole path is kept, so "/arcgis" gives "host/arcgis" and
        // an empty path gives just "host".
        if (!cacheKey.startsWith(URL_SEPARATOR) && !cacheKey.isEmpty()) {
          builder.append(URL_SEPARATOR);
        }
        builder.append(cacheKey);
      } else if ((!cacheKey.contains(SERVICES) && !cacheKey.contains(ARCGIS_OUTPUT)
          && !cacheKey.contains(ARCGIS_JOBS)) || (cacheKey.contains(SHARING_REST))) {
        // For a path without service, output or job names, or for a sharing/rest path, the first
        // segment is added only for a ".../mobile/..." path without "sharing", or for a
        // sharing/rest path under a prefix. For example, "/portal/sharing/rest/info" gives
        // "host/portal", while "/sharing/rest/info" gives "host".
        if ((!cacheKey.contains(SHARING) && paths[2].equals(MOBILE)) || (cacheKey.contains(SHARING_REST) && (
            !paths[1].equals(SHARING)))) {
          if (!paths[1].startsWith(URL_SEPARATOR) && !paths[1].isEmpty()) {
            builder.append(URL_SEPARATOR);
          }
          builder.append(paths[1]);
        }
      } else {
        // Service, output and job paths are keyed by their first segment, so
        // "/arcgis/rest/services/x" gives "host/arcgis".
        if (!paths[1].startsWith(URL_SEPARATOR) && !paths[1].isEmpty()) {
          builder.append(URL_SEPARATOR);
        }

        builder.append(paths[1]);
      }

      serverKey = builder.toString();
    }
    return serverKey;
  }

  /**
   * A cached type other than NONE is returned without locking. Otherwise the cache is checked
   * again under its lock and the URL is probed only if there is still no entry. The result is
   * cached under the server key, so later calls for any URL on the same server reuse it.
   */
  public static AuthenticationType getAuthenticationType(String serviceUrl, boolean defaultToTokenOnFailure)
      throws IOException {
    if (StringUtils.isNullOrEmpty(serviceUrl)) {
      throw new IllegalArgumentException("Must pass in a non-null, non empty string for service URL");
    }

    URL url = new URL(serviceUrl);
    String authKey = getServerKey(url);
    AuthenticationType authType = sAuthCache.get(authKey);
    // A cached NONE is not returned here, so defaultToTokenOnFailure can still turn it into TOKEN
    // under the lock.
    if ((authType != null) && (authType != AuthenticationType.NONE)) {
      return authType;
    }

    // One lock covers the whole cache, so probes for every server run one at a time, and a thread
    // that waited sees the entry the previous thread stored.
    synchronized (sAuthCache) {
      authType = sAuthCache.get(authKey);
      if (authType == null) {
        IOException ex = null;
        // give it a shot without sending credentials and see what happens
        String attemptedUrl = serviceUrl + (serviceUrl.contains("?") ? "&f=json" : "?f=json");

        String response = null;
        try {
          response = fetchResponseBody(attemptedUrl);
        } catch (IOException e) {
          ex = e;
          // Only an untrusted-certificate error leads to a challenge; an unrecoverable or
          // suppressed one is rethrown at once without asking.
          if (AuthExceptionUtils.isUntrustedCertificateError(e)) {
            if ((AuthExceptionUtils.isUnrecoverableCertificateError(e))
                || (AuthExceptionUtils.isCertificateChallengeSuppressed(ex))) {
              throw ex;
            }

            // Pass cert error info to AuthChallengeHandler
            ConnectionContext connectionContext = new ConnectionContext(serviceUrl, null, null);

            AuthenticationChallenge ac = new AuthenticationChallenge(
                AuthenticationChallenge.Type.SELF_SIGNED_CHALLENGE, ex, connectionContext, 0);

            AuthenticationChallengeResponse authResponse = AuthChallengeHandler.handleChallenge(ac);

            // A null response or a self-signed response that is not trusted aborts with the
            // original certificate error; any other action but a trusted one leaves ex set, so the
            // type is worked out from that error.
            if (authResponse == null) {
              throw ex;
            }

            AuthenticationChallengeResponse.Action resultAction = authResponse.getAction();
            if (resultAction == AuthenticationChallengeResponse.Action.CONTINUE_WITH_SELF_SIGNED_RESPONSE) {
              SelfSignedResponse selfSignedResponse = (SelfSignedResponse) authResponse.getParam();
              boolean trusted = selfSignedResponse.isTrusted();

              if (!trusted) {
                throw ex;
              }

              // One retry after the user trusts the certificate; a success clears the certificate
              // error, and a failure replaces ex so later steps see the newest error.
              try {
                response = fetchResponseBody(attemptedUrl);
                ex = null;
              } catch (IOException retryException) {
                ex = retryException;
              }
            }
          }

          // Follows 301/302 chains of at most MAX_REDIRECTS hops, so a cycle or an endless chain
          // ends with its last redirect as ex. Each hop fetches the redirect target itself, not the
          // f=json URL, and getRedirectUrl is always given the first attemptedUrl to resolve
          // relative locations. If the redirect URL comes back empty, ex is unchanged.
          for (int hops = 0; isRedirect(ex) && hops < MAX_REDIRECTS; hops++) {
            serviceUrl = getRedirectUrl(attemptedUrl, (HttpResponseException) ex, null, false);
            // An empty target leaves ex as it was, so the loop repeats until it has used all
            // MAX_REDIRECTS hops.
            if (StringUtils.isNotEmpty(serviceUrl)) {
              try {
                response = fetchResponseBody(serviceUrl);
                ex = null;
              } catch (IOException redirectException) {
                ex = redirectException;
              }

            }
          }
        }

        // A body fetched without error can still carry a JSON error; turning it into an exception
        // lets determineAuthType classify it. For example, an embedded 404 becomes
        // HttpResponseException 404, which maps to NONE.
        if (ex == null) {
          try {
            throwIfJsonError(response);
          } catch (IOException e) {
            ex = e;
          }
        }
        if ((ex != null) || (response == null)) {
          // determineAuthType gets no URL here, so it neither reads nor writes the cache; an error
          // it does not classify is rethrown, and nothing is cached.
          authType = determineAuthType(ex, null);
        } else {
          // A response fetched without any error means the resource needs no authentication.
          authType = AuthenticationType.NONE;
        }
      }

      // Only a missing or NONE type is upgraded; UNKNOWN is cached as it stands.
      if ((defaultToTokenOnFailure) && ((authType == null) || (authType == AuthenticationType.NONE))) {
        authType = AuthenticationType.TOKEN;
      }

      // The upgraded TOKEN is cached as well, so later calls without the flag also get TOKEN for
      // this server.
      sAuthCache.put(authKey, authType);
      return authType;
    }
  }

  /**
   * Returns the entity's declared length. If that is unknown (negative), it falls back to a
   * "size=" value in the first Content-Disposition header, so "attachment; size=2048" gives 2048.
   * It returns 0 with no response or entity, and stays negative when there is no usable hint or
   * the number does not fit a long.
   */
  public static long getContentLength(ClassicHttpResponse response) {
    long length = 0L;
    if (response != null) {
      HttpEntity entity = response.getEntity();
      if (entity != null) {
        length = entity.getContentLength();
        if (length < 0L) {
          Header[] headers = response.getHeaders("Content-Disposition");
          if ((headers != null) && (headers.length > 0)) {
            String tag = headers[0].getValue();
            if (tag != null) {
              Pattern sizePattern = Pattern.compile("size=(\\d*)");
              Matcher matcher = sizePattern.matcher(tag);
              if (matcher.find()) {
                String sizeAsString = matcher.group(1);
                // The pattern allows zero digits, so "size=" matches with an empty group, and that
                // is skipped here.
                if (StringUtils.isNotEmpty(sizeAsString)) {
                  try {
                    length = Long.parseLong(sizeAsString);
                  } catch (NumberFormatException localNumberFormatException) {
                  }
                }
              }
            }
          }
        }
      }
    }
    return length;
  }

  public static boolean isRedirect(IOException ex) {
    // Only 301 and 302 count as redirects.
    return ((ex instanceof HttpResponseException)) && (((((HttpResponseException) ex).getStatusCode() == 301) || (
        ((HttpResponseException) ex).getStatusCode() == 302)));
  }

  /**
   * The redirect target is read from the reason phrase. Relative targets are made absolute with
   * the attempted URL's protocol, host and port.
   */
  public static String getRedirectUrl(String attemptedUrl, HttpResponseException ex, Map<String, String> outUrlPostParams, boolean processQueryParams) {
    String tempUrl = ex.getReasonPhrase();
    URL url = null;
    try {
      url = new URL(attemptedUrl);
    } catch (MalformedURLException localMalformedURLException) {
    }
    if ((!tempUrl.startsWith("http")) && (url != null)) {
      if (!tempUrl.startsWith(URL_SEPARATOR)) {
        tempUrl = URL_SEPARATOR + tempUrl;
      }
      tempUrl = url.getProtocol() + "://" + url.getHost() + (url.getPort() == -1 ? "" : ":" + url.getPort()) + tempUrl;
    }
    if (processQueryParams) {
      int position = tempUrl.indexOf("?");
      if (position > 0) {
        boolean trimQueryParms = true;
        if (outUrlPostParams != null) {
          String paramString = tempUrl.substring(position + 1);
          String[] paramPairs = paramString.split("&");
          for (String paramPair : paramPairs) {
            String[] keyval = paramPair.split("=", 2);
            if (keyval.length > 1) {
              outUrlPostParams.put(keyval[0], keyval.length > 1 ? keyval[1] : "");
            } else {
              outUrlPostParams.clear();
              trimQueryParms = false;
              break;
            }
          }
        }

        if (trimQueryParms) {
          tempUrl = tempUrl.substring(0, position);
        }
      }
    }
    return tempUrl;
  }

  /**
   * When url is not null it serves as a cache key: a cached CERTIFICATE keeps a JSON 403 or an
   * HTTP 401 as CERTIFICATE, and any result other than UNKNOWN is stored under it. A null
   * exception gives UNKNOWN.
   */
  protected static AuthenticationType determineAuthType(IOException ex, String url) throws IOException {
    AuthenticationType authType = AuthenticationType.UNKNOWN;

    if ((ex instanceof JsonEmbeddedException)) {
      JsonEmbeddedException details = (JsonEmbeddedException) ex;
      int code = details.getCode();
      if ((code != 403) || (url == null) || (!AuthenticationType.CERTIFICATE.equals(sAuthCache.get(url)))) {
        // Outside that certificate case, a JSON error maps to TOKEN when its message mentions
        // unauthorized access or its code is 401, 403, 498 or 499; any other code stays UNKNOWN.
        if ((ex.getMessage().trim().contains("Unauthorized access")) || (code == 401) || (code == 499)
            || (code == 403) || (code == 498)) {
          authType = AuthenticationType.TOKEN;
        }
      } else {
        authType = AuthenticationType.CERTIFICATE;
      }
    } else if ((ex instanceof HttpResponseException)) {
      HttpResponseException hre = (HttpResponseException) ex;
      int code = hre.getStatusCode();
      // For an HTTP error, 401 maps to HTTP, 403 to CERTIFICATE, 499 to TOKEN and 404 to NONE;
      // other statuses stay UNKNOWN.
      if (code == 401) {
        if (url != null) {
          authType = sAuthCache.get(url) == AuthenticationType.CERTIFICATE ? AuthenticationType.CERTIFICATE :
              AuthenticationType.HTTP;
        } else {
          authType = AuthenticationType.HTTP;
        }
      } else if (code == 403) {
        authType = AuthenticationType.CERTIFICATE;
      } else if (code == 499) {
        authType = AuthenticationType.TOKEN;
      } else if (code == 404) {
        authType = AuthenticationType.NONE;
      }
    } else if ((ex instanceof SSLException)
        && (!AuthExceptionUtils.isUntrustedCertificateError(ex)) && ((ex.getCause() == null) || (!(ex.getCause()
        .getCause() instanceof CertPathValidatorException)))) {
      // Reached for an SSL error that is not an untrusted-certificate error and whose cause's
      // cause is not a certificate path validation failure.
      authType = AuthenticationType.CERTIFICATE;
    } else if ((ex instanceof ArcGISKeyStoreException)) {
      authType = AuthenticationType.CERTIFICATE;
    } else if (ex != null) {
      // Any other exception is rethrown, including an SSL error excluded above, so nothing is
      // cached for it.
      throw ex;
    }

    if ((authType != AuthenticationType.UNKNOWN) && (url != null)) {
      sAuthCache.put(url, authType);
    }
    return authType;
  }

  public static void removeAuthType(AuthenticationType authType) {
    // Every entry holding the given type is dropped through the iterator, whatever its key.
    for (Iterator<Map.Entry<String, AuthenticationType>> it = sAuthCache.entrySet().iterator(); it.hasNext(); ) {
      Map.Entry<String, AuthenticationType> entry = it.next();
      if (entry.getValue() == authType) {
        it.remove();
      }
    }
  }

  public static void throwIfJsonError(String inResp) throws IOException {
    JsonEmbeddedException jsonErr = null;
    // Only a JSON "error" key within the first 15 characters counts, so "{ \"error\":..." is
    // caught while a body of 14 characters or fewer is ignored. If parsing yields null, nothing is
    // thrown.
    if ((inResp != null) && (inResp.length() > 14) && (inResp.substring(0, 15).indexOf("\"error\"") > -1)) {
      jsonErr = JsonEmbeddedException.fromJson(inResp);

      if (jsonErr != null) {
        jsonErr.setResponseData(inResp.getBytes("UTF-8"));
      }
    }
    if (jsonErr != null) {
      int code = jsonErr.getCode();
      // An embedded 404 is thrown as an HTTP 404 instead, which determineAuthType maps to NONE
      // rather than UNKNOWN.
      if (code == 404) {
        throw new HttpResponseException(404, jsonErr.getMessage());
      }
      throw jsonErr;
    }
  }

  public static void checkHttpStatus(int statusCode, String inResp) throws IOException {
    // A null or empty body throws nothing, even with a 401 status.
    if ((inResp != null) && (inResp.length() > 0)) {
      if ((statusCode == 401) || (inResp.contains("401 - Unauthorized")) || (inResp.contains("HTTP Status 401"))) {
        throw new HttpResponseException(401, "Unauthorized: Access is denied due to invalid credentials.");
      }
      // A 403 body that says "forbidden:" gives an HTTP 403, which determineAuthType maps to
      // CERTIFICATE. Any other 403 gives a JSON 403, which it maps to TOKEN.
      if (statusCode == 403) {
        if (inResp.toLowerCase().contains("forbidden:")) {
          throw new HttpResponseException(403, "Forbidden: Access is denied due to missing client certificate.");
        }
        throw permissionDeniedException();
      } else {
        // A 200 status is checked for text that signals a forbidden page, a required SSL
        // connection or a client-certificate collector, and each raises a 403.
        if ((statusCode == 200) && (inResp.contains("403 - Forbidden"))) {
          throw permissionDeniedException();
        }
        if ((statusCode == 200) && (inResp.toLowerCase().contains("ssl required"))) {
          throw new HttpResponseException(403, "SSL Required.", inResp.getBytes("UTF-8"));
        } else if ((statusCode == 200) && (inResp.toLowerCase(Locale.ENGLISH).contains("credcollector/x509"))) {
          throw new HttpResponseException(403, "Client certificate required.");
        }
      }
    }
  }

  /**
   * Builds a new exception from a fixed JSON body on each call and returns it without throwing.
   */
  public static JsonEmbeddedException permissionDeniedException() {
    String requestStatusJson =
        "{\"error\":{\"code\":403,\"message\":\"You do not have permissions to access this resource or perform this operation.\",\"details\":[]}}";

    return JsonEmbeddedException.fromJson(requestStatusJson);
  }

  /**
   * Returns the referer for the given RequestConfiguration and Credential.
   *
   * The following rules are evaluated from HIGHEST to LOWEST precedence: UserCredential.referer RequestConfiguration's
   * header value Standard user-agent, i.e. ArcGISRuntimeEnvironment.getUserAgent()
   *
   * @param credential the credential to read referer from
   * @param requestConfig the request configuration to read referer from
   * @return referer
   */
  public static String getReferer(Credential credential, RequestConfiguration requestConfig) {
    if ((credential instanceof UserCredential)) {
      // check for user defined referer
      UserCredential userCredential = (UserCredential) credential;
      // Only null is skipped, so an empty referer on the credential still takes precedence.
      if (userCredential.getReferer() != null) {
        return userCredential.getReferer();
      }
    }
    // check for a referer header
    String referer = null;
    if (requestConfig != null) {
      referer = (String) requestConfig.getHeaders().get("referer");
    }
    if (referer != null) {
      return referer;
    }
    return ArcGISRuntimeEnvironment.getUserAgent();
  }

  public static boolean hasUsernamePassword(Credential cred) {
    if (cred instanceof UserCredential) {
      UserCredential uc = (UserCredential) cred;
      // Both fields must be non-null, and empty strings count as present; a credential of any
      // other class gives false.
      return (uc.getUsername() != null) && (uc.getPassword() != null);
    }

    return false;
  }

  public static boolean isSameHost(final String urlOne, final String urlTwo) {
    String hostOne = getHostName(urlOne);
    String hostTwo = getHostName(urlTwo);

    if (hostOne.equals(hostTwo)) {
      return true;
    } else {
      if (isArcgisDotCom(hostOne) && isArcgisDotCom(hostTwo)) {
        return true;
      }
    }

    return false;
  }

  public static boolean isBadCertificate(Exception e) {
    // Only an SSLProtocolException whose message names a bad or unknown certificate alert counts.
    if (e instanceof SSLProtocolException && e.getMessage() != null) {
      String message = e.getMessage();
      return message.contains("ALERT_BAD_CERTIFICATE") || message.contains("ALERT_CERTIFICATE_UNKNOWN") || message
          .contains("alert certificate unknown");
    }

    return false;
  }
}
