/*
 * Lets the banner show images through Fresco: it builds SimpleDraweeView cells and gives each one
 * a URI parsed from whatever path object it receives.
 */
package com.torrarel.hyperreality.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图用Fresco加载图片
 */
public class BannerFrescoImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // String.valueOf turns a null path into the text null.
        imageView.setImageURI(Uri.parse(String.valueOf(path)));
    }

    @Override
    public ImageView createImageView(Context context) {
        return new SimpleDraweeView(context);
    }
}
