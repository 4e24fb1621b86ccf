/*
 * Looks up Pro3DShowAty's title bar, tab and pager views by id in a given root and assigns them to
 * its fields; unbind sets each one back to null. No listeners are attached, so click handling for
 * these views lives elsewhere.
 */
package com.torrarel.hyperreality.modules.product.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrarel.hyperreality.R;

import me.grantland.widget.AutofitTextView;

public class Pro3DShowAty_ViewBinding<T extends Pro3DShowAty> implements Unbinder {
   /**
    * Held until unbind; a null value afterward marks the binding as cleared.
    */
   protected T target;

  @UiThread
  public Pro3DShowAty_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view found is not the stated type,
    // so the layout must contain all eight views.
    target.layout_all = Utils.findRequiredViewAsType(source, R.id.layout_all, "field 'layout_all'", LinearLayout.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'backImg'", TextView.class);
    target.backZone = Utils.findRequiredViewAsType(source, R.id.back_zone, "field 'backZone'", RelativeLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", AutofitTextView.class);
    target.operateZone = Utils.findRequiredViewAsType(source, R.id.operate_zone, "field 'operateZone'", RelativeLayout.class);
    target.operateLayout = Utils.findRequiredViewAsType(source, R.id.operate_layout, "field 'operateLayout'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    // Typed as MySetScrollViewPager, so the activity can switch paging on and off through
    // setScrollble.
    target.outer_view_pager = Utils.findRequiredViewAsType(source, R.id.outer_view_pager, "field 'outer_view_pager'", MySetScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout_all = null;
    target.backImg = null;
    target.backZone = null;
    target.titleText = null;
    target.operateZone = null;
    target.operateLayout = null;
    target.tabLayout = null;
    target.outer_view_pager = null;

    this.target = null;
  }
}
