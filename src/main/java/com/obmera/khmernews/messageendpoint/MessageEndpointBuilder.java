package com.obmera.khmernews.messageendpoint;

import com.google.api.client.googleapis.services.GoogleClientRequestInitializer;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;

/**
 * A builder for {@link MessageEndpoint}.
 *
 */
public final class MessageEndpointBuilder extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient.Builder {

  /**
   * Returns an instance of a new builder.
   *
   * @param transport HTTP transport
   * @param jsonFactory JSON factory
   * @param httpRequestInitializer HTTP request initializer
   */
  public MessageEndpointBuilder(HttpTransport transport, JsonFactory jsonFactory,
      HttpRequestInitializer httpRequestInitializer) {
    // Defaults for every endpoint built here. Both strings end with a slash, and the setters below
    // can replace either before build(). The root URL setting, when given, replaces the default.
    super(
        transport,
        jsonFactory,
        System.getProperty("khmernews.endpoint.root", "https://messages.example/_ah/api/"),
        "messageEndpoint/v1/",
        httpRequestInitializer,
        false);
  }

  /** Builds a new instance of {@link MessageEndpoint}. */
  public final MessageEndpoint build() {
    // Each call creates a new endpoint from this builder's settings at that moment.
    return new MessageEndpoint(this);
  }

  /**
   * Each setter casts the superclass result back to MessageEndpointBuilder, so chained calls keep
   * the concrete builder type. The cast holds only while the superclass setter returns this same
   * builder.
   */
  @Override
  public final MessageEndpointBuilder setServicePath(String servicePath) {
    return (MessageEndpointBuilder) super.setServicePath(servicePath);
  }

  @Override
  public final MessageEndpointBuilder setRootUrl(String rootUrl) {
    return (MessageEndpointBuilder) super.setRootUrl(rootUrl);
  }

  @Override
  public final MessageEndpointBuilder setGoogleClientRequestInitializer(GoogleClientRequestInitializer requestInitializer) {
    return (MessageEndpointBuilder) super.setGoogleClientRequestInitializer(requestInitializer);
  }
}
