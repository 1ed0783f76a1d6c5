package com.obmera.khmernews.api.news;

import com.obmera.khmernews.model.news.ArticleList;
import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest;
import com.google.api.client.util.Key;

/**
 * Base of the news API's list requests: a page of articles, newest first, optionally newer than
 * since or older than min (both in ms).
 *
 * @param <R> the request's own type, which the setters return for chaining
 */
public abstract class NewsRequest<R extends NewsRequest<R>> extends AbstractGoogleJsonClientRequest<ArticleList> {

  @Key
  private Integer providerId;

  @Key
  private Integer page;

  @Key
  private Integer limit;

  @Key
  private Long since;

  @Key
  private Long min;

  NewsRequest(NewsService client, String uriTemplate, int providerId) {
    super(client, "GET", uriTemplate, null, ArticleList.class);
    this.providerId = providerId;
  }

  public final R setPage(Integer page) {
    this.page = page;
    return self();
  }

  public final R setLimit(Integer limit) {
    this.limit = limit;
    return self();
  }

  public final R setSince(Long since) {
    this.since = since;
    return self();
  }

  final R setMin(Long min) {
    this.min = min;
    return self();
  }

  @SuppressWarnings("unchecked")
  private R self() {
    return (R) this;
  }
}
