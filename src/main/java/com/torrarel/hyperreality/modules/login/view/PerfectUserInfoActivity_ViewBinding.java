/*
 * Fills PerfectUserInfoActivity's annotated view fields from the given root view and clears them
 * again in unbind. Each lookup uses ButterKnife's required form, which throws, naming the field,
 * when the id is not found, and the typed lookups also fail when the view has another class.
 * unbind can run once per binding, since it nulls target and a second call throws.
 */
package com.torrarel.hyperreality.modules.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrarel.hyperreality.R;

public class PerfectUserInfoActivity_ViewBinding<T extends PerfectUserInfoActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; it becomes null after unbind, which marks the bindings
   * as cleared.
   */
  protected T target;

  @UiThread
  public PerfectUserInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.usernameEt = Utils.findRequiredViewAsType(source, R.id.username_edt, "field 'usernameEt'", EditText.class);
    target.position_rg = Utils.findRequiredViewAsType(source, R.id.position_rg, "field 'position_rg'", RadioGroup.class);
    target.chooseComPany = Utils.findRequiredViewAsType(source, R.id.choose_company_layout, "field 'chooseComPany'", LinearLayout.class);
    target.chooseBank = Utils.findRequiredViewAsType(source, R.id.choose_bank_layout, "field 'chooseBank'", LinearLayout.class);
    target.customer_manager_rb = Utils.findRequiredViewAsType(source, R.id.customer_manager_rb, "field 'customer_manager_rb'", RadioButton.class);
    target.company_service_rb = Utils.findRequiredViewAsType(source, R.id.company_service_rb, "field 'company_service_rb'", RadioButton.class);
    // The four divider lines are bound as plain View, so only their presence is checked, not their
    // class.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
    target.bankNameTv = Utils.findRequiredViewAsType(source, R.id.bankName_tv, "field 'bankNameTv'", TextView.class);
    target.companyTv = Utils.findRequiredViewAsType(source, R.id.company_tv, "field 'companyTv'", TextView.class);
    target.sureBtn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sureBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise silently do nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to the view tree.
    target.usernameEt = null;
    target.position_rg = null;
    target.chooseComPany = null;
    target.chooseBank = null;
    target.customer_manager_rb = null;
    target.company_service_rb = null;
    target.line1 = null;
    target.line2 = null;
    target.line3 = null;
    target.line4 = null;
    target.bankNameTv = null;
    target.companyTv = null;
    target.sureBtn = null;

    this.target = null;
  }
}
