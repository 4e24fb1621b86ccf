/*
 * Binds the six views of a CLWHolder from its item view and routes clicks on the praise row to the
 * holder's onClick; unbind reverses every assignment. Construct it once per holder on the UI
 * thread, and call unbind at most once.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarel.hyperreality.R;

public class ChoicenessLWAdapter$CLWHolder_ViewBinding<T extends ChoicenessLWAdapter
        .CLWHolder> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can detach the click listener from the same view.
     */
    private View llLwPraiseView;

    /**
     * Each lookup throws if the id is missing or the view has a different type, so the layout must
     * contain all six ids.
     */
    @UiThread
    public ChoicenessLWAdapter$CLWHolder_ViewBinding(final T target, View source) {
        this.target = target;

        target.nickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field " +
                "'nickName'", TextView.class);
        target.ivLwPriase = Utils.findRequiredViewAsType(source, R.id.iv_lw_priase, "field " +
                "'ivLwPriase'", ImageView.class);
        target.tvLwPraise = Utils.findRequiredViewAsType(source, R.id.tv_lw_praise, "field " +
                "'tvLwPraise'", TextView.class);
        target.tvLwContent = Utils.findRequiredViewAsType(source, R.id.tv_lw_content, "field " +
                "'tvLwContent'", TextView.class);
        target.tvLwTime = Utils.findRequiredViewAsType(source, R.id.tv_lw_time, "field " +
                "'tvLwTime'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_lw_praise, "field 'llLwPraise' and method " +
                "'onClick'");
        target.llLwPraise = Utils.castView(view, R.id.ll_lw_praise, "field 'llLwPraise'", LinearLayout.class);
        llLwPraiseView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled
        // on the main thread, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.nickName = null;
        target.ivLwPriase = null;
        target.tvLwPraise = null;
        target.tvLwContent = null;
        target.tvLwTime = null;
        target.llLwPraise = null;

        llLwPraiseView.setOnClickListener(null);
        llLwPraiseView = null;


        this.target = null;
    }
}
