/*
 * Downloads a file by HTTP GET to a local path, reporting bytes written through a progress dialog.
 * Returns the saved file on HTTP 200 and null on any other status; I/O errors propagate to the
 * caller.
 */
package com.raltatia.update;

import android.app.ProgressDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateDownloader {

    public static File downloadFile(String path, String savePath, ProgressDialog pro) throws IOException {
        HttpURLConnection conn = (HttpURLConnection)new URL(path).openConnection();
        conn.setConnectTimeout(2000);
        conn.setRequestMethod("GET");
        if(conn.getResponseCode()==HttpURLConnection.HTTP_OK){
            // getContentLength gives -1 when the server sends no length, which then becomes the
            // dialog maximum.
            int max = conn.getContentLength();
            pro.setMax(max);
            InputStream is = conn.getInputStream();
            try {
                File file = new File(savePath);
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    byte[] buffer = new byte[1024];
                    int len = 0;
                    int total = 0;
                    while((len=is.read(buffer))!=-1){
                        fos.write(buffer,0,len);
                        total+=len;
                        // Progress is cumulative: a 2500-byte body read in 1024-byte chunks
                        // reports 1024, 2048, then 2500.
                        pro.setProgress(total);
                    }
                    fos.flush();
                } finally {
                    fos.close();
                }
                return file;
            } finally {
                is.close();
            }
        }
        return null;
    }
}
