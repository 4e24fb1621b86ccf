/*
 * Binds GoldHBMyCollectionActivity's tab layout, view pager and toolbar views to its fields, and
 * sends clicks on the back button to its onClick. The constructor finds each view by id in source
 * and casts it to the field's type. It keeps its own reference to the back button so unbind can
 * remove that listener after nulling the activity's fields. unbind can succeed only once; a second
 * call throws IllegalStateException.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.goldheadedbar.DecoratorViewPager;

public class GoldHBMyCollectionActivity_ViewBinding<T extends GoldHBMyCollectionActivity> implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, and that null marks the binding as
     * cleared.
     */
    protected T target;

    /**
     * The only clickable view here. It is kept so unbind can clear its listener after
     * target.goBack has been set to null.
     */
    private View goBackView;


    @UiThread
    public GoldHBMyCollectionActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.goldCollectTabLayout = Utils.findRequiredViewAsType(source, R.id.gold_collect_tabLayout, "field 'goldCollectTabLayout'", TabLayout.class);
        // The view must be a DecoratorViewPager, or binding throws with this description in the
        // message.
        target.goldCollectViewPager = Utils.findRequiredViewAsType(source, R.id.gold_collect_viewPager, "field 'goldCollectViewPager'", DecoratorViewPager.class);
        // Found as a plain View and then cast, because it is both stored in a field and given a
        // listener.
        View view4 = Utils.findRequiredView(source, R.id.go_back, "field 'goBack' and method 'onClick'");
        target.goBack = Utils.castView(view4, R.id.go_back, "field 'goBack'", RelativeLayout.class);
        goBackView = view4;
        // The debouncing listener drops repeat taps until the main thread re-enables it, so one
        // back press reaches onClick once.
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivToolbarRight = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_right, "field 'ivToolbarRight'", ImageView.class);
        target.toolbarRight = Utils.findRequiredViewAsType(source, R.id.toolbar_right, "field 'toolbarRight'", RelativeLayout.class);
        target.ivToolbarRightTwo = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_right_two, "field 'ivToolbarRightTwo'", ImageView.class);
        target.toolbarRightTwo = Utils.findRequiredViewAsType(source, R.id.toolbar_right_two, "field 'toolbarRightTwo'", RelativeLayout.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", ImageView.class);
        target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Stops a second unbind before it touches views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.goldCollectTabLayout = null;
        target.goldCollectViewPager = null;
        target.goBack = null;
        target.ivToolbarRight = null;
        target.toolbarRight = null;
        target.ivToolbarRightTwo = null;
        target.toolbarRightTwo = null;
        target.toolbarTitle = null;
        target.toolbarTitleTv = null;
        target.toolbar = null;

        // Uses the binder's reference, since target.goBack is null by this point.
        goBackView.setOnClickListener(null);
        goBackView = null;
        // Cleared last, so any later unbind fails at the guard.
        this.target = null;
    }
}
