/*
 * Checks both failure paths of HttpClientUtil against a refused local connection. doGet hides the
 * IOException and returns "", while fetch throws it.
 */
package com.raltatia.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpClientUtilTest {

    @Test
    public void unreachableBackendGivesEmptyTextOrIOException() {
        // Port 9 (discard) is closed here, so the connection is refused at once.
        String url = "http://127.0.0.1:9/";
        assertEquals("", HttpClientUtil.doGet(url));
        try {
            HttpClientUtil.fetch(url);
            // This line runs only if fetch returned normally.
            fail("fetch gave no IOException");
        } catch (IOException expected) {
        }
    }
}
