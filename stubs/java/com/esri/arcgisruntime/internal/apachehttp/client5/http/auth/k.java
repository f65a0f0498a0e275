// Stand-in for the map SDK's shaded Apache HttpClient 5 (outside code that no registry serves): a thin
// wrapper that hands on to httpclient5's CredentialsProvider.
package com.esri.arcgisruntime.internal.apachehttp.client5.http.auth;

public interface k extends org.apache.hc.client5.http.auth.CredentialsProvider {
}
