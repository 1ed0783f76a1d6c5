/*
 * Carries a device registration as JSON: each @Key field maps to the member of the same name, and
 * the set and clone overrides return Registration so calls chain without casts.
 */
package com.obmera.khmernews.registration.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;
import com.google.api.client.util.Key;

/**
 * A device registered for push messages.
 */
public final class Registration extends GenericJson {

  @Key
  private String registrationId;

  @JsonString
  @Key
  private Long timestamp;

  @Key
  private String deviceInformation;

  @Override
  public final Registration set(String fieldName, Object value) {
    return (Registration) super.set(fieldName, value);
  }

  @Override
  public final Registration clone() {
    return (Registration) super.clone();
  }

  public final String getRegistrationId() {
    return registrationId;
  }

  public final Registration setRegistrationId(String registrationId) {
    this.registrationId = registrationId;
    return this;
  }

  public final Registration setTimestamp(Long timestamp) {
    this.timestamp = timestamp;
    return this;
  }

  public final Registration setDeviceInformation(String deviceInformation) {
    this.deviceInformation = deviceInformation;
    return this;
  }
}
