package com.obmera.khmernews.endpoints;

import com.google.api.client.googleapis.services.AbstractGoogleClientRequest;
import com.google.api.client.googleapis.services.GoogleClientRequestInitializer;

/**
 * A {@link GoogleClientRequestInitializer} that adjusts requests to an endpoint which is not
 * served over HTTPS.
 */
final class HttpsRequestInterceptor implements GoogleClientRequestInitializer
{

  /**
   * Fixed at construction, so every request from the same builder gets the same treatment.
   */
  final boolean secure;

  /**
   * @param secure True if the endpoint's root URL uses HTTPS.
   */
  HttpsRequestInterceptor(boolean secure)
  {
    this.secure = secure;
  }

  @Override
  public final void initialize(AbstractGoogleClientRequest<?> httpRequest)
  {
    // Secure endpoints are left untouched. Only requests to a non-HTTPS root get setDisableGZipContent(true).
    if (!secure)
    {
      httpRequest.setDisableGZipContent(!secure);
    }
  }

}
