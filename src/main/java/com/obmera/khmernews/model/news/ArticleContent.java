/*
 * JSON model holding an article's text in a single value property. set and clone override only to
 * return ArticleContent, and setValue returns this so calls can be chained.
 */
package com.obmera.khmernews.model.news;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * Model of an article's text content as returned by the news API.
 */

public final class ArticleContent extends GenericJson {

  private ArticleContent setField(String fieldName, Object value) {
    return (ArticleContent) super.set(fieldName, value);
  }

  @Key
  private String value;

  @Override
  public final ArticleContent set(String fieldName, Object value) {
    return setField(fieldName, value);
  }

  @Override
  public final ArticleContent clone() {
    return (ArticleContent) super.clone();
  }

  public final String getValue() {
    return value;
  }

  public final ArticleContent setValue(String value) {
    this.value = value;
    return this;
  }

}
