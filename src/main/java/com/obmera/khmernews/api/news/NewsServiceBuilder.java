/*
 * Collects the transport, JSON factory, root URL, service path and request initializer for the
 * news API client, and build hands itself to NewsService's constructor.
 */
package com.obmera.khmernews.api.news;

import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;

/**
 * A builder for {@link NewsService}. The root URL setting, when given, replaces the default root.
 */
public final class NewsServiceBuilder extends AbstractGoogleJsonClient.Builder {

  public NewsServiceBuilder(HttpTransport transport, JsonFactory jsonFactory,
      HttpRequestInitializer httpRequestInitializer) {
    // The root property is read when the builder is constructed, so it must be set before then;
    // false turns off legacy data wrapping of JSON bodies.
    super(
        transport,
        jsonFactory,
        System.getProperty("khmernews.endpoint.root", "https://news.example/_ah/api/"),
        "newsApi/v1/",
        httpRequestInitializer,
        false);
  }

  @Override
  public final NewsService build() {
    return new NewsService(this);
  }
}
