/*
 * Pages through photos given as path strings, creating a page view for a position when the pager
 * asks and removing it when the pager lets it go. Each page loads its image with the supplied
 * Glide RequestManager, and destroyItem cancels that load.
 */
package com.torrarel.hyperreality.modules.product.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.torrarel.hyperreality.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoPagerAdapter extends PagerAdapter {

    private List<String> paths = new ArrayList<>();
    private RequestManager mGlide;

    public PhotoPagerAdapter(RequestManager glide, List<String> data) {
        this.paths = data;
        this.mGlide = glide;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View root = LayoutInflater.from(container.getContext())
                .inflate(R.layout.item_photo_pager, container, false);
        ImageView iv_pager = (ImageView) root.findViewById(R.id.iv_pager);
        String path_ = paths.get(position);
        // Loaded at most 800 by 800 pixels with no crop or transform. A thumbnail at one tenth
        // size is shown first.
        mGlide.load("http://oss.images.example/"+path_)
                .thumbnail(0.1f)
                .dontAnimate()
                .dontTransform()
                .override(800,800)
                .placeholder(R.drawable.pro_def)
                .error(R.drawable.pro_def)
                .into(iv_pager);
        // The page view itself is the key object returned to the pager, which isViewFromObject
        // compares by identity.
        container.addView(root);
        return root;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View root = (View) object;
        container.removeView(root);
        Glide.clear((ImageView) root.findViewById(R.id.iv_pager));
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is reported as gone, so notifyDataSetChanged rebuilds all pages instead of
        // keeping existing ones.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
