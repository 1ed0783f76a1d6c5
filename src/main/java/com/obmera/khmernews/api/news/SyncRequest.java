package com.obmera.khmernews.api.news;

import com.google.api.client.util.Key;

/**
 * Lists the articles of one category of a provider.
 */
public final class SyncRequest extends NewsRequest<SyncRequest> {

  @Key
  private Integer categoryId;

  SyncRequest(NewsService client, int categoryId, int providerId) {
    super(client, "articles/{providerId}/{categoryId}", providerId);
    this.categoryId = categoryId;
  }
}
