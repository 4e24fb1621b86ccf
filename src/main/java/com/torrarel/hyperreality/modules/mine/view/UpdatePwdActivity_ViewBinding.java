/*
 * Connects UpdatePwdActivity's four view fields to the views in its layout. The constructor finds
 * each view by id under source and writes it into the activity's fields. unbind clears them all
 * and drops the target, so a second unbind throws.
 */
package com.torrarel.hyperreality.modules.mine.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrarel.hyperreality.R;

public class UpdatePwdActivity_ViewBinding<T extends UpdatePwdActivity>
        implements Unbinder {
    protected T target;

    @UiThread
    public UpdatePwdActivity_ViewBinding(T target, View source) {
        this.target = target;
        // Each lookup is required: a missing view, or one of the wrong type, fails here, and the
        // quoted field name appears in the error.
        target.oldPwdEt = Utils.findRequiredViewAsType(source, R.id.oldPwd_edt, "field 'oldPwdEt'", EditText.class);
        target.pwd1Et = Utils.findRequiredViewAsType(source, R.id.newPwd1_edt, "field 'pwd1Et'", EditText.class);
        target.pwd2Et = Utils.findRequiredViewAsType(source, R.id.newPwd2_edt, "field 'pwd2Et'", EditText.class);
        target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", Button.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.oldPwdEt = null;
        target.pwd1Et = null;
        target.pwd2Et = null;
        target.submitBtn = null;
        this.target = null;
    }
}
