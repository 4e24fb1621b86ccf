/*
 * Binds CNAdPagerAty's image, ad and countdown text views from the layout by id, and throws when
 * one is missing or has another type. unbind clears the three fields and target, so a second call
 * throws.
 */
package com.torrarel.hyperreality.modules.ad;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrarel.hyperreality.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class CNAdPagerAty_ViewBinding<T extends CNAdPagerAty> implements Unbinder {
  protected T target;

  @UiThread
  public CNAdPagerAty_ViewBinding(T target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imageView'", ImageView.class);
    // adPager must be a SimpleDraweeView, because CNAdPagerAty loads the ad image into it by URI.
    target.adPager = Utils.findRequiredViewAsType(source, R.id.ad_pager, "field 'adPager'", SimpleDraweeView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.adPager = null;
    target.timeTv = null;

    this.target = null;
  }
}
