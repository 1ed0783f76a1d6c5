/*
 * JSON model of a datastore key, nested through parent keys of the same type. Only id has typed
 * accessors; the other properties are read and written by name through get and set.
 */
package com.obmera.khmernews.model.news;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;
import com.google.api.client.util.Key;

/**
 * Model of a datastore key as returned by the news API.
 */

public final class DatastoreKey extends GenericJson {

  private DatastoreKey setField(String fieldName, Object value) {
    return (DatastoreKey) super.set(fieldName, value);
  }

  @JsonString
  @Key
  private Long id;

  @Key
  private DatastoreKey parent;

  @Key
  private String namespace;

  @Key
  private Boolean complete;

  @Key
  private String appId;

  @Key
  private String kind;

  @Key
  private String name;

  @Override
  public final DatastoreKey set(String fieldName, Object value) {
    return setField(fieldName, value);
  }

  @Override
  public final DatastoreKey clone() {
    return (DatastoreKey) super.clone();
  }

  public final Long getId() {
    return id;
  }

  public final DatastoreKey setId(Long id) {
    this.id = id;
    return this;
  }

}
