/*
 * Shows the designs one per page. The list of drawable ids in the extra data becomes the pages,
 * and the pager opens at the index passed as text in key1. Each page is a bare ImageView, created
 * when the pager asks for that position and removed when the page leaves the pager's window.
 */
package com.lanrobex.kitchencabinetdesign.activites;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanrobex.kitchencabinetdesign.R;

import java.util.ArrayList;

/**
 * The designs full screen: a pager of the drawables in "data", opened at the position in "key1".
 */
public class ViewPagerAcivity extends AppCompatActivity {
    ViewPager viewPager;
    ArrayList<Integer> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager_acivity);
        //---- get extra from the grid
        data = getIntent().getIntegerArrayListExtra("data");
        // key1 must be the position written as digits; for example, "3" opens the fourth design.
        // Integer.parseInt throws on anything else. data must also be present, since getCount
        // reads its size.
        int position = Integer.parseInt(getIntent().getStringExtra("key1"));
        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The key object returned by instantiateItem is the page view itself, so matching
                // a view to its key is plain identity.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ViewPagerAcivity.this);
                imageView.setImageResource(data.get(position));
                // The adapter must add the view to the container itself; returning the view only
                // hands the pager its key.
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Undoes instantiateItem, so pages the pager drops do not pile up in the
                // container.
                container.removeView((View) object);
            }
        });
        // Called after the adapter is set so the page count is known. ViewPager clamps an index
        // past the end to the last page.
        viewPager.setCurrentItem(position);
    }
}
