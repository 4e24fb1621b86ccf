/*
 * Connects MessageCenterActivity's three annotated view fields to views found by id under a source
 * view, and sends taps on the network-error layout to onViewClicked. The constructor fills the
 * fields, and unbind clears them along with the click listener, throwing if it has already run.
 */
package com.torrarel.hyperreality.modules.mine.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarel.hyperreality.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MessageCenterActivity_ViewBinding<T extends MessageCenterActivity> implements Unbinder {
  protected T target;

  private View fraNetErrorView;

  @UiThread
  public MessageCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mMessageRv = Utils.findRequiredViewAsType(source, R.id.mess_center_rv, "field 'mMessageRv'", XRecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    // A single lookup serves both the fraNetError field and the click binding; the view is kept so
    // that unbind can remove the listener later.
    View view = Utils.findRequiredView(source, R.id.fra_net_error, "field 'fraNetError' and method 'onViewClicked'");
    target.fraNetError = Utils.castView(view, R.id.fra_net_error, "field 'fraNetError'", LinearLayout.class);
    fraNetErrorView = view;
    // ButterKnife's debouncing listener ignores a repeat click that arrives before the previous
    // one has been handled, so a quick double tap triggers one retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call stops here with the exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMessageRv = null;
    target.emptyLayout = null;
    target.fraNetError = null;

    fraNetErrorView.setOnClickListener(null);
    fraNetErrorView = null;

    this.target = null;
  }
}
