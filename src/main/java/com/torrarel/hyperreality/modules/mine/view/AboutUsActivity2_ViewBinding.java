/*
 * Butter Knife binding for the about-us screen. The constructor finds about_us_pager as a
 * ViewPager and indicator_layout as a LinearLayout and stores them in the activity's viewPager and
 * linearLayout. It fails if either view is missing or has another type. unbind nulls both fields
 * and the target, and a second call throws IllegalStateException.
 */
package com.torrarel.hyperreality.modules.mine.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrarel.hyperreality.R;

public class AboutUsActivity2_ViewBinding<T extends AboutUsActivity2> implements Unbinder {
  protected T target;

  @UiThread
  public AboutUsActivity2_ViewBinding(T target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.about_us_pager, "field 'viewPager'", ViewPager.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.indicator_layout, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.linearLayout = null;

    this.target = null;
  }
}
