/*
 * ButterKnife binding for LoginActivity. The constructor fills its 14 package-visible view fields
 * from the source view, and unbind nulls them again. findRequiredViewAsType throws when an id is
 * missing or the view has a different class, with the field name in the message.
 * ButterKnife.bind(this) in LoginActivity creates this class by its name.
 */
package com.torrarel.hyperreality.modules.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrarel.hyperreality.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to detect a repeat call.
   */
  protected T target;

  @UiThread
  public LoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mLoginBtn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'mLoginBtn'", TextView.class);
    target.mRegisterBtn = Utils.findRequiredViewAsType(source, R.id.register_btn, "field 'mRegisterBtn'", TextView.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.login_phone_edt, "field 'phoneEt'", EditText.class);
    target.pwdEt = Utils.findRequiredViewAsType(source, R.id.login_pwd_edt, "field 'pwdEt'", EditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.login_code_edt, "field 'codeEt'", EditText.class);
    target.getcodeBtn = Utils.findRequiredViewAsType(source, R.id.login_getcode_btn, "field 'getcodeBtn'", Button.class);
    target.pwdLayout = Utils.findRequiredViewAsType(source, R.id.login_pwd_layout, "field 'pwdLayout'", LinearLayout.class);
    target.codeLayout = Utils.findRequiredViewAsType(source, R.id.login_code_layout, "field 'codeLayout'", LinearLayout.class);
    target.loginSubmitBtn = Utils.findRequiredViewAsType(source, R.id.login_submit_btn, "field 'loginSubmitBtn'", Button.class);
    target.forgetLayout = Utils.findRequiredViewAsType(source, R.id.forget_layout, "field 'forgetLayout'", RelativeLayout.class);
    // The layout id is forten_text while the field is forgetText. The pairing comes from the
    // @BindView annotation, not from matching names.
    target.forgetText = Utils.findRequiredViewAsType(source, R.id.forten_text, "field 'forgetText'", TextView.class);
    target.userSe = Utils.findRequiredViewAsType(source, R.id.user_se, "field 'userSe'", TextView.class);
    target.userPrivacy = Utils.findRequiredViewAsType(source, R.id.user_privacy, "field 'userPrivacy'", TextView.class);
    target.selectClick = Utils.findRequiredViewAsType(source, R.id.select_click, "field 'selectClick'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Once these lines run, every bound view field in LoginActivity is null.
    target.mLoginBtn = null;
    target.mRegisterBtn = null;
    target.phoneEt = null;
    target.pwdEt = null;
    target.codeEt = null;
    target.getcodeBtn = null;
    target.pwdLayout = null;
    target.codeLayout = null;
    target.loginSubmitBtn = null;
    target.forgetLayout = null;
    target.forgetText = null;
    target.userSe = null;
    target.userPrivacy = null;
    target.selectClick = null;

    // Cleared after the fields, so the check above rejects any later call.
    this.target = null;
  }
}
