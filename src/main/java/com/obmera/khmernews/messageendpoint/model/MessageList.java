package com.obmera.khmernews.messageendpoint.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;
import com.google.api.client.util.Data;

import java.util.List;

 /**
  * Response holding a list of Message items together with nextPageToken.
  */
 public final class MessageList extends GenericJson {

   @Key
   private List<Message> items;

   @Key
   private String nextPageToken;
   
   static {
     Data.nullOf(Message.class);
   }

	/**
	 * clone() returns the superclass copy cast to MessageList, so callers never see
	 * the base type.
	 */
	@Override
	public final MessageList clone(){
	   return (MessageList)super.clone();
	}

   /**
 * @return the items
 */
public final List<Message> getItems() {
	// Nothing in this class assigns items directly, so this stays null until set() or parsing
	// fills it.
	return items;
}

	@Override
	public final MessageList set(String key, Object value){
	   return (MessageList)super.set(key, value);
	}
}
