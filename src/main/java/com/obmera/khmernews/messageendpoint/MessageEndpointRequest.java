package com.obmera.khmernews.messageendpoint;

import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest;

/**
 * Base of the message endpoint's requests.
 *
 * @param <T> the type of the response
 */
public abstract class MessageEndpointRequest<T> extends AbstractGoogleJsonClientRequest<T> {

  /**
   * @param client the endpoint client
   * @param method the HTTP method
   * @param uriTemplate the path, relative to the client's service path
   * @param responseClass the class the response is read into
   */
  public MessageEndpointRequest(MessageEndpoint client, String method, String uriTemplate, Class<T> responseClass) {
    super(client, method, uriTemplate, null, responseClass);
  }

  @Override
  public MessageEndpointRequest<T> set(String parameterName, Object value) {
    return (MessageEndpointRequest<T>) super.set(parameterName, value);
  }
}
