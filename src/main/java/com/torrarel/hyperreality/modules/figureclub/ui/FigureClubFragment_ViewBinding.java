/*
 * Binds the views of a FigureClubFragment's layout into its fields and sends clicks on three of
 * them to the fragment's onViewClicked, then undoes all of it in unbind. The constructor looks up
 * each id in the source view. A lookup throws if the id is missing or the view has another type.
 * The three clickable views are also kept in private fields so that unbind can detach their
 * listeners. unbind may run only once: it clears target at the end, so a second call throws.
 */
package com.torrarel.hyperreality.modules.figureclub.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.goldheadedbar.DecoratorViewPager;

public class FigureClubFragment_ViewBinding<T extends FigureClubFragment> implements Unbinder {
    /**
     * The fragment whose fields are filled. It becomes null after unbind, which is how a repeated
     * unbind is detected.
     */
    protected T target;

    /**
     * Holds the relaFfSearch view so unbind can remove its click listener. The tvFfContribute and
     * clickMeRetry views are kept the same way in the two fields below.
     */
    private View view2131297093;

    private View view2131297310;

    private View view2131296451;

    @UiThread
    public FigureClubFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // One findRequiredView result serves both the typed field and the listener. The
        // description string only shows up in the exception message when the id is not in the
        // layout.
        view = Utils.findRequiredView(source, R.id.rela_ff_search, "field 'relaFfSearch' and method 'onViewClicked'");
        target.relaFfSearch = Utils.castView(view, R.id.rela_ff_search, "field 'relaFfSearch'", RelativeLayout.class);
        view2131297093 = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession. All three
        // clickable views share the fragment's single onViewClicked, which must tell them apart by
        // view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'",
                TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_ff_contribute, "field 'tvFfContribute' and method 'onViewClicked'");
        target.tvFfContribute = Utils.castView(view, R.id.tv_ff_contribute, "field 'tvFfContribute'", TextView.class);
        view2131297310 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
        target.recyclerViewFfTitle = Utils.findRequiredViewAsType(source, R.id.recyclerView_ff_title,
                "field 'recyclerViewFfTitle'", RecyclerView.class);
        target.fcListViewPager = Utils.findRequiredViewAsType(source, R.id.fc_list_viewPager, "field 'fcListViewPager'",
                DecoratorViewPager.class);
        target.llMainLayout = Utils.findRequiredViewAsType(source, R.id.ll_main_layout, "field 'llMainLayout'",
                LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.click_me_retry, "field 'clickMeRetry' and method 'onViewClicked'");
        target.clickMeRetry = Utils.castView(view, R.id.click_me_retry, "field 'clickMeRetry'", TextView.class);
        view2131296451 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llNetError = Utils.findRequiredViewAsType(source, R.id.ll_net_error, "field 'llNetError'",
                LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields drops the fragment's references to views of a destroyed layout. Any
        // later access to them sees null.
        target.relaFfSearch = null;
        target.toolbarTitleTv = null;
        target.tvFfContribute = null;
        target.toolbar = null;
        target.recyclerViewFfTitle = null;
        target.fcListViewPager = null;
        target.llMainLayout = null;
        target.clickMeRetry = null;
        target.llNetError = null;

        // Each listener closure captures target, so the listeners are removed before the view
        // references are dropped. Otherwise the views would keep the fragment reachable.
        view2131297093.setOnClickListener(null);
        view2131297093 = null;
        view2131297310.setOnClickListener(null);
        view2131297310 = null;
        view2131296451.setOnClickListener(null);
        view2131296451 = null;
        this.target = null;
    }
}
