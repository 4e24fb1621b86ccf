/*
 * Image loader for the image selector library: Glide loads the local file at path into the
 * ImageView, centre-cropped, and shows ic_default_image if loading fails.
 */
package com.torrarel.hyperreality.widget;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torrarel.hyperreality.R;
import com.yuyh.library.imgsel.common.ImageLoader;

import java.io.File;

public class ImagePickerLoader implements ImageLoader {

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {


        //Glide 加载图片简单用法
        Glide.with(context).load(Uri.fromFile(new File(path))).centerCrop().error(R.drawable.ic_default_image).into(imageView);

    }
}
