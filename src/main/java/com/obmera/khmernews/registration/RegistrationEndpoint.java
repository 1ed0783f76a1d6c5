package com.obmera.khmernews.registration;

import com.obmera.khmernews.registration.model.Registration;
import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient;
import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest;
import com.google.api.client.util.Key;

import java.io.IOException;

/**
 * Client for the registration endpoint, which keeps the devices registered for push messages.
 * It is only created through RegistrationEndpointBuilder.
 */
public final class RegistrationEndpoint extends AbstractGoogleJsonClient {

  RegistrationEndpoint(RegistrationEndpointBuilder builder) {
    super(builder);
  }

  /** Gets the registration of an id; its execute() fails when there is none. */
  public final Request<Registration> getRegistration(String id) throws IOException {
    return request("GET", "getRegistration/{id}", id, null, Registration.class);
  }

  public final Request<Registration> insertRegistration(Registration content) throws IOException {
    return request("POST", "insertRegistration", null, content, Registration.class);
  }

  public final Request<Void> removeRegistration(String id) throws IOException {
    return request("DELETE", "removeRegistration/{id}", id, null, Void.class);
  }

  private <T> Request<T> request(String method, String uriTemplate, String id, Object content, Class<T> type) throws IOException {
    Request<T> result = new Request<T>(this, method, uriTemplate, id, content, type);
    initialize(result);
    return result;
  }

  /**
   * A request of the registration endpoint, naming the registration id where its path needs one.
   *
   * @param <T> the type of the response
   */
  public static final class Request<T> extends AbstractGoogleJsonClientRequest<T> {

    @Key
    private String id;

    Request(RegistrationEndpoint client, String method, String uriTemplate, String id, Object content, Class<T> type) {
      super(client, method, uriTemplate, content, type);
      this.id = id;
    }
  }
}
