package com.obmera.khmernews.messageendpoint.model;

import com.google.b.a.d.b_2;
import com.google.b.a.d.j;
import com.google.b.a.f.ad;
import com.google.b.a.f.y;

 /**
  * Datastore-style key. parent is another EntityKey, so keys can nest to any depth.
  */
 public final class EntityKey extends b_2 {

   @ad
   private String appId;

   @ad 
   private Boolean complete;

   /**
    * Both annotations apply to id. Message.timestamp carries the same pair.
    */
   @j
   @ad
   private Long id;

   @ad
   private String kind;

   @ad
   private String name;

   @ad
   private String namespace;

   @ad
   private EntityKey parent;

	/**
	 * The set overrides route through set(), which casts the superclass result back to EntityKey
	 * so chaining keeps the type.
	 */
	@Override
	public final b_2 a(String key, Object value){
	   return set(key, value);
	}

	@Override
	public final y c(){
	   return (EntityKey)super.b();
	}

	@Override
	public final Object clone(){
	   return (EntityKey)super.b();
	}

	@Override
	public final y d(String key, Object value){
	   return set(key, value);
	}

	private EntityKey set(String key, Object value){
	   return (EntityKey)super.a(key, value);
	}

}
