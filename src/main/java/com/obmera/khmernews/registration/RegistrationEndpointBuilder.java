/*
 * Collects the transport, JSON factory, root URL and registrationendpoint/v1/ service path, and
 * build passes itself to RegistrationEndpoint, whose requests resolve against root plus path.
 */
package com.obmera.khmernews.registration;

import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;

/**
 * A builder for {@link RegistrationEndpoint}. The root URL setting, when given, replaces the
 * default root.
 */
public final class RegistrationEndpointBuilder extends AbstractGoogleJsonClient.Builder {

  public RegistrationEndpointBuilder(HttpTransport transport, JsonFactory jsonFactory,
      HttpRequestInitializer httpRequestInitializer) {
    // Reads the same khmernews.endpoint.root property as the news builder, so one setting moves
    // both clients; false turns off legacy data wrapping.
    super(
        transport,
        jsonFactory,
        System.getProperty("khmernews.endpoint.root", "https://registrations.example/_ah/api/"),
        "registrationendpoint/v1/",
        httpRequestInitializer,
        false);
  }

  @Override
  public final RegistrationEndpoint build() {
    return new RegistrationEndpoint(this);
  }
}
