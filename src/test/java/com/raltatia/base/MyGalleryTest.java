package com.raltatia.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.raltatia.R;
import com.raltatia.ui.Backend;
import com.raltatia.ui.IndexActivity;
import com.raltatia.ui.IndexActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyGalleryTest {

    /** One tick of the banner's timer: its message is handled alone, so the fling it starts runs once the clock moves. */
    private static void tick(MyGallery banner) {
        new GalleryTimerTask(banner).run();
        shadowOf(Looper.getMainLooper()).runOneTask();
    }

    @Test
    public void timerTickStepsTheBannerAndWrapsAfterTheLast() throws Exception {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        MyGallery banner = index.findViewById(R.id.banner_gallery);
        Backend.await(() -> banner.getAdapter() != null && banner.getChildCount() > 0);
        assertEquals(3, banner.getCount());

        tick(banner);
        Backend.await(() -> banner.getSelectedItemPosition() == 1);

        banner.setSelection(2);
        tick(banner);
        Backend.await(() -> banner.getSelectedItemPosition() == 0);
        IndexActivityTest.stopBannerTimer(banner);
    }
}
