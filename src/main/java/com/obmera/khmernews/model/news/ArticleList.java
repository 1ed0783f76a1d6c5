/*
 * JSON model of one page of articles. items holds the parsed Article objects and nextPageToken
 * holds the server's token for a following page, which has no typed getter here.
 */
package com.obmera.khmernews.model.news;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * Model of a list of articles as returned by the news API.
 */

public final class ArticleList extends GenericJson {

  private ArticleList setField(String fieldName, Object value) {
    return (ArticleList) super.set(fieldName, value);
  }

  @Key
  private List<Article> items;

  @Key
  private String nextPageToken;

  @Override
  public final ArticleList set(String fieldName, Object value) {
    return setField(fieldName, value);
  }

  @Override
  public final ArticleList clone() {
    return (ArticleList) super.clone();
  }

  public final List<Article> getItems() {
    return items;
  }

}
