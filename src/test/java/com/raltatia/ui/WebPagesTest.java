/*
 * Robolectric tests that start the Taobao item screen and the personal screen, then read the
 * WebView shadow's last loaded URL to check what each screen shows. The item test runs one ordered
 * path: initial load, a followed link, then the two buttons.
 */
package com.raltatia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.raltatia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /**
     * Both tests expect this address, so both screens must load the same personal page.
     */
    private static final String PERSONAL_PAGE = "http://my.m.taobao.com/myTaobao.htm";

    @Test
    public void itemPageLoadsTheUrlFollowsLinksAndHasMyAndBack() {
        String url = Backend.base() + "/page/g1.html";
        TaobaoActivity item = Robolectric.buildActivity(TaobaoActivity.class, new Intent().putExtra("url", url)).setup().get();
        WebView web = item.findViewById(R.id.tb_webview);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        String link = Backend.base() + "/page/g2.html";
        // The client must return true and load the link itself, or the last loaded URL would stay
        // on g1.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        assertEquals(link, shadowOf(web).getLastLoadedUrl());

        item.findViewById(R.id.tb_mytb).performClick();
        assertEquals(PERSONAL_PAGE, shadowOf(web).getLastLoadedUrl());
        item.findViewById(R.id.tb_back).performClick();
        // Back is expected to finish the screen even after a link was followed.
        assertTrue(item.isFinishing());
    }

    @Test
    public void personalPageIsShown() {
        PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        // Reads the activity's webView field directly, since this screen is built without an extra
        // URL.
        assertEquals(PERSONAL_PAGE, shadowOf(personal.webView).getLastLoadedUrl());
    }
}
