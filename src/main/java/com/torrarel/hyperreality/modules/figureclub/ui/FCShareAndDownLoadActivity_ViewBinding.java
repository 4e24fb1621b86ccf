/*
 * Binds the share-and-download screen's views to fields of the target activity when constructed,
 * and releases them again in unbind. The constructor looks up each required view by id in the
 * source view and casts it to the field's type, so a missing view or a view of the wrong type
 * fails at bind time rather than later. The go_back view also gets a debouncing click listener
 * that forwards the clicked view to the activity's onViewClicked(View). unbind nulls every bound
 * field, detaches that listener and clears the target, so calling it a second time throws.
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

/**
 * The type parameter lets the same binding fill in the fields of any subclass of the activity.
 */
public class FCShareAndDownLoadActivity_ViewBinding<T extends FCShareAndDownLoadActivity> implements Unbinder {
  /**
   * Stays set from construction until unbind; unbind treats a null target as proof that the
   * bindings were already cleared.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener it installs.
   */
  private View goBackView;

  @UiThread
  public FCShareAndDownLoadActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the error message that is raised when the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.go_back, "field 'goBack' and method 'onViewClicked'");
    // castView throws if the view found for go_back is not a RelativeLayout.
    target.goBack = Utils.castView(view, R.id.go_back, "field 'goBack'", RelativeLayout.class);
    goBackView = view;
    // The debouncing listener suppresses repeated clicks in quick succession, so a double tap
    // reaches the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so the handler can tell which view fired.
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one step; each of the following
    // assignments fails the whole bind if its id is absent.
    target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
    target.tvCompile = Utils.findRequiredViewAsType(source, R.id.tv_compile, "field 'tvCompile'", TextView.class);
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
    // Guards against a second unbind, since the fields below would already be null.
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

    // Removing the listener drops the anonymous class's reference to the target activity.
    goBackView.setOnClickListener(null);
    goBackView = null;

    // Clearing the target is what arms the guard at the top of this method.
    this.target = null;
  }
}
