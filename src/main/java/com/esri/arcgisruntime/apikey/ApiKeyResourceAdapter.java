/*
 * Adapts a core API key resource to the public ApiKeyResource interface, forwarding each get and
 * set of the key straight to the wrapped core object, with nothing cached here.
 */
package com.esri.arcgisruntime.apikey;

import com.esri.arcgisruntime.ApiKeyResource;
import com.esri.arcgisruntime.internal.jni.CoreAPIKeyResource;

public class ApiKeyResourceAdapter implements ApiKeyResource {

  private final CoreAPIKeyResource mCoreAPIKeyResource;

  public ApiKeyResourceAdapter(CoreAPIKeyResource apiKeyResource){

    mCoreAPIKeyResource = apiKeyResource;
  }

  @Override
  public String getApiKey() {

    return mCoreAPIKeyResource.getApiKey();
  }

  @Override
  public void setApiKey(String apiKey) {
    mCoreAPIKeyResource.setApiKey(apiKey);
  }
}
