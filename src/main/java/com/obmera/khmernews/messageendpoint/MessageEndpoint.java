package com.obmera.khmernews.messageendpoint;

/**
 * Client for the message endpoint. It is only created through MessageEndpointBuilder, which
 * supplies the root URL and service path.
 */
public final class MessageEndpoint extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient {
  static {
    // Intended to warn users of possible mistakes in the version of google-api-client that they are
    // using at runtime.
    com.google.api.client.util.Preconditions.checkState(com.google.api.client.googleapis.GoogleUtils.MAJOR_VERSION.intValue() == 1 && com.google.api.client.googleapis.GoogleUtils.MINOR_VERSION.intValue() >= 15,
        "You are currently running with version %s of google-api-client. " +
        "You need at least version 1.15 of google-api-client to run version " +
        "1.17.0-rc of the messageEndpoint library.", com.google.api.client.googleapis.GoogleUtils.VERSION);
  }

  /**
   * @param builder builder
   */
  MessageEndpoint(MessageEndpointBuilder builder) {
    super(builder);
  }

  @Override
  protected final void initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest<?> httpClientRequest) throws java.io.IOException {
    // Forwards unchanged to the superclass. Any per-request setup for this endpoint would go here.
    super.initialize(httpClientRequest);
  }

  /**
   * Creates a request that lists the messages. The request is initialized before it is returned.
   *
   * @return the request
   */
  public final MessageListRequest listMessages() throws java.io.IOException {
    MessageListRequest result = new MessageListRequest(this);
    super.initialize(result);
    return result;
  }
}
