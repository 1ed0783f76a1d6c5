/*
 * Checks two helpers: UrlUtils.needsEncoding on image file names, and the width cap that
 * BitmapWidthTransformation applies to bitmaps.
 */
package com.obmera.khmernews.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    @Test
    public void fileNamesNeedEncodingForSpacesMarksAndKhmer() {
        assertFalse(UrlUtils.needsEncoding("photo_1-a.b~(c)*'!.png"));
        // A percent sign followed by two hex digits is already encoded and passes; a lone one, as
        // in 100%.png below, needs encoding.
        assertFalse(UrlUtils.needsEncoding("a%20b%E1.png"));
        assertTrue(UrlUtils.needsEncoding("a b.png"));
        assertTrue(UrlUtils.needsEncoding("a&b.png"));
        assertTrue(UrlUtils.needsEncoding("100%.png"));
        // Khmer letters are outside ASCII, so a name that holds them needs encoding.
        assertTrue(UrlUtils.needsEncoding("រូប.png"));
    }

    @Test
    public void wideBitmapsShrinkToTheWidthKeepingTheirRatio() {
        BitmapWidthTransformation transformation = new BitmapWidthTransformation(600);
        // A 1200 by 800 bitmap capped at a width of 600 scales by 0.5, giving 600 by 400.
        Bitmap scaled = transformation.transform(Bitmap.createBitmap(1200, 800, Bitmap.Config.ARGB_8888));
        assertEquals(600, scaled.getWidth());
        assertEquals(400, scaled.getHeight());
        Bitmap narrow = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        // A bitmap no wider than the cap comes back as the same object, not a copy.
        assertSame(narrow, transformation.transform(narrow));
        // The key depends on the width, so caps of 600 and 300 give different keys.
        assertNotEquals(transformation.key(), new BitmapWidthTransformation(300).key());
    }
}
