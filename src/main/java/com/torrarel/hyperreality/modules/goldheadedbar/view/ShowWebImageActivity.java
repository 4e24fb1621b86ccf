/*
 * Shows a list of image URLs as swipeable, zoomable pages with a "current/total" counter. Each
 * page is a PhotoView that Glide fills, and the pager removes it again when it drops the page.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.view;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torrarel.hyperreality.R;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 网页图片浏览: swipes through the Bundle extra "bundle" ("list_image" urls), starting at "index".
 * A tap closes it.
 */
public class ShowWebImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_web_image);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // Precondition: the intent carries the "bundle" extra with a non-null "list_image" list,
        // since getCount and the counter text read its size.
        final ArrayList<String> images = bundle.getStringArrayList("list_image");
        final TextView indexTv = (TextView) findViewById(R.id.web_image_index);
        ViewPager viewPager = (ViewPager) findViewById(R.id.web_image_viewpager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key, so an identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new PhotoView is made for each page, and destroyItem removes it, so only the
                // pages the ViewPager keeps alive stay in the container.
                PhotoView photoView = new PhotoView(container.getContext());
                Glide.with(ShowWebImageActivity.this).load(images.get(position)).dontAnimate().into(photoView);
                photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                    @Override
                    public void onViewTap(View view, float x, float y) {
                        finish();
                    }
                });
                container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indexTv.setText((position + 1) + "/" + images.size());
            }
        });
        // The counter is set by hand because setCurrentItem(0) on a fresh pager selects no new
        // page and so fires no onPageSelected. Example: index 2 of 5 images shows "3/5", and a
        // missing "index" reads as 0.
        int index = bundle.getInt("index");
        indexTv.setText((index + 1) + "/" + images.size());
        viewPager.setCurrentItem(index);
    }
}
