/*
 * Runs on the Timer's own thread and only posts message 1, so the gallery is stepped on its
 * handler's thread.
 */
package com.raltatia.base;

import java.util.TimerTask;

class GalleryTimerTask extends TimerTask {

    final MyGallery gallery;

    GalleryTimerTask(MyGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void run() {
        gallery.handler.sendEmptyMessage(1);
    }

}
