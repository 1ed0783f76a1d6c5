package com.obmera.khmernews.messageendpoint;

/**
 * Client for the message endpoint. It is only created through MessageEndpointBuilder, which
 * supplies the root URL and service path.
 */
public final class MessageEndpoint extends com.google.b.a.b.d.a.a_2 {
  static {
    // Intended to warn users of possible mistakes in the version of google-api-client that they are
    // using at runtime.
    com.google.b.a.e.a.a.a.a.a_2.b(com.google.b.a.b.a_2.a.intValue() == 1 && com.google.b.a.b.a_2.b.intValue() >= 15,
        "You are currently running with version %s of google-api-client. " +
        "You need at least version 1.15 of google-api-client to run version " +
        "1.17.0-rc of the messageEndpoint library.", com.google.b.a.b.a_2.d);
  }

  /**
   * @param builder builder
   */
  MessageEndpoint(MessageEndpointBuilder builder) {
    super(builder);
  }

  @Override
  protected final void a(com.google.b.a.b.d.c_2<?> httpClientRequest) {
    // Forwards unchanged to the superclass. Any per-request setup for this endpoint would go here.
    super.a(httpClientRequest);
  }

  /**
   * Creates a request that lists the messages. The request is initialized before it is returned.
   *
   * @return the request
   */
  public final MessageListRequest listMessages() {
    MessageListRequest result = new MessageListRequest(this);
    super.a(result);
    return result;
  }
}
