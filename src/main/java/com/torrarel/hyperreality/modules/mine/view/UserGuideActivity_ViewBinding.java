/*
 * Connects UserGuideActivity's pager, back layout and indicator layout to the views in its layout
 * by id. The constructor writes each found view into the activity's fields. unbind sets them back
 * to null and drops the target.
 */
package com.torrarel.hyperreality.modules.mine.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrarel.hyperreality.R;

public class UserGuideActivity_ViewBinding<T extends UserGuideActivity>
        implements Unbinder {
    protected T target;

    @UiThread
    public UserGuideActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.vp = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'vp'", ViewPager.class);
        target.backLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'backLayout'", RelativeLayout.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.indicator_layout, "field 'linearLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag: it is null after the first unbind, which makes any
        // later call throw instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.vp = null;
        target.backLayout = null;
        target.linearLayout = null;
        this.target = null;
    }
}
