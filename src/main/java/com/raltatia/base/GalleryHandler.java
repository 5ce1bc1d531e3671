/*
 * Runs the gallery's auto-advance step when message 1 arrives from GalleryTimerTask; any other
 * message is ignored.
 */
package com.raltatia.base;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;

class GalleryHandler extends Handler {
    final MyGallery gallery;

    GalleryHandler(MyGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // The position is read before the key press, so both checks below use the item
                // that was selected when the tick arrived.
                int position = gallery.getSelectedItemPosition();
                Log.i("msg", "position:" + position
                        + ", getCount:" + gallery.getCount());

                // Step forward, and jump back to the start after the last item
                if (position < gallery.getCount() - 1)
                    gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
                else
                    gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
                // With 4 items at position 3, the left key is sent and then the selection jumps to
                // item 0.
                if (position == gallery.getCount() - 1)
                    gallery.setSelection(0);
                break;
            default:
                break;
        }
    }

}
