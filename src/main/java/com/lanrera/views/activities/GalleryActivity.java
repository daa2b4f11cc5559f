/*
 * Shows the image strings passed in the intent as swipeable full-screen pages, starting at a given
 * index, with a position counter that follows the pager. onCreate reads the extras, sets an inner
 * adapter that reads the same images list, and updates the counter on each page change and once
 * for the start page.
 */
package com.lanrera.views.activities;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.cyrivex.R;

import java.util.ArrayList;

/**
 * Full-screen pager over the chat's images ("images": local URIs of sent photos and URLs of
 * received ones), opened on the tapped one ("extra_index").
 */
public class GalleryActivity extends BaseActivity {

    private ArrayList<String> images;
    private TextView txtCounter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        images = getIntent().getStringArrayListExtra("images");
        // A missing extra becomes an empty list, so getCount is 0 while the counter is still drawn
        // with index + 1 over 0.
        if (images == null) {
            images = new ArrayList<>();
        }
        int index = getIntent().getIntExtra("extra_index", 0);
        txtCounter = (TextView) findViewById(R.id.gallery_counter);
        ViewPager pager = (ViewPager) findViewById(R.id.gallery_pager);
        pager.setAdapter(new GalleryPagerAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showCounter(position);
            }
        });
        // For index 0 the current item does not change and no page-selected callback fires, so the
        // counter is set directly below.
        pager.setCurrentItem(index);
        showCounter(index);
    }

    private void showCounter(int position) {
        // Positions are zero-based: the third of five pages is shown with the arguments 3 and 5.
        txtCounter.setText(getString(R.string.gallery_counter, position + 1, images.size()));
    }

    private class GalleryPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is the ImageView itself, as instantiateItem returns the view
            // it adds.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A fresh view per page; ViewPager keeps only pages near the current one and hands the
            // others to destroyItem.
            ImageView imageView = new ImageView(GalleryActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Picasso reads http URLs as well as file and content URIs.
            Picasso.with(GalleryActivity.this).load(images.get(position)).into(imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
