/*
 * Binds CollectGoldAndProActivity's views for ButterKnife. The constructor finds each view by id
 * in source, assigns the five annotated fields and routes clicks on five views to onViewClicked.
 * unbind reverses this by nulling the fields and clearing the listeners, and it may run only once.
 */
package com.torrarel.hyperreality.modules.mine.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarel.hyperreality.R;

/**
 * Generic over the activity type, so subclasses of the activity can use the same binding.
 */
public class CollectGoldAndProActivity_ViewBinding<T extends CollectGoldAndProActivity> implements Unbinder {
    protected T target;

    /**
     * Views that received listeners are kept so that unbind can remove those listeners.
     */
    private View view2131297303;
    private View view2131297110;
    private View view2131296364;
    private View view2131297345;
    private View view2131297297;

    /**
     * Each lookup throws if the id is missing from source or the view has the wrong type, and the
     * quoted text names the field or method in the message.
     */
    @UiThread
    public CollectGoldAndProActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
        target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
        view2131297303 = view;
        // ButterKnife's debouncing listener filters clicks before they reach onViewClicked, so
        // rapid repeated taps are dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvPro is bound as a field only and gets no listener.
        target.tvPro = Utils.findRequiredViewAsType(source, R.id.tv_pro, "field 'tvPro'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_pro, "field 'rlPro' and method 'onViewClicked'");
        target.rlPro = Utils.castView(view, R.id.rl_pro, "field 'rlPro'", RelativeLayout.class);
        view2131297110 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
        target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
        view2131297345 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llSelectAndDel = Utils.findRequiredViewAsType(source, R.id.ll_select_and_del, "field 'llSelectAndDel'", LinearLayout.class);
        // The back zone and delete views get listeners but no fields.
        view = Utils.findRequiredView(source, R.id.backzone_layout, "method 'onViewClicked'");
        view2131296364 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_del, "method 'onViewClicked'");
        view2131297297 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvEdit = null;
        target.tvPro = null;
        target.rlPro = null;
        target.tvSelect = null;
        target.llSelectAndDel = null;

        // Listeners are removed so the views no longer hold the anonymous listeners, which
        // reference target.
        view2131297303.setOnClickListener(null);
        view2131297303 = null;
        view2131297110.setOnClickListener(null);
        view2131297110 = null;
        view2131297345.setOnClickListener(null);
        view2131297345 = null;
        view2131296364.setOnClickListener(null);
        view2131296364 = null;
        view2131297297.setOnClickListener(null);
        view2131297297 = null;

        // target is cleared last so the guard above catches a repeat call.
        this.target = null;
    }
}
