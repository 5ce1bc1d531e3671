/*
 * Shows remote images in ImageViews through a file cache on external storage. display turns the
 * URL into a cache file name and runs an ImageLoadTask on a new thread. That task reads the file,
 * or downloads and saves the image, then hands the bitmap to an ImageHandler that sets it on the
 * view.
 */
package com.raltatia.base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.widget.ImageView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class DataCache {

    private static final String cacheDir = Environment.getExternalStorageDirectory() + "/ExampleShop/";

    final InputStream downloadStream(String url) throws IOException {
        return (InputStream) new URL(url).getContent();
    }

    /**
     * Returns null when the file is missing or cannot be decoded.
     */
    final Bitmap loadCachedBitmap(String fileName) {
        Bitmap bitmap = null;
        try {
            if (new File(cacheDir + fileName).exists())
                bitmap = BitmapFactory.decodeFile(cacheDir + fileName);
        } catch (Exception e) {

        }
        return bitmap;
    }

    public void saveBitmap(Bitmap bitmap, String fileName) throws IOException {
        File dirFile = new File(cacheDir);
        // mkdir creates only the last directory level.
        if (!dirFile.exists())
            dirFile.mkdir();
        File myCaptureFile = new File(cacheDir + fileName);
        // An existing file is kept as it is; new images are stored as JPEG at quality 80.
        if (!myCaptureFile.exists()) {
            BufferedOutputStream bos = new BufferedOutputStream(
                    new FileOutputStream(myCaptureFile));
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                bos.flush();
            } finally {
                bos.close();
            }
        }
    }

    public void display(ImageView imageView, String url) {
        // The cache file name is the URL without non-word characters
        String fileName = url.replaceAll("[^\\w]", "");
        // The handler binds to the calling thread's looper, so display must be called on a thread
        // that has one, normally the UI thread.
        Handler handler = new ImageHandler(this, imageView);
        ImageLoadTask task = new ImageLoadTask(this, fileName, url, imageView, handler);
        new Thread(task).start();
    }

    public boolean isCached(String fileName) {
        return new File(cacheDir + fileName).exists();
    }

}
