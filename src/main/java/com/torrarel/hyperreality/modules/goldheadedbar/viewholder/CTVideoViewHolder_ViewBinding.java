/*
 * Connects the CTVideoViewHolder fields to views found in a given item view. It sends clicks on
 * the comment area and on the row frame to the holder's onClick. The constructor must run before
 * the holder touches any of these fields. unbind reverses the work once, nulling every field and
 * detaching both listeners.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.goldheadedbar.MyJCVideoPlayerStandard;

/**
 * Keeps the target and the two clickable views so that unbind can clear them later.
 */
public class CTVideoViewHolder_ViewBinding<T extends CTVideoViewHolder> implements Unbinder {
    protected T target;
    private View view2131296726;
    private View view2131296592;

    /**
     * findRequiredViewAsType throws an exception naming the field when an id is missing or the
     * view has the wrong type. A layout change therefore fails here, at bind time, instead of
     * showing up later as a null view.
     */
    @UiThread
    public CTVideoViewHolder_ViewBinding(final T target, View source) {
        this.target = target;

        target.itemVideoplayer = Utils.findRequiredViewAsType(source, R.id.item_videoplayer, "field 'itemVideoplayer'", MyJCVideoPlayerStandard.class);
        target.itemGoldVideoCollect = Utils.findRequiredViewAsType(source, R.id.item_gold_video_collect, "field 'itemGoldVideoCollect'", ImageView.class);
        target.itemGoldVideoShare = Utils.findRequiredViewAsType(source, R.id.item_gold_video_share, "field 'itemGoldVideoShare'", LinearLayout.class);
        target.itemGoldVideoSource = Utils.findRequiredViewAsType(source, R.id.item_gold_video_source, "field 'itemGoldVideoSource'", TextView.class);
        target.itemGoldVideoTitle = Utils.findRequiredViewAsType(source, R.id.item_gold_video_title, "field 'itemGoldVideoTitle'", TextView.class);
        target.itemGoldVideoIvPraise = Utils.findRequiredViewAsType(source, R.id.item_gold_video_iv_praise, "field 'itemGoldVideoIvPraise'", ImageView.class);
        target.itemGoldVideoPraise = Utils.findRequiredViewAsType(source, R.id.item_gold_video_praise, "field 'itemGoldVideoPraise'", TextView.class);
        target.itemGoldVideoLlPraise = Utils.findRequiredViewAsType(source, R.id.item_gold_video_ll_praise, "field 'itemGoldVideoLlPraise'", LinearLayout.class);
        target.itemGoldVideoLlCollect = Utils.findRequiredViewAsType(source, R.id.item_gold_video_ll_collect, "field 'itemGoldVideoLlCollect'", LinearLayout.class);
        target.itemGoldVideoTabname = Utils.findRequiredViewAsType(source, R.id.item_gold_video_tabname, "field 'itemGoldVideoTabname'", TextView.class);
        target.itemGoldVideoCollectTv = Utils.findRequiredViewAsType(source, R.id.item_gold_video_collect_tv, "field 'itemGoldVideoCollectTv'", TextView.class);
        target.itemGoldVideoIvLeaveWorld = Utils.findRequiredViewAsType(source, R.id.item_gold_video_iv_leave_world, "field 'itemGoldVideoIvLeaveWorld'", ImageView.class);
        target.itemGoldVideoLeaveWorld = Utils.findRequiredViewAsType(source, R.id.item_gold_video_leave_world, "field 'itemGoldVideoLeaveWorld'", TextView.class);
        // The comment area needs both a field and a listener. It is found as a plain View, cast
        // for the field, and kept so unbind can remove its listener.
        view2131296726 = Utils.findRequiredView(source, R.id.item_gold_video_ll_leave_world, "field 'itemGoldVideoLlLeaveWorld' and method 'onClick'");
        target.itemGoldVideoLlLeaveWorld = Utils.castView(view2131296726, R.id.item_gold_video_ll_leave_world, "field 'itemGoldVideoLlLeaveWorld'", LinearLayout.class);
        // DebouncingOnClickListener ignores a second click that arrives before the first has
        // finished on the main thread, so a fast double tap calls onClick once.
        view2131296726.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.itemLlVideo = Utils.findRequiredViewAsType(source, R.id.item_ll_video, "field 'itemLlVideo'", LinearLayout.class);
        target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
        // The row frame follows the same pattern and reports to the same onClick, which tells the
        // two apart by view id.
        view2131296592 = Utils.findRequiredView(source, R.id.fl_item, "field 'flItem' and method 'onClick'");
        target.flItem = Utils.castView(view2131296592, R.id.fl_item, "field 'flItem'", FrameLayout.class);
        view2131296592.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.rlSelect = Utils.findRequiredViewAsType(source, R.id.rlSelect, "field 'rlSelect'", RelativeLayout.class);
        target.llCtVoidItem = Utils.findRequiredViewAsType(source, R.id.ll_ct_void_item, "field 'llCtVoidItem'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call throws, because the first call nulls target at its end.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Every bound field is cleared, so the holder stops referring to the item view's widgets.
        target.itemVideoplayer = null;
        target.itemGoldVideoCollect = null;
        target.itemGoldVideoShare = null;
        target.itemGoldVideoSource = null;
        target.itemGoldVideoTitle = null;
        target.itemGoldVideoIvPraise = null;
        target.itemGoldVideoPraise = null;
        target.itemGoldVideoLlPraise = null;
        target.itemGoldVideoLlCollect = null;
        target.itemGoldVideoTabname = null;
        target.itemGoldVideoCollectTv = null;
        target.itemGoldVideoIvLeaveWorld = null;
        target.itemGoldVideoLeaveWorld = null;
        target.itemGoldVideoLlLeaveWorld = null;
        target.itemLlVideo = null;
        target.ivSelect = null;
        target.flItem = null;
        target.rlSelect = null;
        target.llCtVoidItem = null;

        // Removing the listeners means the views no longer keep a reference back to the holder.
        view2131296726.setOnClickListener(null);
        view2131296726 = null;
        view2131296592.setOnClickListener(null);
        view2131296592 = null;

        this.target = null;
    }
}
