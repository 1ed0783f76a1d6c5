package com.obmera.khmernews.messageendpoint;

import com.obmera.khmernews.messageendpoint.model.MessageList;
import com.google.b.a.f.ad;
import com.google.b.a.f.y;

  /**
   * GET request on the "messagedata" path whose response is read into MessageList.
   */
  public final class MessageListRequest extends MessageEndpointRequest<MessageList> {

    @ad
	private String cursor;

    @ad
	private Integer limit;

    /**
     * All four inherited setters route through set(), so every one returns this request typed as
     * MessageListRequest for chaining.
     */
    @Override
    public final MessageEndpointRequest a(String parameterName, Object value) {
      return set(parameterName, value);
    }

    @Override
    public final com.google.b.a.b.d.a.c_2 b(String parameterName, Object value) {
      return set(parameterName, value);
    }

    @Override
    public final com.google.b.a.b.d.c_2 c(String parameterName, Object value) {
      return set(parameterName, value);
    }

    @Override
    public final y d(String parameterName, Object value) {
      return set(parameterName, value);
    }

    /** @param client the endpoint client */
    protected MessageListRequest(MessageEndpoint client) {
      // HTTP method, path relative to the builder's service path, and response class.
      super(client, "GET", "messagedata", MessageList.class);
    }

    public final MessageListRequest setLimit(Integer limit) {
      this.limit = limit;
      // Returns this request so parameters can be chained before execution.
      return this;
    }

    private MessageListRequest set(String parameterName, Object value) {
      return (MessageListRequest) super.a(parameterName, value);
    }
    
  }
