package com.obmera.khmernews.endpoints;

import com.google.api.client.googleapis.services.AbstractGoogleClient;

/**
 * Installs a request initializer on endpoint builders, chosen by whether the builder's root URL
 * uses HTTPS.
 */
public final class EndpointSecurity {

  /**
   * Sets the builder's request initializer to a {@link HttpsRequestInterceptor}.
   * @param builder The Endpoint Builder to configure
   * @return The supplied Endpoint Builder with the initializer installed
   */
  public static <B extends AbstractGoogleClient.Builder> B applyHttpsPolicy(B builder) {
    // Only a value starting with lowercase "https:" counts as secure. Any other scheme or case
    // gets secure=false.
    boolean https = builder.getRootUrl().startsWith("https:");
    // This replaces any initializer already set on the builder.
    builder.setGoogleClientRequestInitializer(new HttpsRequestInterceptor(https));
    return builder;
  }

}
