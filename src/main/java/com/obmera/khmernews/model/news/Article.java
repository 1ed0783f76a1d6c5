/*
 * JSON model of a news article for the Google HTTP client. Each @Key field maps to the JSON
 * property of the same name and is filled by the library's parser. The set and clone overrides
 * only narrow the return type to Article, and the setters return this, so calls can be chained.
 * The nested content and id values parse into ArticleContent and DatastoreKey objects, and created
 * and date parse as RFC 3339 DateTime values.
 */
package com.obmera.khmernews.model.news;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.DateTime;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * Model of a news article as returned by the news API.
 */

public final class Article extends GenericJson {

  private Article setField(String fieldName, Object value) {
    return (Article) super.set(fieldName, value);
  }

  @Key
  private String audio;

  @Key
  private String author;

  /**
   * author2 has no typed setter. Like category, content2, created, titl2 and video, it can be
   * written only through set("author2", value) or by parsing.
   */
  @Key
  private String author2;

  @Key
  private Integer category;

  @Key
  private ArticleContent content;

  @Key
  private ArticleContent content2;

  @Key
  private DateTime created;

  @Key
  private DateTime date;

  /**
   * The id is a nested key object, not a plain number; read the numeric part with getId().getId().
   */
  @Key
  private DatastoreKey id;

  @Key
  private List<String> images;

  /**
   * intro has a setter but no typed getter; read it with get("intro").
   */
  @Key
  private String intro;

  @Key
  private Integer provider;

  @Key
  private String source;

  @Key
  private String thumbnailImage;

  @Key
  private String titl2;

  @Key
  private String title;

  @Key
  private String video;

  /**
   * Narrowing the return type lets chained calls through set keep working with an Article.
   */
  @Override
  public final Article set(String fieldName, Object value) {
    return setField(fieldName, value);
  }

  @Override
  public final Article clone() {
    return (Article) super.clone();
  }

  public final String getAudio() {
    return audio;
  }

  public final Article setAudio(String audio) {
    this.audio = audio;
    return this;
  }

  public final String getAuthor() {
    return author;
  }

  public final Article setAuthor(String author) {
    this.author = author;
    return this;
  }

  public final String getAuthor2() {
    return author2;
  }

  public final Integer getCategory() {
    return category;
  }

  public final ArticleContent getContent() {
    return content;
  }

  public final Article setContent(ArticleContent content) {
    this.content = content;
    return this;
  }

  public final ArticleContent getContent2() {
    return content2;
  }

  public final DateTime getCreated() {
    return created;
  }

  public final DateTime getDate() {
    return date;
  }

  public final Article setDate(DateTime date) {
    this.date = date;
    return this;
  }

  public final DatastoreKey getId() {
    return id;
  }

  public final Article setId(DatastoreKey id) {
    this.id = id;
    return this;
  }

  public final List<String> getImages() {
    return images;
  }

  public final Article setImages(List<String> images) {
    this.images = images;
    return this;
  }

  public final Article setIntro(String intro) {
    this.intro = intro;
    return this;
  }

  public final Integer getProvider() {
    return provider;
  }

  public final Article setProvider(Integer provider) {
    this.provider = provider;
    return this;
  }

  public final String getSource() {
    return source;
  }

  public final Article setSource(String source) {
    this.source = source;
    return this;
  }

  public final String getThumbnailImage() {
    return thumbnailImage;
  }

  public final Article setThumbnailImage(String thumbnailImage) {
    this.thumbnailImage = thumbnailImage;
    return this;
  }

  public final String getTitl2() {
    return titl2;
  }

  public final String getTitle() {
    return title;
  }

  public final Article setTitle(String title) {
    this.title = title;
    return this;
  }

  public final String getVideo() {
    return video;
  }

}
