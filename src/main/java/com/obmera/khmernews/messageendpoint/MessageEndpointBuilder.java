package com.obmera.khmernews.messageendpoint;

import com.google.b.a.b.d.e;
import com.google.b.a.c.ab;
import com.google.b.a.c.v;

/**
 * A builder for {@link MessageEndpoint}.
 *
 */
public final class MessageEndpointBuilder extends com.google.b.a.b.d.a.b_2 {

  /**
   * Returns an instance of a new builder.
   *
   * @param transport HTTP transport
   * @param jsonFactory JSON factory
   * @param httpRequestInitializer HTTP request initializer
   */
  public MessageEndpointBuilder(ab transport, com.google.b.a.d.d jsonFactory,
      v httpRequestInitializer) {
    // Defaults for every endpoint built here. Both strings end with a slash, and the setters below
    // can replace either before build().
    super(
        transport,
        jsonFactory,
        "https://messages.example/_ah/api/",
        "messageEndpoint/v1/",
        httpRequestInitializer);
  }

  /**
   * Each inherited setter forwards to a private helper that casts the result back to
   * MessageEndpointBuilder. This lets chained calls keep the concrete builder type.
   */
  @Override
  public final com.google.b.a.b.d.a.b_2 a(e requestInitializer) {
    return setRequestInitializer(requestInitializer);
  }

  @Override
  public final com.google.b.a.b.d.a.b_2 a(String rootUrl) {
    return setRootUrl(rootUrl);
  }

  @Override
  public final com.google.b.a.b.d.a.b_2 b(String servicePath) {
    return setServicePath(servicePath);
  }

  @Override
  public final com.google.b.a.b.d.b_2 b(e requestInitializer) {
    return setRequestInitializer(requestInitializer);
  }

  @Override
  public final com.google.b.a.b.d.b_2 c(String rootUrl) {
    return setRootUrl(rootUrl);
  }

  @Override
  public final com.google.b.a.b.d.b_2 d(String servicePath) {
    return setServicePath(servicePath);
  }

  /** Builds a new instance of {@link MessageEndpoint}. */
  public final MessageEndpoint build() {
    // Each call creates a new endpoint from this builder's settings at that moment.
    return new MessageEndpoint(this);
  }

  /**
   * The cast holds only while the superclass setter returns this same builder.
   */
  private MessageEndpointBuilder setServicePath(String servicePath) {
    return (MessageEndpointBuilder) super.b(servicePath);
  }

  private MessageEndpointBuilder setRootUrl(String rootUrl) {
    return (MessageEndpointBuilder) super.a(rootUrl);
  }

  private MessageEndpointBuilder setRequestInitializer(e requestInitializer) {
    return (MessageEndpointBuilder) super.a(requestInitializer);
  }
}
