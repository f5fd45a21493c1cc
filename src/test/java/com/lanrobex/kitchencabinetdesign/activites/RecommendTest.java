/*
 * Writes a small Realtime Database JSON file to a temporary folder and points the
 * firebase.database system property at it; DatabaseReference reads that file for each listener it
 * is given. The tests check Recommend's list, its row taps and its review and exit buttons. Only
 * the children under Recommended become rows, in their order in the file rather than sorted by
 * key. Offline, nothing is read and both buttons do nothing.
 */
package com.lanrobex.kitchencabinetdesign.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lanrobex.kitchencabinetdesign.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/**
 * The recommended apps read from a Firebase data file of the test's own.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        File file = folder.newFile("db.json");
        // Single quotes are swapped for double quotes so the JSON stays readable in Java source.
        // alpha's rating is a JSON number, which Gson turns into the string "4.5" in ModelAdList.
        // The Other branch must never show up in the list.
        Files.write(file.toPath(), ("{'Recommended':{'zeta':{'title':'zeta app'},'alpha':{'title':'alpha app','rating':4.5,"
                + "'packgeurl':'com.example.alpha'},'mid':{'title':'mid app'}},'Other':{'x':{'title':'no'}}}").replace('\'', '"').getBytes());
        // The path is read on every addValueEventListener call, so it must be set before the
        // activity starts listening.
        System.setProperty("firebase.database", file.getPath());
    }

    @After
    public void tearDown() {
        // Cleared so later tests fall back to the default file path.
        System.clearProperty("firebase.database");
        ImageLoader.getInstance().destroy();
    }

    static Recommend recommend() {
        Recommend activity = Robolectric.setupActivity(Recommend.class);
        // Snapshots are posted to the main looper, so the looper is drained before the rows are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static void tap(View view, View row) {
        // Aims 1 px inside the row's left edge, at its vertical middle, so findChildViewUnder
        // resolves to exactly that row.
        float x = row.getLeft() + 1, y = (row.getTop() + row.getBottom()) / 2f;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // An up 50 ms after the down, at the same point, reads as a single tap to a
        // GestureDetector.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void listsTheAppsAndOpensTheTappedOnesStorePage() {
        Recommend activity = recommend();
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        RecyclerView recyclerView = activity.findViewById(R.id.recycler_view);
        assertEquals(3, recyclerView.getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) {
            // zeta, alpha, mid is the order in the file; sorting by key would have put alpha
            // first.
            assertEquals(new String[]{"zeta app", "alpha app", "mid app"}[i], activity.data.get(i).getTitle());
        }
        TextView title = recyclerView.getChildAt(1).findViewById(R.id.title);
        TextView rating = recyclerView.getChildAt(1).findViewById(R.id.rating);
        assertEquals("alpha app 4.5", title.getText() + " " + rating.getText());

        tap(recyclerView, recyclerView.getChildAt(1));
        assertEquals("market://details?id=com.example.alpha", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void exitClosesAndReviewOpensThisAppsStorePage() {
        Recommend activity = recommend();
        activity.review.performClick();
        assertEquals("market://details?id=com.lanrobex.kitchencabinetdesign",
                shadowOf(activity).getNextStartedActivity().getDataString());
        activity.exit.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineNothingIsReadAndTheButtonsDoNothing() {
        PromotionTest.offline();
        Recommend activity = recommend();
        // Offline, the progress bar stays visible and no adapter is ever set, which shows the
        // database was never read.
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        assertNull(((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter());
        activity.review.performClick();
        activity.exit.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
