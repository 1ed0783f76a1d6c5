package com.obmera.khmernews.api.news;

import com.google.api.client.googleapis.services.AbstractGoogleClientRequest;
import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient;

import java.io.IOException;

/**
 * Client for the news API. It is only created through NewsServiceBuilder.
 */
public final class NewsService extends AbstractGoogleJsonClient {

  NewsService(NewsServiceBuilder builder) {
    super(builder);
  }

  /** The newest articles of a provider's category. */
  public final SyncRequest listByCategory(int categoryId, int providerId) throws IOException {
    return initialized(new SyncRequest(this, categoryId, providerId));
  }

  /** The articles of a provider's category older than min, in ms. */
  public final SyncRequest listByCategory(int categoryId, int providerId, long min) throws IOException {
    return listByCategory(categoryId, providerId).setMin(min);
  }

  /** The newest articles of a provider. */
  public final ManualSyncRequest listByProvider(int providerId) throws IOException {
    return initialized(new ManualSyncRequest(this, providerId));
  }

  /** The articles of a provider older than min, in ms. */
  public final ManualSyncRequest list(int providerId, long min) throws IOException {
    return listByProvider(providerId).setMin(min);
  }

  private <R extends AbstractGoogleClientRequest<?>> R initialized(R request) throws IOException {
    initialize(request);
    return request;
  }
}
