/*
 * Builds a full-screen PopupWindow holding a PhotoView and loads a picture into it with Glide.
 * Builder collects the activity, image path, size text and an optional long-press callback.
 * showPopupWindow then creates the view and window, sizes the image and wires the tap and
 * long-press listeners. It returns the window without displaying it, so the caller has to show it.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torrarel.hyperreality.constants.Api;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 查看大图: a full-screen zoomable picture; a tap closes it, a long press calls LongClick.
 */
public class PopupWindowCheckThePhoto extends PopupWindow {

    public interface LongClick {
        void onLongClick();
    }

    /**
     * Private, so windows come only from Builder. The last super argument makes the window
     * focusable, and the black drawable fills the area around the picture.
     */
    private PopupWindowCheckThePhoto(View contentView) {
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        setBackgroundDrawable(new ColorDrawable(Color.BLACK));
    }

    public static class Builder {
        private Activity context;
        private String thumimgPath;
        private String imgSize;
        private LongClick longClick;

        /**
         * thumimgPath is the picture's path on the image host; imgSize is "宽x高" or empty.
         */
        public Builder(Activity context, String thumimgPath, String imgSize) {
            this.context = context;
            this.thumimgPath = thumimgPath;
            this.imgSize = imgSize;
        }

        public Builder setLongClickListener(LongClick longClick) {
            this.longClick = longClick;
            return this;
        }

        public PopupWindowCheckThePhoto showPopupWindow() {
            PhotoView photoView = new PhotoView(context);
            final PopupWindowCheckThePhoto window = new PopupWindowCheckThePhoto(photoView);
            int width = context.getResources().getDisplayMetrics().widthPixels;
            String[] wh = imgSize == null ? new String[0] : imgSize.split("x");
            // Keeps the picture's aspect ratio at full screen width. Example: on a 1080-pixel-wide
            // screen, "800x600" gives 1080 * 600 / 800 = 810. A null size, or one that does not
            // split into two parts on "x", falls back to a square. A part that is not a whole
            // number throws NumberFormatException.
            int height = wh.length == 2 ? width * Integer.parseInt(wh[1].trim()) / Integer.parseInt(wh[0].trim()) : width;
            Glide.with(context).load(Api.SRC_IMG + thumimgPath).override(width, height)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(photoView);
            photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    window.dismiss();
                }
            });
            photoView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (longClick != null) {
                        longClick.onLongClick();
                    }
                    // Returning true consumes the long press whether or not a callback was set.
                    return true;
                }
            });
            return window;
        }
    }
}
