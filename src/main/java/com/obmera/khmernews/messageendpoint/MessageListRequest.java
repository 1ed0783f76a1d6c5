/*
 * Builds a GET request on the messagedata path of the message endpoint, and its JSON response
 * parses into a MessageList. The @Key fields cursor and limit are sent as query parameters when
 * they are set. Only limit has a setter, and set() keeps chained calls typed as this class.
 */
package com.obmera.khmernews.messageendpoint;

import com.obmera.khmernews.messageendpoint.model.MessageList;
import com.google.api.client.util.Key;

  public final class MessageListRequest extends MessageEndpointRequest<MessageList> {

    @Key
	private String cursor;

    @Key
	private Integer limit;

    /** @param client the endpoint client */
    protected MessageListRequest(MessageEndpoint client) {
      super(client, "GET", "messagedata", MessageList.class);
    }

    public final MessageListRequest setLimit(Integer limit) {
      this.limit = limit;
      return this;
    }

    /**
     * Returns this request typed as MessageListRequest for chaining.
     */
    @Override
    public final MessageListRequest set(String parameterName, Object value) {
      return (MessageListRequest) super.set(parameterName, value);
    }
    
  }
