/*
 * Full-screen promotion for another app, opened from GirdViewActivity with the extras "link" (a
 * package name) and "img" (an image URL). Only the progress bar shows while the image loads; on
 * success the install and cancel buttons appear, and on failure the activity finishes. Every way
 * out (image tap, install, cancel or back) sets CheckArraylist's promotion flag to 1, which stops
 * GirdViewActivity from offering the promotion again. Each of those exits also evicts img from the
 * image loader's disk and memory caches.
 */
package com.lanrobex.kitchencabinetdesign.activites;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.lanrobex.kitchencabinetdesign.Check.CheckArraylist;
import com.lanrobex.kitchencabinetdesign.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

public class PromotionAcvity extends Activity {
    ImageView imageView;
    Button install;
    Button cancel;
    String img;
    LinearLayout linearLayout;
    ImageLoader imageLoader = ImageLoader.getInstance();
    ProgressBar progressBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        setContentView(R.layout.activity_promotion_acvity);
        install = findViewById(R.id.intsal);
        cancel= findViewById(R.id.cencel);
        // The buttons stay hidden until onLoadingComplete, so the user cannot act on a promotion
        // whose image never appeared.
        install.setVisibility(View.GONE);
        cancel.setVisibility(View.GONE);
        imageView= findViewById(R.id.imagview);
        progressBar= findViewById(R.id.pbHeaderProgress);
        Intent intent = getIntent();
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(true)
                .showImageForEmptyUri(R.mipmap.ic_launcher)
                .showImageOnFail(R.drawable.bigerror)
                .showImageOnLoading(R.color.color_preloader_start)
                .build();
        final String link=intent.getStringExtra("link");
        img=intent.getStringExtra("img");
        Log.d("yes5",""+img);
        imageLoader.displayImage(img, imageView, options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // A failed image closes the screen without setting the promotion flag, so a later
                // back press in GirdViewActivity can offer it again if its other conditions still
                // hold.
                PromotionAcvity.this.finish();
            }
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                progressBar.setVisibility(View.GONE);
                install.setVisibility(View.VISIBLE);
                cancel.setVisibility(View.VISIBLE);

            }
        });


        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckArraylist.setPromotioncheck(1);
                // Builds a store URI from the package name in link. NO_HISTORY keeps the store
                // screen out of the back stack, and NEW_DOCUMENT with MULTIPLE_TASK opens it as a
                // separate task.
                Uri uri = Uri.parse("market://details?id=" + link);
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + link)));
                }
                // Evicting both cached copies means a later showing of this promotion downloads
                // the image again.
                DiskCacheUtils.removeFromCache(img, ImageLoader.getInstance().getDiskCache());
                MemoryCacheUtils.removeFromCache(img, ImageLoader.getInstance().getMemoryCache());
               PromotionAcvity.this.finish();
            }
        });
        // Cancel records the dismissal and clears the caches just as install does, but opens
        // nothing.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckArraylist.setPromotioncheck(1);
                DiskCacheUtils.removeFromCache(img, ImageLoader.getInstance().getDiskCache());
                MemoryCacheUtils.removeFromCache(img, ImageLoader.getInstance().getMemoryCache());
                PromotionAcvity.this.finish();
            }
        });
        // Repeats the image-tap steps, so tapping the image and tapping install have the same
        // outcome.
        install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckArraylist.setPromotioncheck(1);
                Uri uri = Uri.parse("market://details?id=" + link);
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + link)));
                }
                DiskCacheUtils.removeFromCache(img, ImageLoader.getInstance().getDiskCache());
                MemoryCacheUtils.removeFromCache(img, ImageLoader.getInstance().getMemoryCache());
                PromotionAcvity.this.finish();
            }
        });
    }
    @Override
    public void onBackPressed() {
        // Back counts as a dismissal. After the flag and cache cleanup, finish is called directly
        // instead of super.onBackPressed.
        CheckArraylist.setPromotioncheck(1);
        DiskCacheUtils.removeFromCache(img, ImageLoader.getInstance().getDiskCache());
        MemoryCacheUtils.removeFromCache(img, ImageLoader.getInstance().getMemoryCache());
        this.finish();
    }
}
