/*
 * Sends GET requests and form-encoded POST requests through Apache HttpClient, and returns the
 * response body decoded as UTF-8. fetch and post both go through execute and let any IOException
 * reach the caller. doGet wraps fetch and turns an IOException into an empty string instead.
 */
package com.raltatia.base;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Plain HTTP calls to the backend; each returns the response body as text.
 */
public class HttpClientUtil {

    /**
     * Each call builds a new DefaultHttpClient. The status code is not looked at: whatever body
     * the server sends, including an error page, is returned as text.
     */
    private static String execute(HttpUriRequest request) throws IOException {
        HttpResponse response = new DefaultHttpClient().execute(request);
        return EntityUtils.toString(response.getEntity(), "UTF-8");
    }

    public static String fetch(String url) throws IOException {
        return execute(new HttpGet(url));
    }

    /**
     * Gives "" when the request fails, so callers end in their JSONException catch.
     */
    public static String doGet(String url) {
        try {
            return fetch(url);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The params are URL-encoded as UTF-8 into the request body, for example title=a&cid=1.
     */
    public static String post(String url, List<NameValuePair> params) throws IOException {
        HttpPost request = new HttpPost(url);
        request.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
        return execute(request);
    }
}
