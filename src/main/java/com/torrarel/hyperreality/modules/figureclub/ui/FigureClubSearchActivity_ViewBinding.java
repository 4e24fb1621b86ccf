/*
 * Fills a FigureClubSearchActivity's view fields from its content view and sends clicks on the
 * search button and the back container to its onViewClicked, then clears all of it in unbind. Each
 * lookup throws if its id is missing or the view has another type. The two clickable views are
 * kept so unbind can detach their listeners. A second unbind throws because target is null after
 * the first.
 */
package com.torrarel.hyperreality.modules.figureclub.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarel.hyperreality.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FigureClubSearchActivity_ViewBinding<T extends FigureClubSearchActivity> implements Unbinder {
    protected T target;

    /**
     * view2131296614 holds the goBack view and view2131297268 the toolbarSearch view. Both are
     * kept only so unbind can remove their listeners.
     */
    private View view2131296614;
    private View view2131297268;

    @UiThread
    public FigureClubSearchActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.searchEdt = Utils.findRequiredViewAsType(source, R.id.search_edt, "field 'searchEdt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.toolbar_search, "field 'toolbarSearch' and method 'onViewClicked'");
        target.toolbarSearch = Utils.castView(view, R.id.toolbar_search, "field 'toolbarSearch'", TextView.class);
        view2131297268 = view;
        // Both listeners call the same onViewClicked, which switches on the view id. The
        // debouncing listener drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
        target.ivGoBack = Utils.findRequiredViewAsType(source, R.id.iv_go_back, "field 'ivGoBack'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.go_back, "field 'goBack' and method 'onViewClicked'");
        target.goBack = Utils.castView(view, R.id.go_back, "field 'goBack'", RelativeLayout.class);
        view2131296614 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvFcSearch = Utils.findRequiredViewAsType(source, R.id.rv_fc_search, "field 'rvFcSearch'", RecyclerView.class);
        target.fcSearchReFresh = Utils.findRequiredViewAsType(source, R.id.fc_search_reFresh, "field 'fcSearchReFresh'", SmartRefreshLayout.class);
        target.fcSearchNoPic = Utils.findRequiredViewAsType(source, R.id.fc_search_noPic, "field 'fcSearchNoPic'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields leaves the activity's view references null.
        target.searchEdt = null;
        target.toolbarSearch = null;
        target.toolbar = null;
        target.ivGoBack = null;
        target.goBack = null;
        target.rvFcSearch = null;
        target.fcSearchReFresh = null;
        target.fcSearchNoPic = null;

        // Each listener closure captures target, so the listeners are removed before the view
        // references are dropped.
        view2131297268.setOnClickListener(null);
        view2131297268 = null;
        view2131296614.setOnClickListener(null);
        view2131296614 = null;
        this.target = null;
    }
}
