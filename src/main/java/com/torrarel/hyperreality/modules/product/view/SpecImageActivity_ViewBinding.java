/*
 * Connects the twenty-two bound view fields of SpecImageActivity to views found by id under a
 * source view, and releases them on unbind. The constructor assigns every field before it returns,
 * so the activity can use them right after binding. unbind sets each field back to null and then
 * drops the target, after which this binding cannot be used again.
 */
package com.torrarel.hyperreality.modules.product.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.views.MyBtn;
import com.facebook.drawee.view.SimpleDraweeView;

public class SpecImageActivity_ViewBinding<T extends SpecImageActivity> implements Unbinder {
  /**
   * Set only between construction and unbind; null marks a binding that has already been cleared.
   */
  protected T target;

  /**
   * Marked for the UI thread because it looks up and holds views, which Android allows only on
   * that thread.
   */
  @UiThread
  public SpecImageActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is of another class, so the
    // layout used with this activity must contain every one of these ids.
    target.pro_name_tv = Utils.findRequiredViewAsType(source, R.id.pro_name_tv, "field 'pro_name_tv'", TextView.class);
    target.pro_icon_img = Utils.findRequiredViewAsType(source, R.id.pro_icon_img, "field 'pro_icon_img'", SimpleDraweeView.class);
    target.pro_grams_title = Utils.findRequiredViewAsType(source, R.id.pro_grams_title, "field 'pro_grams_title'", TextView.class);
    target.pro_grams_tv = Utils.findRequiredViewAsType(source, R.id.pro_grams_tv, "field 'pro_grams_tv'", TextView.class);
    target.pro_price_tv = Utils.findRequiredViewAsType(source, R.id.pro_price_tv, "field 'pro_price_tv'", TextView.class);
    target.pro_specname_tv = Utils.findRequiredViewAsType(source, R.id.pro_specname_tv, "field 'pro_specname_tv'", TextView.class);
    target.pro_size_tv = Utils.findRequiredViewAsType(source, R.id.pro_size_tv, "field 'pro_size_tv'", TextView.class);
    target.pro_limitation_tv = Utils.findRequiredViewAsType(source, R.id.pro_limitation_tv, "field 'pro_limitation_tv'", TextView.class);
    target.pro_material_tv = Utils.findRequiredViewAsType(source, R.id.pro_material_tv, "field 'pro_material_tv'", TextView.class);
    // The order here differs from the declaration order in the activity; each assignment stands
    // alone, so the order has no effect.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scr, "field 'scrollView'", ScrollView.class);
    target.save_tv = Utils.findRequiredViewAsType(source, R.id.save_tv, "field 'save_tv'", TextView.class);
    target.share_tv = Utils.findRequiredViewAsType(source, R.id.share_tv, "field 'share_tv'", TextView.class);
    target.backMybtn = Utils.findRequiredViewAsType(source, R.id.back_mybtn, "field 'backMybtn'", MyBtn.class);
    target.backzoneLayout = Utils.findRequiredViewAsType(source, R.id.backzone_layout, "field 'backzoneLayout'", RelativeLayout.class);
    target.titletextTv = Utils.findRequiredViewAsType(source, R.id.titletext_tv, "field 'titletextTv'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.menuMybtn = Utils.findRequiredViewAsType(source, R.id.menu_mybtn, "field 'menuMybtn'", MyBtn.class);
    target.markBtn = Utils.findRequiredViewAsType(source, R.id.mark_btn, "field 'markBtn'", MyBtn.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", MyBtn.class);
    target.menuLayout = Utils.findRequiredViewAsType(source, R.id.menu_layout, "field 'menuLayout'", RelativeLayout.class);
    target.proImgLayout = Utils.findRequiredViewAsType(source, R.id.pro_img_layout, "field 'proImgLayout'", LinearLayout.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Once these are null, the activity no longer holds its views, and any later access to these
    // fields gets null.
    target.pro_name_tv = null;
    target.pro_icon_img = null;
    target.pro_grams_title = null;
    target.pro_grams_tv = null;
    target.pro_price_tv = null;
    target.pro_specname_tv = null;
    target.pro_size_tv = null;
    target.pro_limitation_tv = null;
    target.pro_material_tv = null;
    target.scrollView = null;
    target.save_tv = null;
    target.share_tv = null;
    target.backMybtn = null;
    target.backzoneLayout = null;
    target.titletextTv = null;
    target.titleLayout = null;
    target.menuMybtn = null;
    target.markBtn = null;
    target.shareBtn = null;
    target.menuLayout = null;
    target.proImgLayout = null;
    target.line = null;

    // Cleared last, so the check above rejects any further call.
    this.target = null;
  }
}
