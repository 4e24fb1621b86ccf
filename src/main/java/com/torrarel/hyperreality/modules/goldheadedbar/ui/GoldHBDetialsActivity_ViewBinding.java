/*
 * Binds the views of a GoldHBDetialsActivity layout to that activity's fields and sends clicks
 * from four of them to its onClick. The constructor looks up each view in source by resource id
 * and casts it to the field's type. It also keeps its own reference to each of the four clickable
 * views, so unbind can later detach their listeners. unbind nulls every target field, clears those
 * listeners and drops the target, so it can succeed only once per binding; a second call throws
 * IllegalStateException. Construction is marked to run on the UI thread.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarel.hyperreality.R;

public class GoldHBDetialsActivity_ViewBinding<T extends GoldHBDetialsActivity> implements Unbinder {
    /**
     * The activity whose fields are filled in. unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    protected T target;

    /**
     * These are held apart from the target's fields because unbind nulls the target's fields first
     * and still needs these views to remove their click listeners.
     */
    private View linearGoldColllectPariseView;
    private View linearGoldColllectNumView;
    private View goBackView;
    private View linearGoldColllectLeaveWorldView;

    @UiThread
    public GoldHBDetialsActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // The quoted description only appears in the exception thrown when source has no view with
        // this id or the view is not a WebView, so a layout mismatch fails here at bind time and
        // not later as a null field.
        target.goldCollectWebview = Utils.findRequiredViewAsType(source, R.id.gold_collect_webview, "field 'goldCollectWebview'", WebView.class);
        // Looked up as a plain View and then cast, because the same view is both stored in a field
        // and given a click listener.
        View view2 = Utils.findRequiredView(source, R.id.linear_gold_colllect_parise, "field 'linearGoldColllectParise' and method 'onClick'");
        target.linearGoldColllectParise = Utils.castView(view2, R.id.linear_gold_colllect_parise, "field 'linearGoldColllectParise'", LinearLayout.class);
        linearGoldColllectPariseView = view2;
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so
        // a fast double tap reaches onClick once.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four clickable views share target.onClick, which has to tell them apart by
                // view id.
                target.onClick(p0);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.linear_gold_colllect_num, "field 'linearGoldColllectNum' and method 'onClick'");
        target.linearGoldColllectNum = Utils.castView(view3, R.id.linear_gold_colllect_num, "field 'linearGoldColllectNum'", LinearLayout.class);
        linearGoldColllectNumView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The share layout is only bound here and gets no click listener.
        target.linearGoldColllectShare = Utils.findRequiredViewAsType(source, R.id.linear_gold_colllect_share, "field 'linearGoldColllectShare'", LinearLayout.class);
        target.goldCollectPraise = Utils.findRequiredViewAsType(source, R.id.gold_collect_praise, "field 'goldCollectPraise'", ImageView.class);
        target.goldCollectNum = Utils.findRequiredViewAsType(source, R.id.gold_collect_num, "field 'goldCollectNum'", ImageView.class);
        target.goldCollectPraiseTv = Utils.findRequiredViewAsType(source, R.id.gold_collect_praise_tv, "field 'goldCollectPraiseTv'", TextView.class);
        target.goldCollectTv = Utils.findRequiredViewAsType(source, R.id.gold_collect_tv, "field 'goldCollectTv'", TextView.class);
        View view4 = Utils.findRequiredView(source, R.id.go_back, "field 'goBack' and method 'onClick'");
        target.goBack = Utils.castView(view4, R.id.go_back, "field 'goBack'", RelativeLayout.class);
        goBackView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivToolbarRight = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_right, "field 'ivToolbarRight'", ImageView.class);
        target.toolbarRight = Utils.findRequiredViewAsType(source, R.id.toolbar_right, "field 'toolbarRight'", RelativeLayout.class);
        target.ivToolbarRightTwo = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_right_two, "field 'ivToolbarRightTwo'", ImageView.class);
        target.toolbarRightTwo = Utils.findRequiredViewAsType(source, R.id.toolbar_right_two, "field 'toolbarRightTwo'", RelativeLayout.class);
        // toolbarTitle is bound as an ImageView, while the title text lives in toolbarTitleTv.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", ImageView.class);
        target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.goldCollectLeaveWorld = Utils.findRequiredViewAsType(source, R.id.gold_collect_leave_world, "field 'goldCollectLeaveWorld'", ImageView.class);
        target.goldCollectLeaveWorldTv = Utils.findRequiredViewAsType(source, R.id.gold_collect_leave_world_tv, "field 'goldCollectLeaveWorldTv'", TextView.class);
        View view5 = Utils.findRequiredView(source, R.id.linear_gold_colllect_leave_world, "field 'linearGoldColllectLeaveWorld' and method 'onClick'");
        target.linearGoldColllectLeaveWorld = Utils.castView(view5, R.id.linear_gold_colllect_leave_world, "field 'linearGoldColllectLeaveWorld'", LinearLayout.class);
        linearGoldColllectLeaveWorldView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Keeps unbind from running twice, since the view references below are already null after
        // the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this, any activity code that reads these fields sees null.
        target.goldCollectWebview = null;
        target.linearGoldColllectParise = null;
        target.linearGoldColllectNum = null;
        target.linearGoldColllectShare = null;
        target.goldCollectPraise = null;
        target.goldCollectNum = null;
        target.goldCollectPraiseTv = null;
        target.goldCollectTv = null;
        target.goBack = null;
        target.ivToolbarRight = null;
        target.toolbarRight = null;
        target.ivToolbarRightTwo = null;
        target.toolbarRightTwo = null;
        target.toolbarTitle = null;
        target.toolbarTitleTv = null;
        target.toolbar = null;
        target.goldCollectLeaveWorld = null;
        target.goldCollectLeaveWorldTv = null;
        target.linearGoldColllectLeaveWorld = null;

        // The listeners are removed through the binder's own references, because the matching
        // target fields were nulled above.
        linearGoldColllectPariseView.setOnClickListener(null);
        linearGoldColllectPariseView = null;
        linearGoldColllectNumView.setOnClickListener(null);
        linearGoldColllectNumView = null;
        goBackView.setOnClickListener(null);
        goBackView = null;
        linearGoldColllectLeaveWorldView.setOnClickListener(null);
        linearGoldColllectLeaveWorldView = null;
        // Cleared last, so a later unbind call hits the guard at the top.
        this.target = null;
    }
}
