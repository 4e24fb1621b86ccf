/*
 * Binds the activity's eleven views and sends clicks from four of them (edit, both tabs, back) to
 * onViewClicked. The four clickable views are kept in fields so unbind can remove their listeners
 * before dropping the references.
 */
package com.torrarel.hyperreality.modules.figureclub.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarel.hyperreality.R;

public class MyFigureClubActivity_ViewBinding<T extends MyFigureClubActivity> implements Unbinder {
  protected T target;

  private View tvCompileView;
  private View rlDownloadImgView;
  private View rlUploadingImgView;
  private View goBackView;

  @UiThread
  public MyFigureClubActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view. It is looked up as a plain View first, so the error text can
    // name both the field and the click method before the cast.
    View view;
    target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_compile, "field 'tvCompile' and method 'onViewClicked'");
    target.tvCompile = Utils.castView(view, R.id.tv_compile, "field 'tvCompile'", TextView.class);
    tvCompileView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous debounced
    // click has been re-enabled. The flag is shared by all such views, so fast taps on different
    // tabs can be ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.tvDownloadImg = Utils.findRequiredViewAsType(source, R.id.tv_download_img, "field 'tvDownloadImg'", TextView.class);
    // The underline views are bound as plain View with no cast; only their visibility is changed.
    target.viewDownloadImg = Utils.findRequiredView(source, R.id.view_download_img, "field 'viewDownloadImg'");
    view = Utils.findRequiredView(source, R.id.rl_download_img, "field 'rlDownloadImg' and method 'onViewClicked'");
    target.rlDownloadImg = Utils.castView(view, R.id.rl_download_img, "field 'rlDownloadImg'", RelativeLayout.class);
    rlDownloadImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUploadingImg = Utils.findRequiredViewAsType(source, R.id.tv_uploading_img, "field 'tvUploadingImg'", TextView.class);
    target.viewUploadingImg = Utils.findRequiredView(source, R.id.view_uploading_img, "field 'viewUploadingImg'");
    view = Utils.findRequiredView(source, R.id.rl_uploading_img, "field 'rlUploadingImg' and method 'onViewClicked'");
    target.rlUploadingImg = Utils.castView(view, R.id.rl_uploading_img, "field 'rlUploadingImg'", RelativeLayout.class);
    rlUploadingImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_back, "field 'goBack' and method 'onViewClicked'");
    target.goBack = Utils.castView(view, R.id.go_back, "field 'goBack'", RelativeLayout.class);
    goBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flMyFcFrameLayout = Utils.findRequiredViewAsType(source, R.id.fl_my_fc_frameLayout, "field 'flMyFcFrameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitleTv = null;
    target.tvCompile = null;
    target.toolbar = null;
    target.tvDownloadImg = null;
    target.viewDownloadImg = null;
    target.rlDownloadImg = null;
    target.tvUploadingImg = null;
    target.viewUploadingImg = null;
    target.rlUploadingImg = null;
    target.goBack = null;
    target.flMyFcFrameLayout = null;

    // The listeners are cleared before the fields are nulled, so the views no longer hold the
    // anonymous listeners, which keep a reference to the activity.
    tvCompileView.setOnClickListener(null);
    tvCompileView = null;
    rlDownloadImgView.setOnClickListener(null);
    rlDownloadImgView = null;
    rlUploadingImgView.setOnClickListener(null);
    rlUploadingImgView = null;
    goBackView.setOnClickListener(null);
    goBackView = null;

    this.target = null;
  }
}
