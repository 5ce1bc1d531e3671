package com.raltatia.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.raltatia.R;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

/** Waits for the app's loader threads, and reads the stand-in backend that the README starts. */
public final class Backend {

    /** The stand-in's root, taken from the app's own serverUrl setting. */
    public static String base() {
        String update = RuntimeEnvironment.getApplication().getString(R.string.serverUrl);
        return update.substring(0, update.indexOf('/', "http://".length()));
    }

    public static String get(String path) throws Exception {
        try (InputStream in = new URL(base() + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Runs the main looper until the condition holds, as the loader threads post back to it. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // 2000 rounds of 20 ms give the app about 40 s of simulated time before failing.
        for (int i = 0; i < 2000; i++) {
            // One task at a time with the clock moving on: a Gallery's fling posts itself again at
            // the same time, so idle() would run it for ever.
            ShadowSystemClock.advanceBy(Duration.ofMillis(20));
            if (!main.isIdle()) {
                main.runOneTask();
            } else if (condition.getAsBoolean()) {
                return;
            } else {
                // The real sleep gives background threads time to finish and post back.
                Thread.sleep(10);
            }
        }
        assertTrue("timed out waiting for the app", false);
    }
}
