/*
 * Fills the nine bound fields of FeedbackActivity from views found by id in the given root, so the
 * layout must hold each id with a matching type. unbind nulls the same nine fields and forgets the
 * target. After that the activity's view fields are null and a second unbind throws
 * IllegalStateException.
 */
package com.torrarel.hyperreality.modules.mine.view;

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
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> implements Unbinder {
    protected T target;

    @UiThread
    public FeedbackActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.myopinion_tv = Utils.findRequiredViewAsType(source, R.id.myopinion_tv, "field 'myopinion_tv'", TextView.class);
        target.commonpro_tv = Utils.findRequiredViewAsType(source, R.id.commonpro_tv, "field 'commonpro_tv'", TextView.class);
        // The two divider lines are looked up as TextView, so the layout's views with these ids
        // must be TextViews or subclasses.
        target.divide_line1 = Utils.findRequiredViewAsType(source, R.id.divide_line1, "field 'divide_line1'", TextView.class);
        target.divide_line2 = Utils.findRequiredViewAsType(source, R.id.divide_line2, "field 'divide_line2'", TextView.class);
        target.myopinion_layout = Utils.findRequiredViewAsType(source, R.id.myopinion_layout, "field 'myopinion_layout'", LinearLayout.class);
        // The question list must be an XRecyclerView, since the activity calls its refresh and
        // load-more methods.
        target.commonpro_rv = Utils.findRequiredViewAsType(source, R.id.commonpro_rv, "field 'commonpro_rv'", XRecyclerView.class);
        target.feedbackEdt = Utils.findRequiredViewAsType(source, R.id.feedback_edt, "field 'feedbackEdt'", EditText.class);
        target.feedbackLengthTip = Utils.findRequiredViewAsType(source, R.id.feedback_length_tip, "field 'feedbackLengthTip'", TextView.class);
        target.submitBtn = Utils.findRequiredViewAsType(source, R.id.feedback_submit_btn, "field 'submitBtn'", Button.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice; the first call leaves target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.myopinion_tv = null;
        target.commonpro_tv = null;
        target.divide_line1 = null;
        target.divide_line2 = null;
        target.myopinion_layout = null;
        target.commonpro_rv = null;
        target.feedbackEdt = null;
        target.feedbackLengthTip = null;
        target.submitBtn = null;

        this.target = null;
    }
}
