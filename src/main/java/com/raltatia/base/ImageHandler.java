/*
 * Sets the bitmap from msg.obj on its one ImageView, on the thread that created the handler,
 * whatever the message's what value.
 */
package com.raltatia.base;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class ImageHandler extends Handler {
    final DataCache loader;
    private final ImageView imageView;

    ImageHandler(DataCache imageLoader, ImageView imageView) {
        loader = imageLoader;
        this.imageView = imageView;
    }

    @Override
    public void handleMessage(Message msg) {
        Bitmap bitmap = (Bitmap) msg.obj;
        imageView.setImageBitmap(bitmap);
    }
}
