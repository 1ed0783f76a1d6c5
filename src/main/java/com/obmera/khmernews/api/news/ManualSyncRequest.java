package com.obmera.khmernews.api.news;

/**
 * Lists the articles of every category of a provider.
 */
public final class ManualSyncRequest extends NewsRequest<ManualSyncRequest> {

  ManualSyncRequest(NewsService client, int providerId) {
    super(client, "articles/{providerId}", providerId);
  }
}
