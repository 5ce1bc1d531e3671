/*
 * Opens ResultActivity once from a keyword Intent and once from a category Intent, and checks the
 * single row each one returns. The checks cover the title bar text, the formatted sale, price and
 * discount, the struck-through price, and which of the baoyou and integration marks are visible.
 * The keyword test also clicks the row to open its url, then presses back.
 */
package com.raltatia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.raltatia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

    /**
     * Waits until the loaded list has its adapter, then checks the row count the caller expects.
     */
    private ResultActivity open(Intent intent, int rows) throws Exception {
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        Backend.await(() -> result.listView.getAdapter() != null);
        assertEquals(rows, result.listView.getAdapter().getCount());
        return result;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void keywordListsMatchingGoodsAndARowOpensTheItem() throws Exception {
        ResultActivity result = open(new Intent().putExtra("key", "外套"), 1);
        // With only key set, the title bar shows the keyword.
        assertEquals("外套", text(result.findViewById(android.R.id.content), R.id.result_title));

        View row = result.adapter.getView(0, null, result.listView);
        assertEquals("加厚羽绒外套", text(row, R.id.title));
        assertEquals("￥599", text(row, R.id.sale));
        assertEquals("6.7折", text(row, R.id.discount));
        TextView price = row.findViewById(R.id.price);
        assertEquals("￥899", price.getText().toString());
        assertTrue((price.getPaintFlags() & android.graphics.Paint.STRIKE_THRU_TEXT_FLAG) != 0);

        // For this item baoyou is hidden and integration is shown. The category item below shows
        // the reverse.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.baoyou).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.integration).getVisibility());

        result.listView.performItemClick(row, 0, 0);
        Intent opened = shadowOf(result).getNextStartedActivity();
        assertEquals(TaobaoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(Backend.base() + "/page/g2.html", opened.getStringExtra("url"));

        // The back control finishes the activity.
        result.findViewById(R.id.result_back).performClick();
        assertTrue(result.isFinishing());
    }

    @Test
    public void categoryListsItsGoodsWithTheirMarks() throws Exception {
        // With catename given, the title shows the category name and not the empty keyword.
        ResultActivity result = open(new Intent().putExtra("cid", "101").putExtra("catename", "连衣裙"), 1);
        assertEquals("连衣裙", text(result.findViewById(android.R.id.content), R.id.result_title));

        View row = result.adapter.getView(0, null, result.listView);
        assertEquals("羊毛连衣裙", text(row, R.id.title));
        assertEquals(View.VISIBLE, row.findViewById(R.id.baoyou).getVisibility());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.integration).getVisibility());
    }
}
