/*
 * Runs DataCache.display end to end against the backend. The first display downloads the image and
 * writes it to a file named after the URL, and the second display reads that file. A failed
 * download shows the image_fail drawable and writes nothing. An image that cannot be saved is
 * still shown.
 */
package com.raltatia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.raltatia.R;
import com.raltatia.base.DataCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageCacheTest {

    private final DataCache cache = new DataCache();

    /**
     * Each call uses a new ImageView and waits until display has put a drawable on it, because the
     * image does not arrive at once.
     */
    private Bitmap display(String url) throws Exception {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        cache.display(view, url);
        Backend.await(() -> view.getDrawable() != null);
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void firstDisplayDownloadsAndSavesTheNextReadsTheFile() throws Exception {
        // nanoTime makes the URL new on every run, so no file from an earlier run turns the first
        // display into a cache hit.
        String url = Backend.base() + "/img/cache-" + System.nanoTime() + ".png";
        String fileName = url.replaceAll("[^\\w]", "");
        assertFalse(cache.isCached(fileName));

        Bitmap downloaded = display(url);
        assertEquals(64, downloaded.getWidth());
        assertTrue(cache.isCached(fileName));

        Bitmap cached = display(url);
        // A bitmap decoded from the saved file records its path, which ends in the ExampleShop
        // folder plus that name.
        assertTrue(shadowOf(cached).getCreatedFromPath().endsWith("/ExampleShop/" + fileName));
    }

    @Test
    public void failedDownloadShowsImageFailAndIsNotCached() throws Exception {
        String url = Backend.base() + "/img/missing.gif";
        Bitmap shown = display(url);
        assertEquals(R.drawable.image_fail, shadowOf(shown).getCreatedFromResId());
        assertFalse(cache.isCached(url.replaceAll("[^\\w]", "")));
    }

    @Test
    public void downloadedImageShowsWhenItCannotBeSaved() throws Exception {
        // Its cache file name is past the file system's 255-byte limit, so saving it fails.
        String url = Backend.base() + "/img/" + "x".repeat(300) + ".png";
        Bitmap shown = display(url);
        assertNotEquals(R.drawable.image_fail, shadowOf(shown).getCreatedFromResId());
        assertFalse(cache.isCached(url.replaceAll("[^\\w]", "")));
    }
}
