/*
 * Wires the views of a FigureClubSearchDetialsActivity layout into the activity's fields and
 * connects two of them to its click handler. The constructor looks up each required view under the
 * source view by id, casts it to the field's type and stores it on the target. The go_back and
 * tv_compile views also get debounced listeners that forward to target.onViewClicked. unbind
 * reverses all of this: it nulls every field, detaches both listeners and clears the target, so it
 * can succeed only once per binding.
 */
package com.torrarel.hyperreality.modules.figureclub.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarel.hyperreality.R;
import com.shizhefei.view.largeimage.LargeImageView;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

public class FigureClubSearchDetialsActivity_ViewBinding<T extends FigureClubSearchDetialsActivity> implements Unbinder {
    /**
     * Held until unbind runs. A null value marks the binding as cleared and makes a second unbind
     * throw.
     */
    protected T target;

    /**
     * The two clickable views are kept only so that unbind can remove the listeners set on them.
     */
    private View goBackClickView;
    private View tvCompileClickView;

    @UiThread
    public FigureClubSearchDetialsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if no view with this id exists under source, and the quoted text
        // names the field and method in that error. The same local variable is reused for
        // tv_compile further down.
        view = Utils.findRequiredView(source, R.id.go_back, "field 'goBack' and method 'onViewClicked'");
        target.goBack = Utils.castView(view, R.id.go_back, "field 'goBack'", RelativeLayout.class);
        goBackClickView = view;
        // Both listeners call the same onViewClicked, so the target must tell the go-back view and
        // the compile view apart by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views without a click handler are looked up and cast in one call. A missing view, or a
        // view of another class, fails here rather than later in the activity.
        target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_compile, "field 'tvCompile' and method 'onViewClicked'");
        target.tvCompile = Utils.castView(view, R.id.tv_compile, "field 'tvCompile'", TextView.class);
        tvCompileClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
        target.tvFfDetailsTitle = Utils.findRequiredViewAsType(source, R.id.tv_ff_details_title, "field 'tvFfDetailsTitle'", TextView.class);
        target.tvFfDetailsTime = Utils.findRequiredViewAsType(source, R.id.tv_ff_details_time, "field 'tvFfDetailsTime'", TextView.class);
        target.ivDetialsDownload = Utils.findRequiredViewAsType(source, R.id.iv_detials_download, "field 'ivDetialsDownload'", LargeImageView.class);
        target.progressBarClubImageLoading = Utils.findRequiredViewAsType(source, R.id.progress_bar_club_image_loading, "field 'progressBarClubImageLoading'", RingProgressBar.class);
        target.tvDetialsIntro = Utils.findRequiredViewAsType(source, R.id.tv_detials_intro, "field 'tvDetialsIntro'", TextView.class);
        target.ivDetialsLikeImg = Utils.findRequiredViewAsType(source, R.id.iv_detials_like_img, "field 'ivDetialsLikeImg'", ImageView.class);
        target.tvDetialsLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_detials_like_count, "field 'tvDetialsLikeCount'", TextView.class);
        target.llDetialsClick = Utils.findRequiredViewAsType(source, R.id.ll_detials_click, "field 'llDetialsClick'", LinearLayout.class);
        target.tvDetialsAuthor = Utils.findRequiredViewAsType(source, R.id.tv_detials_author, "field 'tvDetialsAuthor'", TextView.class);
        target.ivFfHead = Utils.findRequiredViewAsType(source, R.id.iv_ff_head, "field 'ivFfHead'", ImageView.class);
        target.tvFfDetailsNickName = Utils.findRequiredViewAsType(source, R.id.tv_ff_details_nickName, "field 'tvFfDetailsNickName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second call, when target and both listener views are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.goBack = null;
        target.toolbarTitleTv = null;
        target.tvCompile = null;
        target.toolbar = null;
        target.tvFfDetailsTitle = null;
        target.tvFfDetailsTime = null;
        target.ivDetialsDownload = null;
        target.progressBarClubImageLoading = null;
        target.tvDetialsIntro = null;
        target.ivDetialsLikeImg = null;
        target.tvDetialsLikeCount = null;
        target.llDetialsClick = null;
        target.tvDetialsAuthor = null;
        target.ivFfHead = null;
        target.tvFfDetailsNickName = null;

        // Removing the listeners drops the anonymous listeners' reference to target, so the
        // activity can no longer be reached through these views.
        goBackClickView.setOnClickListener(null);
        goBackClickView = null;
        tvCompileClickView.setOnClickListener(null);
        tvCompileClickView = null;

        this.target = null;
    }
}
