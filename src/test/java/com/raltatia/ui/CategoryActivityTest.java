/*
 * Opens CategoryActivity against the backend and checks its expandable list: two groups, the child
 * labels, the first group expanded and the second collapsed. It also checks that the group arrow
 * drawable follows the expanded state. Clicking a child must start ResultActivity with that
 * child's cid and catename extras.
 */
package com.raltatia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;

import com.raltatia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {

    /**
     * Builds a fresh group row from the activity's adapter and returns the resource id its tubiao
     * background was created from. This lets the arrow be checked for either expanded flag without
     * scrolling the list.
     */
    private static int groupIcon(CategoryActivity category, int group, boolean expanded) {
        View row = category.adapter.getGroupView(group, expanded, null, category.listView);
        return shadowOf(row.findViewById(R.id.tubiao).getBackground()).getCreatedFromResId();
    }

    @Test
    public void categoriesListGroupsAndAChildOpensItsResults() throws Exception {
        CategoryActivity category = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        // await runs the main looper until the loaded data has given the list its adapter. Before
        // then there are no groups to read.
        Backend.await(() -> category.listView.getExpandableListAdapter() != null);

        ExpandableListAdapter adapter = category.listView.getExpandableListAdapter();
        assertEquals(2, adapter.getGroupCount());
        assertEquals("数码", adapter.getGroup(1));
        assertEquals("耳机", adapter.getChild(1, 1));
        assertTrue(category.listView.isGroupExpanded(0));
        assertFalse(category.listView.isGroupExpanded(1));
        assertEquals(R.drawable.narrow_select, groupIcon(category, 0, true));
        assertEquals(R.drawable.narrow, groupIcon(category, 1, false));

        // Flat position 2 is the second child of the open first group.
        category.listView.performItemClick(null, 2, 0);
        Intent opened = shadowOf(category).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("102", opened.getStringExtra("cid"));
        assertEquals("外套", opened.getStringExtra("catename"));
    }
}
