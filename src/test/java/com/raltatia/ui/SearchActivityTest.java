/*
 * Checks the three actions of SearchActivity in one run. Searching with an empty field shows a
 * toast and starts nothing. Searching with text starts ResultActivity with that text as the key
 * extra. Back starts HomeActivity and finishes the search screen.
 */
package com.raltatia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.raltatia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void keywordOpensResultsEmptyFieldWarnsAndBackGoesHome() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();

        search.findViewById(R.id.search_button).performClick();
        assertEquals("请输入需要搜索的内容", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity gives null when nothing was started, which shows that the empty
        // search stopped before any Intent was sent.
        assertNull(shadowOf(search).getNextStartedActivity());

        ((EditText) search.findViewById(R.id.search_text)).setText("耳机");
        search.findViewById(R.id.search_button).performClick();
        Intent results = shadowOf(search).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("耳机", results.getStringExtra("key"));

        search.findViewById(R.id.back).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        assertTrue(search.isFinishing());
    }
}
