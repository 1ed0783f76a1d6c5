/*
 * Tests PostTable's conversions. An Article becomes ContentValues: second title, author and
 * content fields win, an intro is derived, busy images are dropped and file names are
 * percent-encoded. Cursor rows are also read back into Articles, either through a Bundle or
 * directly.
 */
package com.obmera.khmernews.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;
import android.database.MatrixCursor;
import android.os.Bundle;

import com.obmera.khmernews.model.news.Article;
import com.obmera.khmernews.model.news.ArticleContent;
import com.obmera.khmernews.model.news.DatastoreKey;
import com.google.api.client.util.DateTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PostTableTest {

    /**
     * The base article has id 7, was created at 5000 ms, and has category 2 and provider 1. Each
     * test adds its own fields.
     */
    private static Article article() {
        return new Article().setId(new DatastoreKey().setId(7L)).set("created", new DateTime(5000L))
                .setTitle("Title").setAuthor("Author").set("category", 2).setProvider(1);
    }

    @Test
    public void secondTitleContentAndAuthorComeFirst() {
        // Without the second content field, neither content nor intro is stored, and
        // date_published stays unset.
        ContentValues plain = PostTable.toContentValues(article().setContent(new ArticleContent().setValue("Ignored.")));
        assertEquals("Title", plain.getAsString("post_title"));
        assertEquals("Author", plain.getAsString("post_author"));
        assertNull(plain.getAsString("post_content"));
        assertNull(plain.getAsString("post_intro"));
        assertNull(plain.getAsLong("date_published"));

        // The second fields replace title and author. The intro is the content up to and including
        // the first "។", with the newline removed: "ប្រយោគ\nទីមួយ។" becomes "ប្រយោគទីមួយ។".
        ContentValues second = PostTable.toContentValues(article().set("titl2", "Title 2").set("author2", "Author 2")
                .set("content2", new ArticleContent().setValue("ប្រយោគ\nទីមួយ។ ប្រយោគទីពីរ។")));
        assertEquals("Title 2", second.getAsString("post_title"));
        assertEquals("Author 2", second.getAsString("post_author"));
        assertEquals("ប្រយោគ\nទីមួយ។ ប្រយោគទីពីរ។", second.getAsString("post_content"));
        assertEquals("ប្រយោគទីមួយ។", second.getAsString("post_intro"));
        // created is stored in date_created as milliseconds.
        assertEquals(Long.valueOf(5000L), second.getAsLong("date_created"));
    }

    @Test
    public void contentWithoutTheKhmerSentenceMarkHasNoIntro() {
        // Content with no "។" gets no intro.
        ContentValues values = PostTable.toContentValues(article().set("content2", new ArticleContent().setValue("No mark.")));
        assertNull(values.getAsString("post_intro"));
    }

    @Test
    public void busyImagesAreDroppedAndFileNamesEncoded() {
        // busy.gif is dropped both as the thumbnail and from the image list.
        ContentValues values = PostTable.toContentValues(article().setThumbnailImage("http://x/busy.gif")
                .setImages(Arrays.asList("http://x/a b.png", "http://x/busy.gif", "http://x/រូប.png", "http://x/c%20d.png")));
        assertNull(values.getAsString("post_thumbnail"));
        // The remaining URLs each end with a newline. A space becomes %20, the non-ASCII name is
        // percent-encoded as UTF-8, and an existing %20 is left as it is.
        assertEquals("http://x/a%20b.png\nhttp://x/%E1%9E%9A%E1%9E%BC%E1%9E%94.png\nhttp://x/c%20d.png\n", values.getAsString("post_images"));
        // Without images the key is absent, not empty.
        assertFalse(PostTable.toContentValues(article()).containsKey("post_images"));
    }

    @Test
    public void cursorRowsTravelThroughBundlesToArticles() {
        MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "post_id", "post_title", "post_content", "post_intro",
                "post_author", "date_published", "post_source", "post_provider", "post_thumbnail", "post_images", "post_audios"});
        cursor.addRow(new Object[] {3, 7, "Title", "Text.", "Intro", "Author", 0, "http://source", 1, "http://t.png", "http://a\nhttp://b\n", "http://audio"});
        cursor.addRow(new Object[] {4, 8, "Other", null, null, null, 9000, null, 2, null, null, null});

        cursor.moveToFirst();
        // Through a bundle, _id 3 becomes the article id and not post_id. date_published 0 reads
        // as no date.
        Article first = PostTable.fromBundle(PostTable.toBundle(cursor));
        assertEquals(Long.valueOf(3), first.getId().getId());
        assertEquals("Text.", first.getContent().getValue());
        assertNull(first.getDate());
        assertEquals(Arrays.asList("http://a", "http://b"), first.getImages());
        assertEquals("http://audio", first.getAudio());
        cursor.moveToNext();
        // A nonzero date_published such as 9000 is kept.
        assertEquals(9000L, PostTable.fromBundle(PostTable.toBundle(cursor)).getDate().getValue());

        // fromCursor yields id 7, the post_id value, and keeps a zero date as a DateTime of 0
        // instead of null.
        Article read = PostTable.fromCursor(cursor);
        assertEquals(Long.valueOf(7), read.getId().getId());
        assertEquals("Title", read.getTitle());
        assertEquals(0L, read.getDate().getValue());
        assertEquals("http://t.png", read.getThumbnailImage());
    }
}
