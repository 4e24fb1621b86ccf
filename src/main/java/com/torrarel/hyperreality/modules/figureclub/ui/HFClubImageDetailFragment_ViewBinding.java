/*
 * Connects the four annotated view fields of HFClubImageDetailFragment to views found by id in the
 * inflated layout. It fails right away if a view is missing or belongs to another class. unbind
 * sets those fields back to null and can succeed only once; the fragment calls it from
 * onDestroyView.
 */
package com.torrarel.hyperreality.modules.figureclub.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrarel.hyperreality.R;
import com.shizhefei.view.largeimage.LargeImageView;

public class HFClubImageDetailFragment_ViewBinding<T extends HFClubImageDetailFragment> implements Unbinder {
    protected T target;

    @UiThread
    public HFClubImageDetailFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.imagePickerImage = Utils.findRequiredViewAsType(source, R.id.image_picker_image, "field 'imagePickerImage'", LargeImageView.class);
        target.llDeletePic = Utils.findRequiredViewAsType(source, R.id.ll_delete_pic, "field 'llDeletePic'", LinearLayout.class);
        target.ivDetialsLikeImg = Utils.findRequiredViewAsType(source, R.id.iv_detials_like_img, "field 'ivDetialsLikeImg'", ImageView.class);
        target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imagePickerImage = null;
        target.llDeletePic = null;
        target.ivDetialsLikeImg = null;
        target.llShare = null;

        this.target = null;
    }
}
