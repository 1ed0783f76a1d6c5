package com.obmera.khmernews.messageendpoint.model;

import com.google.b.a.d.b_2;
import com.google.b.a.f.ad;
import com.google.b.a.f.p;
import com.google.b.a.f.y;

import java.util.List;

 /**
  * Response holding a list of Message items together with nextPageToken.
  */
 public final class MessageList extends b_2 {

   @ad
   private List<Message> items;

   @ad
   private String nextPageToken;
   
   static {
     p.a(Message.class);
   }

	@Override
	public final b_2 a(String key, Object value){
	   return set(key, value);
	}

	/**
	 * c() and clone() both return the superclass copy cast to MessageList, so callers never see
	 * the base type.
	 */
	@Override
	public final y c(){
	   return (MessageList)super.b();
	}

	@Override
	public final Object clone(){
	   return (MessageList)super.b();
	}

	@Override
	public final y d(String key, Object value){
	   return set(key, value);
	}

   /**
 * @return the items
 */
public final List<Message> getItems() {
	// Nothing in this class assigns items directly, so this stays null until set() or parsing
	// fills it.
	return items;
}

	private MessageList set(String key, Object value){
	   return (MessageList)super.a(key, value);
	}
}
