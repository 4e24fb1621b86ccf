/*
 * ButterKnife binding for SubjectActivity: the constructor looks up each required view by id in
 * the source view, checks its class and stores it in the matching package-visible activity field,
 * and unbind sets those same fields back to null so the views can be released.
 */
package com.torrarel.hyperreality.modules.product.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrarel.hyperreality.R;

public class SubjectActivity_ViewBinding<T extends SubjectActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup fails with an error naming the field when the view is missing or of another class.
   */
  @UiThread
  public SubjectActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.arrowLeft = Utils.findRequiredViewAsType(source, R.id.arrow_left, "field 'arrowLeft'", RelativeLayout.class);
    target.arrowRight = Utils.findRequiredViewAsType(source, R.id.arrow_right, "field 'arrowRight'", RelativeLayout.class);
    target.gotoPro = Utils.findRequiredViewAsType(source, R.id.goto_pro, "field 'gotoPro'", ImageView.class);
    target.backZone = Utils.findRequiredViewAsType(source, R.id.back_zone, "field 'backZone'", RelativeLayout.class);
    target.shareLayout = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'shareLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind is rejected, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleText = null;
    target.viewPager = null;
    target.arrowLeft = null;
    target.arrowRight = null;
    target.gotoPro = null;
    target.backZone = null;
    target.shareLayout = null;

    this.target = null;
  }
}
