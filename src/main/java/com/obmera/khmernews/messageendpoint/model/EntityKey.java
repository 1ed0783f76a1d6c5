/*
 * JSON model of a datastore entity key, read and written by the google-api-client parser through
 * its @Key fields. parent nests another key, and id travels as a JSON string because of
 * @JsonString.
 */
package com.obmera.khmernews.messageendpoint.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;
import com.google.api.client.util.Key;

 public final class EntityKey extends GenericJson {

   @Key
   private String appId;

   @Key 
   private Boolean complete;

   @JsonString
   @Key
   private Long id;

   @Key
   private String kind;

   @Key
   private String name;

   @Key
   private String namespace;

   @Key
   private EntityKey parent;

	@Override
	public final EntityKey clone(){
	   return (EntityKey)super.clone();
	}

	@Override
	public final EntityKey set(String key, Object value){
	   return (EntityKey)super.set(key, value);
	}

}
