// Stand-in for the image selector's ImageLoader (com.yuyh.library.imgsel), which no registry serves: how the app shows a local picture.
package com.yuyh.library.imgsel.common;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
