/*
 * Checks the usage entry that a screen posts to the backend log when it opens. Each test gives
 * SearchActivity a unique PAGE_REFER value and waits until the /log list holds an entry whose r
 * field matches it. It then reads that entry's fields. The second test first denies phone-state
 * permission and expects the fields i and pn to be empty strings.
 */
package com.raltatia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.telephony.TelephonyManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UsageLogTest {

    /**
     * Fetches the whole log each time and returns the first entry with that referrer, or null when
     * none matches yet.
     */
    private static JSONObject entryReferredBy(String referrer) throws Exception {
        JSONArray log = new JSONArray(Backend.get("/log"));
        for (int i = 0; i < log.length(); i++) {
            if (referrer.equals(log.getJSONObject(i).optString("r"))) {
                return log.getJSONObject(i);
            }
        }
        return null;
    }

    /** Opens the Search screen and waits for the entry it posts. */
    private static SearchActivity openSearch(String referrer) throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent().putExtra("PAGE_REFER", referrer)).setup().get();
        // A BooleanSupplier cannot throw checked exceptions, so an error from the HTTP read is
        // wrapped in an AssertionError.
        Backend.await(() -> {
            try {
                return entryReferredBy(referrer) != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        return search;
    }

    @Test
    public void screenPostsItsEntryToTheBackend() throws Exception {
        // nanoTime makes the referrer unique, so an entry left by an earlier run cannot match.
        String referrer = "UsageLogTest-" + System.nanoTime();
        SearchActivity search = openSearch(referrer);
        JSONObject entry = entryReferredBy(referrer);
        assertEquals("1", entry.getString("t"));
        assertEquals(search.toString(), entry.getString("n"));
        assertEquals("用户打开Search页面", entry.getString("d"));
        assertTrue(entry.getString("o").endsWith("当前app版本:1.0"));
        // Only the presence of these device fields is checked, since their values depend on the
        // host.
        for (String field : new String[] { "i", "pn", "c" }) {
            assertTrue(field, entry.has(field));
        }
    }

    @Test
    public void entryIsPostedWithoutDeviceFieldsWhenPhoneStateIsRefused() throws Exception {
        TelephonyManager phone = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
        shadowOf(phone).setReadPhoneStatePermission(false);
        String referrer = "UsageLogTest-" + System.nanoTime();
        openSearch(referrer);
        JSONObject entry = entryReferredBy(referrer);
        assertEquals("", entry.getString("i"));
        assertEquals("", entry.getString("pn"));
        assertEquals("用户打开Search页面", entry.getString("d"));
    }
}
