package com.raltatia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UsageLogTest {

    private static JSONObject entryReferredBy(String referrer) throws Exception {
        JSONArray log = new JSONArray(Backend.get("/log"));
        for (int i = 0; i < log.length(); i++) {
            if (referrer.equals(log.getJSONObject(i).optString("r"))) {
                return log.getJSONObject(i);
            }
        }
        return null;
    }

    @Test
    public void screenPostsItsEntryToTheBackend() throws Exception {
        String referrer = "UsageLogTest-" + System.nanoTime();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent().putExtra("PAGE_REFER", referrer)).setup().get();
        Backend.await(() -> {
            try {
                return entryReferredBy(referrer) != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        JSONObject entry = entryReferredBy(referrer);
        assertEquals("1", entry.getString("t"));
        assertEquals(search.toString(), entry.getString("n"));
        assertEquals("用户打开Search页面", entry.getString("d"));
        assertTrue(entry.getString("o").endsWith("当前app版本:1.0"));
        for (String field : new String[] { "i", "pn", "c" }) {
            assertTrue(field, entry.has(field));
        }
    }
}
