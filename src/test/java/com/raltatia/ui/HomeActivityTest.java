/*
 * Checks the bottom menu of HomeActivity. Each of the four radio buttons must carry its label, and
 * each tag in TAB_TAGS must open the matching screen through its Intent. The first tab must be
 * current at start, and checking a radio button must switch the current tab.
 */
package com.raltatia.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.RadioButton;

import com.raltatia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void bottomMenuLabelsTabsAndRadioButtonsSwitchThem() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Backend.await(() -> home.tabHost != null);

        String[] labels = { "首页", "分类", "搜索", "我的" };
        Class[] screens = { IndexActivity.class, CategoryActivity.class, SearchActivity.class, PersonalActivity.class };
        // TAB_VIEW_IDS and TAB_TAGS are read with the same index, so their order must match the
        // labels and screens listed here.
        for (int i = 0; i < 4; i++) {
            RadioButton button = home.findViewById(HomeActivity.TAB_VIEW_IDS[i]);
            assertEquals(labels[i], button.getText().toString());
            assertEquals(screens[i].getName(), shadowOf(shadowOf(home.tabHost).getSpecByTag(HomeActivity.TAB_TAGS[i]))
                    .getContentAsIntent().getComponent().getClassName());
        }
        assertEquals("MAIN_ACTIVITY", home.tabHost.getCurrentTabTag());

        ((RadioButton) home.findViewById(R.id.home_tab_search)).setChecked(true);
        assertEquals("SEARCH_ACTIVITY", home.tabHost.getCurrentTabTag());
    }
}
