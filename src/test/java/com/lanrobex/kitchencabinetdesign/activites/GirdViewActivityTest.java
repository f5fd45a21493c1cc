/*
 * Drives GirdViewActivity under Robolectric. The grid helper builds the screen for a category
 * passed in key1, and tap clicks a cell and returns whatever intent was started. The tests check
 * the cell count, the intent sent to ViewPagerAcivity and the page that pager then shows. The
 * interstitial test depends on InterstitialAd marking itself loaded on loadAd and calling
 * onAdClosed from show, so the delayed start becomes visible by advancing the main looper.
 */
package com.lanrobex.kitchencabinetdesign.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GirdViewActivityTest {
    static GirdViewActivity grid(String category) {
        Intent intent = new Intent().putExtra("key1", category);
        // setup runs create, start and resume, so the grid is laid out and its click listener is
        // in place.
        return Robolectric.buildActivity(GirdViewActivity.class, intent).setup().get();
    }

    static Intent tap(GirdViewActivity activity, int position) {
        // performItemClick with a null view calls the grid's item click listener directly for that
        // position. getNextStartedActivity then returns null if the tap started nothing yet.
        activity.gridView.performItemClick(null, position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    @After
    public void tearDown() {
        // ImageLoader is a process-wide singleton. Destroying it keeps whatever one test set up
        // from carrying into the next.
        ImageLoader.getInstance().destroy();
    }

    @Test
    public void gridHoldsTheCategorysThumbnails() {
        GirdViewActivity activity = grid("Modern Kitchen Cabinet");
        assertEquals("Modern Kitchen Cabinet Design", activity.getTitle());
        // Modern Kitchen Cabinet has 40 designs, so the last valid index is 39. An unknown
        // category such as "Kitchen" gives an empty grid.
        assertEquals(40, activity.gridView.getAdapter().getCount());
        assertEquals("modern_kitchen_cabinet_design_re39",
                activity.getResources().getResourceEntryName((Integer) activity.gridView.getAdapter().getItem(39)));
        assertEquals(0, grid("Kitchen").gridView.getAdapter().getCount());
    }

    @Test
    public void tapOpensThePagerAtThatDesign() {
        GirdViewActivity activity = grid("Open Kitchen Cabinet");
        // Position 3 reaches the pager as the string "3". The Open category supplies 31 drawables.
        Intent intent = tap(activity, 3);
        assertEquals("3", intent.getStringExtra("key1"));
        ViewPagerAcivity pager = Robolectric.buildActivity(ViewPagerAcivity.class, intent).setup().get();
        assertEquals(31, pager.viewPager.getAdapter().getCount());
        assertEquals(3, pager.viewPager.getCurrentItem());
        assertEquals("open_kitchen_cabinet_designs3", shown(pager.viewPager));
        pager.viewPager.setCurrentItem(4, false);
        // Draining the main looper lets the pager lay out page 4 before the shown helper looks for
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("open_kitchen_cabinet_designs4", shown(pager.viewPager));
    }

    //---- the drawable of the page in view
    static String shown(ViewPager viewPager) {
        // The page in view is the child whose left edge equals the pager's scroll offset; pages
        // sit one pager width apart, so page 4 begins at four widths once scrolled there. If no
        // child lines up, null is returned.
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            ImageView imageView = (ImageView) viewPager.getChildAt(i);
            if (imageView.getLeft() == viewPager.getScrollX()) {
                return viewPager.getResources().getResourceEntryName(shadowOf(imageView.getDrawable()).getCreatedFromResId());
            }
        }
        return null;
    }

    @Test
    public void eleventhCellShowsTheInterstitialFirst() {
        GirdViewActivity activity = grid("Glass Kitchen Cabinet");
        // A tap on cell 11 starts nothing at once. A toast shows first, and the pager start has
        // been posted and run once 1200 ms of main-looper time has passed.
        assertNull(tap(activity, 11));
        assertEquals("AD Loading", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("11", intent.getStringExtra("key1"));
        assertEquals(37, intent.getIntegerArrayListExtra("data").size());
        // show() clears the loaded flag, so isLoaded being true again means the activity requested
        // another ad after this one closed.
        assertTrue(activity.loadInterstitialAd.isLoaded());

        // With a never-loaded interstitial in place, a tap on cell 22 starts the pager
        // immediately.
        activity.loadInterstitialAd = new InterstitialAd(activity);
        assertEquals("22", tap(activity, 22).getStringExtra("key1"));
    }
}
