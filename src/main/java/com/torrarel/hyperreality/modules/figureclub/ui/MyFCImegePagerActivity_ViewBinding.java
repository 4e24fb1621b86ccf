/*
 * Connects MyFCImegePagerActivity's six annotated fields to views found by ID, and sends
 * back-button clicks to onViewClicked, which finishes the activity. The back view is kept so that
 * unbind can remove its listener. unbind then nulls every bound field, and it throws if called
 * again after the target has been cleared.
 */
package com.torrarel.hyperreality.modules.figureclub.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.figureclub.view.HackyViewPager;

public class MyFCImegePagerActivity_ViewBinding<T extends MyFCImegePagerActivity> implements Unbinder {
  protected T target;

  /**
   * The back button view, held only so that unbind can clear its click listener.
   */
  private View view2131296614;

  @UiThread
  public MyFCImegePagerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.clubImagePager = Utils.findRequiredViewAsType(source, R.id.club_image_pager, "field 'clubImagePager'", HackyViewPager.class);
    target.rlPicPagerA = Utils.findRequiredViewAsType(source, R.id.rl_picPagerA, "field 'rlPicPagerA'", RelativeLayout.class);
    // The back view fills the goBack field and also receives the click listener, which is why it
    // is looked up as a plain View first and cast afterwards.
    view = Utils.findRequiredView(source, R.id.go_back, "field 'goBack' and method 'onViewClicked'");
    target.goBack = Utils.castView(view, R.id.go_back, "field 'goBack'", RelativeLayout.class);
    view2131296614 = view;
    // DebouncingOnClickListener filters repeated clicks. The clicked view is not passed on because
    // onViewClicked takes no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
    target.tvFfDetailsTime = Utils.findRequiredViewAsType(source, R.id.tv_ff_details_time, "field 'tvFfDetailsTime'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.clubImagePager = null;
    target.rlPicPagerA = null;
    target.goBack = null;
    target.toolbarTitleTv = null;
    target.tvFfDetailsTime = null;
    target.toolbar = null;

    // Detaching the listener before dropping the reference stops later taps from calling into the
    // released activity.
    view2131296614.setOnClickListener(null);
    view2131296614 = null;

    this.target = null;
  }
}
