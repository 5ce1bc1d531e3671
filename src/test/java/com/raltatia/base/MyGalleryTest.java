/*
 * Drives the banner gallery of IndexActivity by hand instead of waiting for its timer. tick runs
 * one GalleryTimerTask at once and handles the single main-looper message it posts. Backend.await
 * then moves the clock on so that the fling it started settles. The test checks a step from
 * position 0 to 1, a wrap from the last of three positions back to 0, and that destroying the
 * activity cancels the gallery's Timer.
 */
package com.raltatia.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.raltatia.R;
import com.raltatia.ui.Backend;
import com.raltatia.ui.IndexActivity;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MyGalleryTest {

    /** One tick of the banner's timer: its message is handled alone, so the fling it starts runs once the clock moves. */
    private static void tick(MyGallery banner) {
        new GalleryTimerTask(banner).run();
        shadowOf(Looper.getMainLooper()).runOneTask();
    }

    @Test
    public void timerTickStepsTheBannerWrapsAfterTheLastAndStopsWithTheScreen() throws Exception {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        MyGallery banner = controller.get().findViewById(R.id.banner_gallery);
        Backend.await(() -> banner.getAdapter() != null && banner.getChildCount() > 0);
        assertEquals(3, banner.getCount());

        tick(banner);
        Backend.await(() -> banner.getSelectedItemPosition() == 1);

        // Selecting the last of the three items first makes the next tick wrap back to position 0.
        banner.setSelection(2);
        tick(banner);
        Backend.await(() -> banner.getSelectedItemPosition() == 0);

        // Closing the screen cancels the timer, and a cancelled Timer takes no new task.
        controller.destroy();
        // The timer field is private, so it is read through reflection. A cancelled Timer throws
        // IllegalStateException on schedule, which shows that destroy reached it.
        Field timer = MyGallery.class.getDeclaredField("timer");
        timer.setAccessible(true);
        TimerTask noTask = new TimerTask() {
            @Override
            public void run() {
            }
        };
        assertThrows(IllegalStateException.class, () -> ((Timer) timer.get(banner)).schedule(noTask, 60000));
    }
}
