/*
 * Looks up ProductFragment's views by id under a given root and stores them in its fields; unbind
 * nulls each one. No click listeners are attached here. The fields include a SimpleDraweeView, a
 * RecyclerView, a SwipeRefreshLayout, several RelativeLayouts paired with TextViews, and a few
 * LinearLayouts.
 */
package com.torrarel.hyperreality.modules.product.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrarel.hyperreality.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ProductFragment_ViewBinding<T extends ProductFragment> implements Unbinder {
   /**
    * Set by the constructor and cleared by unbind; a null value means the binding was already
    * released.
    */
   protected T target;

  /**
   * The fragment's view must already be inflated, because every id is looked up in source.
   */
  @UiThread
  public ProductFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, if the id is missing from source or the
    // view has a different class, so all twenty-one views must exist in the layout.
    target.logoImg = Utils.findRequiredViewAsType(source, R.id.logo_img, "field 'logoImg'", SimpleDraweeView.class);
    target.backZone = Utils.findRequiredViewAsType(source, R.id.back_zone, "field 'backZone'", RelativeLayout.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
    target.operateZone = Utils.findRequiredViewAsType(source, R.id.operate_zone, "field 'operateZone'", RelativeLayout.class);
    target.proRv = Utils.findRequiredViewAsType(source, R.id.pro_rv, "field 'proRv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.father_layout = Utils.findRequiredViewAsType(source, R.id.father_layout, "field 'father_layout'", LinearLayout.class);
    target.top_layout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'top_layout'", LinearLayout.class);
    target.listOperaLayoutSecond = Utils.findRequiredViewAsType(source, R.id.list_opera_layout_second, "field 'listOperaLayoutSecond'", LinearLayout.class);
    target.bottomLine = Utils.findRequiredViewAsType(source, R.id.bottom_line, "field 'bottomLine'", TextView.class);
    // The h_ fields come in groups of a RelativeLayout with one or two TextViews: h_recommend with
    // its text, h_select and h_price each with text and icon, and h_listLayoutSwift with an icon.
    // The binding only stores them and leaves their behaviour to the fragment.
    target.h_listLayoutSwift = Utils.findRequiredViewAsType(source, R.id.h_list_layout_swift, "field 'h_listLayoutSwift'", RelativeLayout.class);
    target.h_layoutSwiftIcon = Utils.findRequiredViewAsType(source, R.id.h_layout_swift_icon, "field 'h_layoutSwiftIcon'", TextView.class);
    target.h_recommend = Utils.findRequiredViewAsType(source, R.id.h_recommend, "field 'h_recommend'", RelativeLayout.class);
    target.h_recommendText = Utils.findRequiredViewAsType(source, R.id.h_recommend_text, "field 'h_recommendText'", TextView.class);
    target.h_select = Utils.findRequiredViewAsType(source, R.id.h_select, "field 'h_select'", RelativeLayout.class);
    target.h_selectText = Utils.findRequiredViewAsType(source, R.id.h_select_text, "field 'h_selectText'", TextView.class);
    target.h_selectIcon = Utils.findRequiredViewAsType(source, R.id.h_select_icon, "field 'h_selectIcon'", TextView.class);
    target.h_price = Utils.findRequiredViewAsType(source, R.id.h_price, "field 'h_price'", RelativeLayout.class);
    target.h_priceText = Utils.findRequiredViewAsType(source, R.id.h_price_text, "field 'h_priceText'", TextView.class);
    target.h_priceIcon = Utils.findRequiredViewAsType(source, R.id.h_price_icon, "field 'h_priceIcon'", TextView.class);
    target.no_pro_alert_layout = Utils.findRequiredViewAsType(source, R.id.no_pro_alert_layout, "field 'no_pro_alert_layout'", LinearLayout.class);
  }

  /**
   * Releases the view references so the fragment stops holding the old view tree.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field assigned in the constructor is cleared here, so a field added to one list must
    // be added to the other.
    target.logoImg = null;
    target.backZone = null;
    target.searchLayout = null;
    target.operateZone = null;
    target.proRv = null;
    target.refreshLayout = null;
    target.father_layout = null;
    target.top_layout = null;
    target.listOperaLayoutSecond = null;
    target.bottomLine = null;
    target.h_listLayoutSwift = null;
    target.h_layoutSwiftIcon = null;
    target.h_recommend = null;
    target.h_recommendText = null;
    target.h_select = null;
    target.h_selectText = null;
    target.h_selectIcon = null;
    target.h_price = null;
    target.h_priceText = null;
    target.h_priceIcon = null;
    target.no_pro_alert_layout = null;

    // Clearing target last also drops this binding's reference to the fragment.
    this.target = null;
  }
}
