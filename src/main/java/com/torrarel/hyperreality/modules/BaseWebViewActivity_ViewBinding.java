/*
 * Connects BaseWebViewActivity's annotated view fields to the views of its inflated layout and
 * wires the go_back click to onViewClicked. The constructor looks up each required id and casts
 * it, and fails at once if the layout lacks one. unbind reverses this by nulling every field and
 * removing the click listener. It can run only once, since a second call finds target already null
 * and throws.
 */
package com.torrarel.hyperreality.modules;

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

public class BaseWebViewActivity_ViewBinding<T extends BaseWebViewActivity> implements Unbinder {
  protected T target;

  /**
   * Kept separately so unbind can still detach the listener after target.goBack has been nulled.
   */
  private View goBackView;

  @UiThread
  public BaseWebViewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Writes straight into the target's fields, so those @BindView fields cannot be private.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.go_back, "field 'goBack' and method 'onViewClicked'");
    target.goBack = Utils.castView(view, R.id.go_back, "field 'goBack'", RelativeLayout.class);
    goBackView = view;
    // Debounced listener that forwards the clicked view to onViewClicked, which switches on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.closeAll = Utils.findRequiredViewAsType(source, R.id.close_all, "field 'closeAll'", RelativeLayout.class);
    target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.tvScreenshot = Utils.findRequiredViewAsType(source, R.id.tv_screenshot, "field 'tvScreenshot'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;
    target.progress = null;
    target.goBack = null;
    target.closeAll = null;
    target.toolbarTitleTv = null;
    target.toolbar = null;
    target.tvScreenshot = null;

    goBackView.setOnClickListener(null);
    goBackView = null;

    this.target = null;
  }
}
