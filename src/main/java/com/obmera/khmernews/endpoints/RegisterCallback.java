/*
 * HTTP request initializer that leaves every request unchanged; it only keeps the activity passed
 * to its constructor.
 */
package com.obmera.khmernews.endpoints;

import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;

final class RegisterCallback implements HttpRequestInitializer {

  final RegisterActivity activity;

  RegisterCallback(RegisterActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void initialize(HttpRequest httpRequest) {
  }

}
