/*
 * A Gallery that steps forward one item every five seconds and moves one item per fling. Each
 * instance owns a Timer whose GalleryTimerTask posts to the GalleryHandler. The handler moves the
 * selection on its own thread and wraps to the first item after the last.
 */
package com.raltatia.base;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

import java.util.Timer;
import java.util.TimerTask;

public class MyGallery extends Gallery {

    final Handler handler = new GalleryHandler(this);
    private final Timer timer = new Timer();
    // Advances the gallery every five seconds
    private final TimerTask timerTask = new GalleryTimerTask(this);

    public MyGallery(Context context) {
        super(context);
        timer.schedule(timerTask, 5000, 5000);
    }

    public MyGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        timer.schedule(timerTask, 5000, 5000);
    }

    public MyGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        timer.schedule(timerTask, 5000, 5000);
    }

    // Leaving the window, as its screen closes, stops the timer and its ticks
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A cancelled Timer cannot schedule again, so a gallery that is attached again later does
        // not resume auto-advance.
        timer.cancel();
    }

    // A fling moves by a single item, like a D-pad key press
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (velocityX > 0) {
            super.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
        } else {
            super.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Claiming move events keeps drags from reaching child views, so the gallery handles them
        // itself.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return false;

    }

}
