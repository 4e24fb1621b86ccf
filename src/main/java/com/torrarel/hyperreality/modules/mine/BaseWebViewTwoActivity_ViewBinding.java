/*
 * Connects the activity's seven view fields to the inflated layout by id and gives go_back and
 * close_all click listeners that forward to onViewClicked. unbind undoes all of it. The required
 * lookups throw when an id is missing or has the wrong view type, so the layout must contain every
 * one of these ids. The two stored view fields keep the clickable views so unbind can remove their
 * listeners.
 */
package com.torrarel.hyperreality.modules.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarel.hyperreality.R;

public class BaseWebViewTwoActivity_ViewBinding<T extends BaseWebViewTwoActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the go_back view so unbind can detach its listener.
   */
  private View view2131296614;

  private View view2131296454;

  @UiThread
  public BaseWebViewTwoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.go_back, "field 'goBack' and method 'onViewClicked'");
    target.goBack = Utils.castView(view, R.id.go_back, "field 'goBack'", RelativeLayout.class);
    view2131296614 = view;
    // The debouncing listener ignores further clicks until its reset is posted to the main thread,
    // so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_all, "field 'closeAll' and method 'onViewClicked'");
    target.closeAll = Utils.castView(view, R.id.close_all, "field 'closeAll'", RelativeLayout.class);
    view2131296454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.tvScreenshot = Utils.findRequiredViewAsType(source, R.id.tv_screenshot, "field 'tvScreenshot'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.mWebView = null;
    target.progress = null;
    target.goBack = null;
    target.closeAll = null;
    target.toolbarTitleTv = null;
    target.toolbar = null;
    target.tvScreenshot = null;

    // Clearing the listeners drops the anonymous classes that hold target.
    view2131296614.setOnClickListener(null);
    view2131296614 = null;
    view2131296454.setOnClickListener(null);
    view2131296454 = null;

    this.target = null;
  }
}
