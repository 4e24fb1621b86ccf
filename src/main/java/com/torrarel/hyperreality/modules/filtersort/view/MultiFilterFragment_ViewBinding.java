/*
 * Connects MultiFilterFragment's view fields to the inflated layout. The constructor looks up each
 * of the nine views by id and type and assigns it to the target, and unbind sets them all back to
 * null. unbind works once; a second call finds target already null and throws
 * IllegalStateException.
 */
package com.torrarel.hyperreality.modules.filtersort.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.views.MultiLineRadioGroup;

public class MultiFilterFragment_ViewBinding<T extends MultiFilterFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MultiFilterFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the layout lacks the id or the view has
    // another type.
    target.cBText = Utils.findRequiredViewAsType(source, R.id.c_b_text, "field 'cBText'", TextView.class);
    target.companyTv = Utils.findRequiredViewAsType(source, R.id.company_tv, "field 'companyTv'", TextView.class);
    target.chooseCompanyLayout = Utils.findRequiredViewAsType(source, R.id.choose_company_layout, "field 'chooseCompanyLayout'", LinearLayout.class);
    target.materialRg = Utils.findRequiredViewAsType(source, R.id.material_rg, "field 'materialRg'", MultiLineRadioGroup.class);
    target.lowPrice = Utils.findRequiredViewAsType(source, R.id.low_price, "field 'lowPrice'", EditText.class);
    target.topPrice = Utils.findRequiredViewAsType(source, R.id.top_price, "field 'topPrice'", EditText.class);
    target.priceRg = Utils.findRequiredViewAsType(source, R.id.price_rg, "field 'priceRg'", MultiLineRadioGroup.class);
    target.restoreBtn = Utils.findRequiredViewAsType(source, R.id.restore_btn, "field 'restoreBtn'", Button.class);
    target.sureBtn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sureBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cBText = null;
    target.companyTv = null;
    target.chooseCompanyLayout = null;
    target.materialRg = null;
    target.lowPrice = null;
    target.topPrice = null;
    target.priceRg = null;
    target.restoreBtn = null;
    target.sureBtn = null;

    // Clearing target is what makes a repeated unbind throw.
    this.target = null;
  }
}
