/*
 * Fetches one image for DataCache.display on a worker thread. A cached file is decoded from disk;
 * otherwise the URL is downloaded, decoded and saved to the cache. The bitmap that results is sent
 * to the result handler as message 1.
 */
package com.raltatia.base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.raltatia.R;

import java.io.IOException;
import java.io.InputStream;

class ImageLoadTask implements Runnable {

    final DataCache loader;
    private final String cacheKey;
    private final String url;
    private final ImageView imageView;
    private final Handler resultHandler;

    ImageLoadTask(DataCache imageLoader, String cacheKey, String url,
                  ImageView imageView, Handler resultHandler) {
        this.loader = imageLoader;
        this.cacheKey = cacheKey;
        this.url = url;
        this.imageView = imageView;
        this.resultHandler = resultHandler;
    }

    @Override
    public void run() {
        Bitmap bitmap;
        // A cache hit whose file fails to decode yields null, which is sent unchanged and clears
        // the image.
        if (loader.isCached(cacheKey)) {
            bitmap = loader.loadCachedBitmap(cacheKey);
        } else {
            try {
                InputStream inputStream = loader.downloadStream(url);
                bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                // decodeStream returns null for data it cannot decode. Such a result is neither
                // cached nor replaced by the failure image.
                if (bitmap != null)
                    try {
                        loader.saveBitmap(bitmap, cacheKey);
                    } catch (IOException e) {
                        // The downloaded bitmap is still shown; the next display downloads it again.
                        e.printStackTrace();
                    }
            } catch (Exception e) {
                // The failure image is never cached, so the next display retries the download.
                bitmap = BitmapFactory.decodeResource(imageView.getResources(),
                        R.drawable.image_fail);
            }
        }

        Message message = resultHandler.obtainMessage(1, bitmap);
        resultHandler.sendMessage(message);
    }

}
