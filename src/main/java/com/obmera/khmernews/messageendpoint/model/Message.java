/*
 * JSON model of one message: its key, text and timestamp, with the timestamp carried as a JSON
 * string. Only the text has a getter, and clone and set keep the Message type.
 */
package com.obmera.khmernews.messageendpoint.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;
import com.google.api.client.util.Key;

public final class Message extends GenericJson {
 
	@Key
	private EntityKey key;
	
	@Key
	private String message;
	
	@JsonString
	@Key
	private Long timestamp;

	@Override
	public final Message clone(){
	   return (Message)super.clone();
	}

	/**
	 * @return the message
	 */
	public final String getMessage() {
		return message;
	}

	@Override
	public final Message set(String key, Object value){
	   return (Message)super.set(key, value);
	}
}
