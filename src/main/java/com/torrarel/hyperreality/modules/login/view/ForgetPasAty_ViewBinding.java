/*
 * ButterKnife binding for ForgetPasAty. The constructor looks up each of the 17 views by id in the
 * source view and stores it in the matching package-visible activity field; unbind sets those same
 * fields back to null. Each lookup goes through findRequiredViewAsType, which throws if the id is
 * absent from the layout or the view is not of the stated class, naming the field in the message.
 * ButterKnife.bind(this) in ForgetPasAty creates an instance of this class by its name.
 */
package com.torrarel.hyperreality.modules.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.views.MyBtn;

public class ForgetPasAty_ViewBinding<T extends ForgetPasAty> implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public ForgetPasAty_ViewBinding(T target, View source) {
    this.target = target;

    // Fields are assigned in this fixed order. A missing or mistyped view stops the constructor at
    // its line, so the fields after it are never set.
    target.backMybtn = Utils.findRequiredViewAsType(source, R.id.back_mybtn, "field 'backMybtn'", MyBtn.class);
    target.backzoneLayout = Utils.findRequiredViewAsType(source, R.id.backzone_layout, "field 'backzoneLayout'", RelativeLayout.class);
    target.titletextTv = Utils.findRequiredViewAsType(source, R.id.titletext_tv, "field 'titletextTv'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.menuMybtn = Utils.findRequiredViewAsType(source, R.id.menu_mybtn, "field 'menuMybtn'", MyBtn.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", MyBtn.class);
    target.menuLayout = Utils.findRequiredViewAsType(source, R.id.menu_layout, "field 'menuLayout'", RelativeLayout.class);
    target.titlebarRootRelativelayout = Utils.findRequiredViewAsType(source, R.id.titlebar_root_relativelayout, "field 'titlebarRootRelativelayout'", LinearLayout.class);
    target.loginPhoneEdt = Utils.findRequiredViewAsType(source, R.id.login_phone_edt, "field 'loginPhoneEdt'", EditText.class);
    target.loginCodeEdt = Utils.findRequiredViewAsType(source, R.id.login_code_edt, "field 'loginCodeEdt'", EditText.class);
    target.getcodeBtn = Utils.findRequiredViewAsType(source, R.id.getcode_btn, "field 'getcodeBtn'", Button.class);
    target.loginCodeLayout = Utils.findRequiredViewAsType(source, R.id.login_code_layout, "field 'loginCodeLayout'", LinearLayout.class);
    target.firstPwdEdt = Utils.findRequiredViewAsType(source, R.id.first_pwd_edt, "field 'firstPwdEdt'", EditText.class);
    target.firstPwdLayout = Utils.findRequiredViewAsType(source, R.id.first_pwd_layout, "field 'firstPwdLayout'", LinearLayout.class);
    target.secondPwdEdt = Utils.findRequiredViewAsType(source, R.id.second_pwd_edt, "field 'secondPwdEdt'", EditText.class);
    target.secondPwdLayout = Utils.findRequiredViewAsType(source, R.id.second_pwd_layout, "field 'secondPwdLayout'", LinearLayout.class);
    target.resetPassCommit = Utils.findRequiredViewAsType(source, R.id.reset_pass_commit, "field 'resetPassCommit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each view lets the activity drop its hold on the view hierarchy. Any code that
    // touches these fields after unbind will see null.
    target.backMybtn = null;
    target.backzoneLayout = null;
    target.titletextTv = null;
    target.titleLayout = null;
    target.menuMybtn = null;
    target.shareBtn = null;
    target.menuLayout = null;
    target.titlebarRootRelativelayout = null;
    target.loginPhoneEdt = null;
    target.loginCodeEdt = null;
    target.getcodeBtn = null;
    target.loginCodeLayout = null;
    target.firstPwdEdt = null;
    target.firstPwdLayout = null;
    target.secondPwdEdt = null;
    target.secondPwdLayout = null;
    target.resetPassCommit = null;

    // Cleared last, so the null check above catches any repeat call.
    this.target = null;
  }
}
