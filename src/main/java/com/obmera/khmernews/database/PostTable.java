/*
 * Defines the post table and converts articles between three forms: Article objects from the
 * remote model, ContentValues rows for insertion, and Bundles built from a cursor row.
 * toContentValues flattens an Article, choosing alternate fields when present, deriving an intro
 * and packing image URLs into one newline-terminated string. fromCursor and fromBundle reverse
 * this and split that string back into a list. maxDateCreated and minDateCreated give the range of
 * stored creation times for a provider and category, with category 0 matching all categories.
 * Bundle keys are the column names, so toBundle and fromBundle must stay in step.
 */
package com.obmera.khmernews.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDoneException;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.obmera.khmernews.model.news.Article;
import com.obmera.khmernews.model.news.ArticleContent;
import com.obmera.khmernews.model.news.DatastoreKey;
import com.obmera.khmernews.util.BusyFilter;
import com.obmera.khmernews.util.UrlUtils;
import com.google.api.client.util.DateTime;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class PostTable {

	public static void create(SQLiteDatabase db) {
        // post_id is UNIQUE, so a second insert with the same remote id violates the constraint;
        // _id is the local row id that cursors and toBundle expose.
        db.execSQL("create table post(_id integer primary key, post_id integer UNIQUE,post_title text, post_content text,post_author text,post_source text,post_provider integer,post_thumbnail text,post_images text,post_audios text,post_videos text,post_category integer,date_published integer,date_created integer,date_added integer,post_intro text);");
	}
	
	public static void upgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w(PostTable.class.getName(), "Upgrading database from version " + oldVersion + " to "
				+ newVersion + ", which will destroy all old data");
		// Rebuilds the table empty whatever the versions, discarding all stored posts.
		db.execSQL("DROP TABLE IF EXISTS post");
		create(db);
	}
	
	public static ContentValues toContentValues(Article news) {
	    ContentValues values = new ContentValues();
        // Requires news.getId() to be non-null; the numeric id of the remote key becomes post_id.
        values.put("post_id", news.getId().getId());
        
        values.put("post_category", news.getCategory());
        // Title and author use the alternate getters when they are non-null and fall back to the
        // plain ones otherwise.
        if (news.getTitl2() != null) {
            values.put("post_title", news.getTitl2());
        } else {
            values.put("post_title", news.getTitle());
        }
        
        String content = null;
        // Content comes only from getContent2(); when it is absent, the content column and the
        // intro are both stored as null.
        if (news.getContent2() != null) {
        	content = news.getContent2().getValue();
        	values.put("post_content", content);
        } else {
        	values.putNull("post_content");
        }
        
        if (content != null) {
            // the intro is the first sentence, up to the Khmer sentence mark
            int i = content.indexOf("\u17d4");
            if (i != -1) {
                // If the mark sits at index 5, the intro is the first six characters with any line
                // feeds removed; content without the mark gets a null intro.
                String intro = content.substring(0, i + 1); // +1 includes sentence mark
                if (intro != null && intro.length() > 0) {
                    values.put("post_intro", intro.replace("\n", ""));
                } else {
                	values.putNull("post_intro");
                }
            } else {
            	values.putNull("post_intro");
            }
        } else {
        	values.putNull("post_intro");
        }
        
        if (news.getAuthor2() != null) {
            values.put("post_author", news.getAuthor2());
        } else {
            values.put("post_author", news.getAuthor());
        }
        
        String thumbnail = news.getThumbnailImage();
        // Thumbnails flagged by BusyFilter are stored as null; others have their file name encoded
        // by encodeUrl.
        values.put("post_thumbnail", (!BusyFilter.containsBusyMarker(thumbnail)) ? encodeUrl(thumbnail) : null);
        values.put("post_source", news.getSource());
        values.put("post_provider", news.getProvider());
        
        List<String> images = news.getImages();
        if (images != null) {
        	// Each kept URL is followed by a line feed, so images a and b become "a\nb\n"; busy
        	// URLs are skipped, and a null list leaves the column out of the values entirely.
        	StringBuilder imgUrlsTerminatedByLf = new StringBuilder();
            for (String imgUrl : images) {
                if (!BusyFilter.containsBusyMarker(imgUrl)) {
                	imgUrlsTerminatedByLf.append(encodeUrl(imgUrl));
                	imgUrlsTerminatedByLf.append("\n");
                }
            }
            values.put("post_images", imgUrlsTerminatedByLf.toString());
        }
        
        values.put("post_audios", news.getAudio());
        values.put("post_videos", news.getVideo());
        
        // date_added is the local insert time in milliseconds, whereas date_created comes from the
        // article and requires getCreated() to be non-null.
        values.put("date_added", new Date().getTime());
        values.put("date_created", news.getCreated().getValue());
        // A missing publish date is stored as SQL NULL.
        if (news.getDate() != null) {
        	values.put("date_published", news.getDate().getValue());
        } else {
        	values.putNull("date_published");
        }
        return values;
	}
    
    public static Article fromCursor(Cursor cursor) {
        Article article = null;
        // Only the first row is read, and the cursor is closed afterwards; an empty or null cursor
        // yields null and is left open.
        if (cursor != null && cursor.moveToFirst()) {
        	article = new Article();
        	
        	DatastoreKey id = new DatastoreKey();
        	id.setId(cursor.getLong(cursor.getColumnIndex("post_id")));
        	article.setId(id);
        	
        	String title = cursor.getString(cursor.getColumnIndex("post_title"));
        	article.setTitle(title);
        	
        	ArticleContent content = new ArticleContent();
        	content.setValue(cursor.getString(cursor.getColumnIndex("post_content")));
        	
        	article.setContent(content);
        	article.setIntro(cursor.getString(cursor.getColumnIndex("post_intro")));
        	article.setAuthor(cursor.getString(cursor.getColumnIndex("post_author")));
            article.setDate(new DateTime(cursor.getLong(cursor.getColumnIndex("date_published"))));
            article.setSource(cursor.getString(cursor.getColumnIndex("post_source")));
            article.setProvider(cursor.getInt(cursor.getColumnIndex("post_provider")));
            article.setThumbnailImage(cursor.getString(cursor.getColumnIndex("post_thumbnail")));
            String images = cursor.getString(cursor.getColumnIndex("post_images"));
            if (images != null) {
                // split drops trailing empty strings, so "a\nb\n" yields [a, b]; an empty stored
                // string yields a one-element list holding an empty string.
                String[] imgsArray = images.split("\n");
                if (imgsArray != null && imgsArray.length > 0) {
                	article.setImages(Arrays.asList(imgsArray));
                }
            }
        	cursor.close();
        }
        return article;
    }

	/**
	 * Get max Timestamp for current provider + category
	 * 
	 * @return long MAX(DATE_CREATED)
	 */
	public static Long maxDateCreated(Context context, int post_provider, int post_category) {
		Long max = null;
		SQLiteDatabase db = DatabaseHelper.openReadable(context);
		if (db != null) {
			try {
				// The repeated category argument makes '0' = ? true only for category 0, which
				// then matches every category of the provider.
				String sql = "SELECT MAX(date_created)  FROM post WHERE (post_provider = ? ) AND (post_category = ? OR '0' = ? )";
				String[] args = new String[] { String.valueOf(post_provider), String.valueOf(post_category),
				        String.valueOf(post_category) };

				// The result is autoboxed; the method returns null only when the database is
				// unavailable or the query throws SQLiteDoneException, and other exceptions
				// propagate.
				max = DatabaseUtils.longForQuery(db, sql, args);

			} catch (SQLiteDoneException x) {
				Log.e(">>>", ">>> Zero row returned. Could not get max timestamp.");
			}
		}
		return max;
	}
	
	/**
	 * Get min Timestamp for current provider + category
	 * 
	 * @return long MIN(DATE_CREATED)
	 */
	public static Long minDateCreated(Context context, int post_provider, int post_category) {
		Long min = null;
		SQLiteDatabase db = DatabaseHelper.openReadable(context);
		if (db != null) {
			try {
				String sql = "SELECT MIN(date_created)  FROM post WHERE (post_provider = ? ) AND (post_category = ? OR '0' = ? )";
				String[] args = new String[] { String.valueOf(post_provider), String.valueOf(post_category),
				        String.valueOf(post_category) };

				// Same filter and null rules as maxDateCreated, with MIN in place of MAX.
				min = DatabaseUtils.longForQuery(db, sql, args);

			} catch (SQLiteDoneException x) {
				Log.e(">>>", ">>> Zero row returned. Could not get min timestamp.");
			}
		}
		return min;
	}
	
	public static Article fromBundle(Bundle bundle) {
		Article article = new Article();
    	
    	DatastoreKey id = new DatastoreKey();
    	// The id is read from "_id", the local row id, not from "post_id", so the Article carries
    	// the database key of the row.
    	id.setId(bundle.getLong("_id"));
    	article.setId(id);
    	
    	article.setTitle(bundle.getString("post_title"));
    	
    	ArticleContent content = new ArticleContent();
    	content.setValue(bundle.getString("post_content"));
    	
    	article.setContent(content);
    	article.setIntro(bundle.getString("post_intro"));
    	article.setAuthor(bundle.getString("post_author"));
    	long publishedDate = bundle.getLong("date_published");
    	// A missing key reads as 0 from Bundle.getLong, so only a positive timestamp sets the
    	// date.
    	if (publishedDate > 0) {
    		article.setDate(new DateTime(publishedDate));
        }
        article.setSource(bundle.getString("post_source"));
        article.setProvider(bundle.getInt("post_provider"));
        article.setThumbnailImage(bundle.getString("post_thumbnail"));
        article.setAudio(bundle.getString("post_audios"));
        String images = bundle.getString("post_images");
        if (images != null) {
        	String[] imgsArray = images.split("\n");
            if (imgsArray != null && imgsArray.length > 0) {
            	article.setImages(Arrays.asList(imgsArray));
            }
        }
        
        return article;
	}
    
    public static Bundle toBundle(Cursor cursor) {
        Bundle article = null;
        // Reads the current row without moving or closing the cursor, so the caller must position
        // the cursor first; a null cursor gives null.
        if (cursor != null) {
        	article = new Bundle();
            article.putLong("_id", cursor.getLong(cursor.getColumnIndex("_id")));
            article.putLong("post_id", cursor.getLong(cursor.getColumnIndex("post_id")));
            article.putString("post_title", cursor.getString(cursor.getColumnIndex("post_title")));
            article.putString("post_content", cursor.getString(cursor.getColumnIndex("post_content")));
            article.putString("post_intro", cursor.getString(cursor.getColumnIndex("post_intro")));
            article.putString("post_author", cursor.getString(cursor.getColumnIndex("post_author")));
            article.putLong("date_published", cursor.getLong(cursor.getColumnIndex("date_published")));
            article.putString("post_source", cursor.getString(cursor.getColumnIndex("post_source")));
            article.putInt("post_provider", cursor.getInt(cursor.getColumnIndex("post_provider")));
            article.putString("post_thumbnail", cursor.getString(cursor.getColumnIndex("post_thumbnail")));
            article.putString("post_images", cursor.getString(cursor.getColumnIndex("post_images")));
            article.putString("post_audios", cursor.getString(cursor.getColumnIndex("post_audios")));
        }
        return article;
    }
    
    // URL-encodes the last path segment when it needs encoding or contains spaces
    private static String encodeUrl(String url) {
		// A null URL, or one without a slash, is returned unchanged.
		if (url != null && url.contains("/")) {
			String imgName = url.substring(url.lastIndexOf("/") + 1);
			if (UrlUtils.needsEncoding(imgName) || imgName.contains(" ")) {
				url = url.substring(0, url.lastIndexOf("/") + 1).concat(Uri.encode(imgName));
			}
		}
		return url;
	}
	
}
