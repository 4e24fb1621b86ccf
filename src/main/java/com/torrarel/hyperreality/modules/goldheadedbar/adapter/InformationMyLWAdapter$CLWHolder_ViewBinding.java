/*
 * Binds the views of one comment row onto the holder's fields and sends taps on the praise area
 * and the delete button to the holder's onClick. The constructor must run first, and unbind() then
 * clears every field and listener it set. unbind() can run only once, because the second call
 * finds target null and throws.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarel.hyperreality.R;

public class InformationMyLWAdapter$CLWHolder_ViewBinding<T extends InformationMyLWAdapter.CLWHolder> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can detach the praise area's click listener; the delete button's view
     * below is kept for the same reason.
     */
    private View view2131296854;

    private View view2131296503;

    @UiThread
    public InformationMyLWAdapter$CLWHolder_ViewBinding(final T target, View source) {
        this.target = target;

        target.nickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickName'", TextView.class);
        target.ivLwPriase = Utils.findRequiredViewAsType(source, R.id.iv_lw_priase, "field 'ivLwPriase'", ImageView.class);
        target.tvLwPraise = Utils.findRequiredViewAsType(source, R.id.tv_lw_praise, "field 'tvLwPraise'", TextView.class);
        target.tvLwContent = Utils.findRequiredViewAsType(source, R.id.tv_lw_content, "field 'tvLwContent'", TextView.class);
        target.tvLwTime = Utils.findRequiredViewAsType(source, R.id.tv_lw_time, "field 'tvLwTime'", TextView.class);
        // Looked up as a plain View first because this one view gets both a typed field and a
        // click listener.
        view2131296854 = Utils.findRequiredView(source, R.id.ll_lw_praise, "field 'llLwPraise' and method 'onClick'");
        target.llLwPraise = Utils.castView(view2131296854, R.id.ll_lw_praise, "field 'llLwPraise'", LinearLayout.class);
        // Butter Knife's debouncing listener drops a second tap that arrives before the first one
        // has been handled, so a fast double tap calls onClick once.
        view2131296854.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivChoiceness = Utils.findRequiredViewAsType(source, R.id.iv_choiceness, "field 'ivChoiceness'", ImageView.class);
        view2131296503 = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onClick'");
        target.delete = Utils.castView(view2131296503, R.id.delete, "field 'delete'", Button.class);
        view2131296503.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeated unbind fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.nickName = null;
        target.ivLwPriase = null;
        target.tvLwPraise = null;
        target.tvLwContent = null;
        target.tvLwTime = null;
        target.llLwPraise = null;
        target.ivChoiceness = null;
        target.delete = null;

        // Removing the listeners drops the anonymous classes' references to the holder along with
        // the view references.
        view2131296854.setOnClickListener(null);
        view2131296854 = null;
        view2131296503.setOnClickListener(null);
        view2131296503 = null;

        this.target = null;
    }
}
