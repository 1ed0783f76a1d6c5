/*
 * HTTP request initializer that leaves every request unchanged; it only keeps the GCM service
 * passed to its constructor.
 */
package com.obmera.khmernews.endpoints;

import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;

final class GcmCallback implements HttpRequestInitializer
{
  final GCMIntentService service;

  GcmCallback(GCMIntentService service)
  {
    this.service = service;
  }

  @Override
  public final void initialize(HttpRequest httpRequest)
  {
  }
}
