/*
 * Connects a GuidePagesActivity to its layout. The constructor finds the pager and the goto button
 * inside the given source view, stores them in the activity's fields, and sends the button's
 * clicks to the activity's onClick. unbind undoes all of this exactly once.
 */
package com.torrarel.hyperreality.modules.ad;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarel.hyperreality.R;

public class GuidePagesActivity_ViewBinding<T extends GuidePagesActivity> implements Unbinder {
    protected T target;
    /**
     * Kept only so unbind can detach the click listener from the button after the target's fields
     * are cleared.
     */
    private View view2131296610;

    @UiThread
    public GuidePagesActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.vp = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'vp'", ViewPager.class);
        View view = Utils.findRequiredView(source, R.id.g_p_goto_button, "field 'gotoBtn' and method 'onClick'");
        target.gotoBtn = Utils.castView(view, R.id.g_p_goto_button, "field 'gotoBtn'", TextView.class);
        view2131296610 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind(){
        T target = this.target;
        // The first unbind sets target to null, so any second call fails here instead of running
        // again.
        if(target==null){
            throw new IllegalStateException("Bindings already cleared.");

        }
        target.vp = null;
        target.gotoBtn = null;
        view2131296610.setOnClickListener(null);
        view2131296610=null;

        this.target = null;
    }

}
