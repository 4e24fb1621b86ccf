// Stand-in for youth Banner 1.x's ImageLoader (com.youth.banner), which no registry serves: pages are plain ImageViews unless a subclass makes others.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {
    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
