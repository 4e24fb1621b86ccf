/*
 * Generated ButterKnife binding for PicDetialsViewHolder. The constructor looks up each view by
 * its id inside the row view and assigns it to the holder's matching field. unbind clears those
 * fields again and may run only once. ButterKnife.bind in the holder's constructor creates this
 * binding.
 */
package com.torrarel.hyperreality.modules.figureclub.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrarel.hyperreality.R;

public class PicDetialsAdapter$PicDetialsViewHolder_ViewBinding<T extends PicDetialsAdapter.PicDetialsViewHolder> implements Unbinder {
    /**
     * The holder being bound. It is null after unbind, which marks the bindings as cleared.
     */
    protected T target;

    @UiThread
    public PicDetialsAdapter$PicDetialsViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field from the quoted text if the
        // id is not found under source or the view is of another type, so every field below is
        // non-null once the constructor returns.
        target.ivFfHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_ff_head_portrait, "field 'ivFfHeadPortrait'", ImageView.class);
        target.tvFcDetialsNickName = Utils.findRequiredViewAsType(source, R.id.tv_fc_detials_nickName, "field 'tvFcDetialsNickName'", TextView.class);
        target.fcDetialsTime = Utils.findRequiredViewAsType(source, R.id.fc_detials_time, "field 'fcDetialsTime'", TextView.class);
        target.tvFcDetialsInform = Utils.findRequiredViewAsType(source, R.id.tv_fc_detials_inform, "field 'tvFcDetialsInform'", TextView.class);
        target.ivFcDetialsImg = Utils.findRequiredViewAsType(source, R.id.iv_fc_detials_img, "field 'ivFcDetialsImg'", ImageView.class);
        target.tvFcDetialsTitle = Utils.findRequiredViewAsType(source, R.id.tv_fc_detials_title, "field 'tvFcDetialsTitle'", TextView.class);
        target.tvFcDetialsIntroContent = Utils.findRequiredViewAsType(source, R.id.tv_fc_detials_intro_content, "field 'tvFcDetialsIntroContent'", TextView.class);
        target.tvFcAuthor = Utils.findRequiredViewAsType(source, R.id.tv_fc_author, "field 'tvFcAuthor'", TextView.class);
        target.ivFcDetialsLike = Utils.findRequiredViewAsType(source, R.id.iv_fc_detials_like, "field 'ivFcDetialsLike'", ImageView.class);
        target.tvFcDetialsLike = Utils.findRequiredViewAsType(source, R.id.tv_fc_detials_like, "field 'tvFcDetialsLike'", TextView.class);
        target.llFcDetialsLike = Utils.findRequiredViewAsType(source, R.id.ll_fc_detials_like, "field 'llFcDetialsLike'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each field drops the holder's references to the row's views.
        target.ivFfHeadPortrait = null;
        target.tvFcDetialsNickName = null;
        target.fcDetialsTime = null;
        target.tvFcDetialsInform = null;
        target.ivFcDetialsImg = null;
        target.tvFcDetialsTitle = null;
        target.tvFcDetialsIntroContent = null;
        target.tvFcAuthor = null;
        target.ivFcDetialsLike = null;
        target.tvFcDetialsLike = null;
        target.llFcDetialsLike = null;

        // Clearing target makes any later unbind call hit the check above.
        this.target = null;
    }
}
