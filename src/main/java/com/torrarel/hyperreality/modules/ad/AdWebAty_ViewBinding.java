/*
 * Binds AdWebAty's web view and back layout to the layout's views by id, and throws if either is
 * missing. unbind nulls both fields, and a second call throws because target is already cleared.
 */
package com.torrarel.hyperreality.modules.ad;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrarel.hyperreality.R;

public class AdWebAty_ViewBinding<T extends AdWebAty> implements Unbinder {
  protected T target;

  @UiThread
  public AdWebAty_ViewBinding(T target, View source) {
    this.target = target;

    // Direct field writes require the target's fields to be non-private.
    target.adWebView = Utils.findRequiredViewAsType(source, R.id.ad_webView, "field 'adWebView'", WebView.class);
    target.backLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'backLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.adWebView = null;
    target.backLayout = null;

    this.target = null;
  }
}
