/*
 * Covers three parts of IndexActivity against the backend. These are the banner gallery with its
 * focus dots and click-through, the top tab row that follows the ViewPager, and the goods grid of
 * the first fragment. Each test starts a new activity and waits until its viewPager field is set,
 * because the tests read that field and the pages behind it. The After method then destroys the
 * activity.
 */
package com.raltatia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltatia.R;
import com.raltatia.base.FragmentListAdapter;
import com.raltatia.fashion.FashionFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    private ActivityController<IndexActivity> controller;
    private IndexActivity index;

    @Before
    public void startIndex() throws Exception {
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        index = controller.get();
        Backend.await(() -> index.viewPager != null);
    }

    /** Closing the screen stops its banner's 5 s timer, so its ticks cannot fling the banner in later tests. */
    @After
    public void closeIndex() {
        controller.destroy();
    }

    /**
     * Dots are found by an id equal to their position, so position 1 finds the second dot. The
     * result is the drawable resource the dot was created from.
     */
    private int dotResource(int position) {
        ImageView dot = index.focusIndicatorContainer.findViewById(position);
        return shadowOf(dot.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void bannerShowsRecommendationsWithDotsAndOpensItsUrl() throws Exception {
        assertEquals(3, index.bannerGallery.getCount());
        assertEquals(3, index.focusIndicatorContainer.getChildCount());

        // The dots do not change at the moment of selection, so the test waits for dot 1 to become
        // ic_focus_select before it checks dot 0.
        index.bannerGallery.setSelection(1);
        Backend.await(() -> dotResource(1) == R.drawable.ic_focus_select);
        assertEquals(R.drawable.ic_focus, dotResource(0));
        assertEquals(R.drawable.ic_focus_select, dotResource(1));

        // A view built for position 2 is the third banner. Clicking its image starts
        // TaobaoActivity with that banner's url extra.
        View banner = index.galleryAdapter.getView(2, null, index.bannerGallery);
        assertEquals("热卖推荐", ((TextView) banner.findViewById(R.id.gallery_text)).getText().toString());
        banner.findViewById(R.id.gallery_image).performClick();
        Intent opened = shadowOf(index).getNextStartedActivity();
        assertEquals(TaobaoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(Backend.base() + "/page/banner3.html", opened.getStringExtra("url"));
    }

    @Test
    public void topMenuTabsFollowThePages() {
        assertEquals("时尚", index.tabButtons[0].getText().toString());
        assertEquals("推荐", index.tabButtons[2].getText().toString());
        assertEquals(3, index.viewPager.getAdapter().getCount());

        // One click must move the pager and record currentTab. It must also colour the clicked tab
        // pink and the others black, and start a TranslateAnimation on the bottom line.
        index.tabButtons[2].performClick();
        assertEquals(2, index.viewPager.getCurrentItem());
        assertEquals(2, index.currentTab);
        int pink = index.getResources().getColor(R.color.pink);
        assertEquals(pink, index.tabButtons[2].getCurrentTextColor());
        assertEquals(index.getResources().getColor(R.color.black), index.tabButtons[0].getCurrentTextColor());
        assertTrue(index.bottomLine.getAnimation() instanceof TranslateAnimation);

        // Sync also runs from pager to tabs: setting the pager item in code must mark tab 1 as
        // current and colour it.
        index.viewPager.setCurrentItem(1);
        assertEquals(1, index.currentTab);
        assertEquals(pink, index.tabButtons[1].getCurrentTextColor());
    }

    @Test
    public void goodsGridShowsThePageGoodsAndOpensTheItem() throws Exception {
        // Item 0 of the pager adapter is a FashionFragment whose grid loads its own goods, so the
        // test waits until the grid holds two items.
        FashionFragment page = (FashionFragment) ((FragmentListAdapter) index.viewPager.getAdapter()).getItem(0);
        GridView grid = page.getView().findViewById(R.id.ggv);
        Backend.await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);

        View item = grid.getAdapter().getView(1, null, grid);
        assertEquals("加厚羽绒外套", ((TextView) item.findViewById(R.id.ggv_title)).getText().toString());
        // Sale and price carry the ￥ prefix, discount carries the 折 suffix, and the price field is
        // drawn struck through.
        assertEquals("￥599", ((TextView) item.findViewById(R.id.ggv_sale)).getText().toString());
        assertEquals("6.7折", ((TextView) item.findViewById(R.id.ggv_discount)).getText().toString());
        TextView price = item.findViewById(R.id.ggv_price);
        assertEquals("￥899", price.getText().toString());
        assertTrue((price.getPaintFlags() & android.graphics.Paint.STRIKE_THRU_TEXT_FLAG) != 0);

        // Clicking position 1 opens that item's own url in TaobaoActivity.
        grid.performItemClick(item, 1, 1);
        Intent opened = shadowOf(index).getNextStartedActivity();
        assertEquals(TaobaoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(Backend.base() + "/page/g2.html", opened.getStringExtra("url"));
    }
}
