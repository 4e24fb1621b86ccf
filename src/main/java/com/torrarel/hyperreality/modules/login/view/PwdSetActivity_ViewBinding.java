/*
 * Fills PwdSetActivity's two password fields and its next button from the root view, and nulls
 * them in unbind. Each lookup throws, naming the field, when the id is missing or the view has the
 * wrong class. A second unbind throws because target is cleared the first time.
 */
package com.torrarel.hyperreality.modules.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrarel.hyperreality.R;

public class PwdSetActivity_ViewBinding<T extends PwdSetActivity> implements Unbinder {
  /**
   * The bound activity, or null once unbind has cleared the fields.
   */
  protected T target;

  @UiThread
  public PwdSetActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.userpwdEt = Utils.findRequiredViewAsType(source, R.id.userpwd_edt, "field 'userpwdEt'", EditText.class);
    target.userpwd1Et = Utils.findRequiredViewAsType(source, R.id.userpwd1_edt, "field 'userpwd1Et'", EditText.class);
    target.nextstepBtn = Utils.findRequiredViewAsType(source, R.id.nextstep_btn, "field 'nextstepBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping these references releases the views tied to the activity.
    target.userpwdEt = null;
    target.userpwd1Et = null;
    target.nextstepBtn = null;

    this.target = null;
  }
}
