/*
 * Fills FeedbackActivity2's two bound fields with views looked up by id in the given root; unbind
 * sets them back to null and drops the target, so a second unbind throws.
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

public class FeedbackActivity2_ViewBinding<T extends FeedbackActivity2> implements Unbinder {
    protected T target;

    @UiThread
    public FeedbackActivity2_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field name when the id is missing from the
        // layout or belongs to another view type.
        target.feedbackEdt = Utils.findRequiredViewAsType(source, R.id.feedback_edt, "field 'feedbackEdt'", EditText.class);
        target.submitBtn = Utils.findRequiredViewAsType(source, R.id.feedback_submit_btn, "field 'submitBtn'", Button.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.feedbackEdt = null;
        target.submitBtn = null;

        this.target = null;
    }
}
