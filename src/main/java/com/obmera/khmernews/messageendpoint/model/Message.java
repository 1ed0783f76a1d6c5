package com.obmera.khmernews.messageendpoint.model;

import com.google.b.a.d.b_2;
import com.google.b.a.d.j;
import com.google.b.a.f.ad;
import com.google.b.a.f.y;

/**
 * One message with its key, text and timestamp.
 */
public final class Message extends b_2 {
 
	@ad
	private EntityKey key;
	
	@ad
	private String message;
	
	@j
	@ad
	private Long timestamp;

	/**
	 * Every setter override funnels into set(), so each returns Message rather than the base type.
	 */
	@Override
	public final b_2 a(String key, Object value){
	   return set(key, value);
	}

	@Override
	public final y c(){
	   return (Message)super.b();
	}

	@Override
	public final Object clone(){
	   return (Message)super.b();
	}

	@Override
	public final y d(String key, Object value){
	   return set(key, value);
	}

	/**
	 * @return the message
	 */
	public final String getMessage() {
		// Nothing in this class assigns message, so this is null until set() or parsing fills it.
		return message;
	}

	private Message set(String key, Object value){
	   return (Message)super.a(key, value);
	}
}
