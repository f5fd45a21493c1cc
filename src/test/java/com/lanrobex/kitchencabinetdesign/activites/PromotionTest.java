/*
 * Serves a promotion JSON and its image from an in-process HTTP server on localhost port 8089.
 * Through the grid's back press and PromotionAcvity, the tests check when the promotion is offered
 * and how CheckArraylist.promotioncheck changes. Network work runs on other threads, so the await
 * helper sleeps and drains the main looper until a condition holds. tearDown stops the server and
 * destroys the shared ImageLoader, freeing both for the next test.
 */
package com.lanrobex.kitchencabinetdesign.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.lanrobex.kitchencabinetdesign.Check.CheckArraylist;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * The promotion served on localhost:8089, offered by the grid's back press, and its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PromotionTest {
    /**
     * The same URL is written into the JSON and expected back in the img extra of the intent.
     */
    static final String IMG = "http://localhost:8089/p.png";
    HttpServer server;
    String json;
    /**
     * Counts every request the server answers. It is an AtomicInteger because the server's handler
     * thread increments it while the test thread reads it.
     */
    AtomicInteger hits = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        // promotioncheck is static, so without this reset the previous test's value would decide
        // whether an offer is made.
        CheckArraylist.setPromotioncheck(0);
        // The app's launcher icon supplies real PNG bytes, so the image can actually be decoded.
        final byte[] png = Files.readAllBytes(Paths.get("src/main/res/mipmap/ic_launcher.png"));
        server = HttpServer.create(new InetSocketAddress("localhost", 8089), 0);
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            String path = exchange.getRequestURI().getPath();
            // Only /promotion.json and /p.png exist. Any other path, such as /missing.png, gets a
            // 404.
            byte[] body = path.equals("/promotion.json") ? json.getBytes() : path.equals("/p.png") ? png : null;
            // A length of -1 tells HttpServer that the response has no body.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
        ImageLoader.getInstance().destroy();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 100 times at 100 ms, about 10 s in all, draining the main looper each round
        // so posted callbacks run. The final assert fails the test if the condition never became
        // true.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    GirdViewActivity loadedGrid(String link) throws InterruptedException {
        json = "{\"adds\":{\"link\":\"" + link + "\",\"img\":\"" + IMG + "\"}}";
        final GirdViewActivity activity = GirdViewActivityTest.grid("Simple Kitchen Cabinet");
        // Back is pressed only once cachecheck is 1. By then the first test also finds the image
        // already in the disk cache.
        await(() -> activity.cachecheck == 1);
        return activity;
    }

    static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the app takes itself to be offline.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    static Intent back(GirdViewActivity activity) {
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Returns null when back only finished the grid and offered nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    static PromotionAcvity promotion(Intent intent) throws InterruptedException {
        final PromotionAcvity activity = Robolectric.buildActivity(PromotionAcvity.class, intent).setup().get();
        // The screen is ready either when the install button shows, after the image loaded, or
        // when it closed itself after the image failed.
        await(() -> activity.install.getVisibility() == View.VISIBLE || activity.isFinishing());
        return activity;
    }

    @Test
    public void backOffersThePromotionUntilItIsTaken() throws Exception {
        Intent intent = back(loadedGrid("com.example.other"));
        assertEquals(PromotionAcvity.class.getName(), intent.getComponent().getClassName());
        assertEquals("com.example.other", intent.getStringExtra("link"));
        assertEquals(IMG, intent.getStringExtra("img"));
        assertNotNull(DiskCacheUtils.findInCache(IMG, ImageLoader.getInstance().getDiskCache()));

        PromotionAcvity promotion = promotion(intent);
        assertEquals(View.GONE, promotion.progressBar.getVisibility());
        assertEquals(View.VISIBLE, promotion.cancel.getVisibility());
        promotion.install.performClick();
        assertEquals("market://details?id=com.example.other", shadowOf(promotion).getNextStartedActivity().getDataString());
        assertTrue(promotion.isFinishing());
        // Taking the offer sets promotioncheck to 1 and removes the image from the disk cache.
        // That is why a second back press, two lines down, starts nothing.
        assertEquals(1, CheckArraylist.getPromotioncheck());
        assertNull(DiskCacheUtils.findInCache(IMG, ImageLoader.getInstance().getDiskCache()));

        assertNull(back(loadedGrid("com.example.other")));
    }

    @Test
    public void noPromotionForYesOrThisApp() throws Exception {
        // A link of "yes", or of this app's own package name, never produces an offer.
        assertNull(back(loadedGrid("yes")));
        assertNull(back(loadedGrid(RuntimeEnvironment.getApplication().getPackageName())));
    }

    @Test
    public void noPromotionOffline() throws Exception {
        GirdViewActivity activity = loadedGrid("com.example.other");
        offline();
        assertNull(back(activity));

        // With the counter reset, a new grid opened while offline must make no request at all
        // within 500 ms.
        hits.set(0);
        GirdViewActivityTest.grid("Simple Kitchen Cabinet");
        Thread.sleep(500);
        assertEquals(0, hits.get());
    }

    @Test
    public void imageTapInstallsAndCancelOrBackCloses() throws Exception {
        Intent intent = new Intent().putExtra("link", "com.example.other").putExtra("img", IMG);
        PromotionAcvity promotion = promotion(intent);
        promotion.imageView.performClick();
        assertEquals("market://details?id=com.example.other", shadowOf(promotion).getNextStartedActivity().getDataString());
        assertTrue(promotion.isFinishing());

        // Runs twice, first with cancel, then with back. Both close without starting anything and
        // still set promotioncheck to 1, so dismissing counts as dealt with just as installing
        // does.
        for (int i = 0; i < 2; i++) {
            CheckArraylist.setPromotioncheck(0);
            promotion = promotion(intent);
            if (i == 0) {
                promotion.cancel.performClick();
            } else {
                promotion.onBackPressed();
            }
            assertNull(shadowOf(promotion).getNextStartedActivity());
            assertTrue(promotion.isFinishing());
            assertEquals(1, CheckArraylist.getPromotioncheck());
        }
    }

    @Test
    public void failedImageClosesAndLeavesTheOfferOpen() throws Exception {
        PromotionAcvity promotion = promotion(new Intent().putExtra("link", "com.example.other")
                .putExtra("img", "http://localhost:8089/missing.png"));
        assertTrue(promotion.isFinishing());
        // A 404 for the image closes the screen but leaves promotioncheck at 0, so the offer can
        // be made again.
        assertEquals(0, CheckArraylist.getPromotioncheck());
    }
}
