/*
 * Checks the launcher's two exits. A tap at position 3 must start GirdViewActivity with "Open
 * Kitchen Cabinet" under key1. Back must start Recommend and leave MainActivity finishing.
 */
package com.lanrobex.kitchencabinetdesign.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.lanrobex.kitchencabinetdesign.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void tapOpensTheCategoryAndBackOpensRecommend() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ListView listView = activity.findViewById(R.id.list_view);
        listView.performItemClick(null, 3, 3);
        // getNextStartedActivity takes the intent off the queue, so the later call sees only the
        // intent started by onBackPressed.
        Intent grid = shadowOf(activity).getNextStartedActivity();
        assertEquals(GirdViewActivity.class.getName(), grid.getComponent().getClassName());
        assertEquals("Open Kitchen Cabinet", grid.getStringExtra("key1"));

        activity.onBackPressed();
        assertEquals(Recommend.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // isFinishing shows that super.onBackPressed ran after Recommend was started.
        assertTrue(activity.isFinishing());
    }
}
