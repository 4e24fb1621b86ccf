/*
 * Binds the tab header views of GoldCollectFragment from its inflated layout and routes clicks on
 * both tab containers to onViewClicked. unbind reverses each step and can run only once.
 */
package com.torrarel.hyperreality.modules.mine.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarel.hyperreality.R;

public class GoldCollectFragment_ViewBinding<T extends GoldCollectFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener from the information tab container; the next
   * field does the same for the video tab.
   */
  private View view2131297107;

  private View view2131297113;

  @UiThread
  public GoldCollectFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field in its description text, if the id is missing
    // or the view has another type.
    target.tvInformation = Utils.findRequiredViewAsType(source, R.id.tv_information, "field 'tvInformation'", TextView.class);
    target.viewInformation = Utils.findRequiredView(source, R.id.view_information, "field 'viewInformation'");
    view = Utils.findRequiredView(source, R.id.rl_information, "field 'rlInformation' and method 'onViewClicked'");
    target.rlInformation = Utils.castView(view, R.id.rl_information, "field 'rlInformation'", RelativeLayout.class);
    view2131297107 = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap does not run the tab
    // switch twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
    target.viewVideo = Utils.findRequiredView(source, R.id.view_video, "field 'viewVideo'");
    view = Utils.findRequiredView(source, R.id.rl_video, "field 'rlVideo' and method 'onViewClicked'");
    target.rlVideo = Utils.castView(view, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    view2131297113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvInformation = null;
    target.viewInformation = null;
    target.rlInformation = null;
    target.tvVideo = null;
    target.viewVideo = null;
    target.rlVideo = null;

    // Listeners are removed before the references are dropped, because each listener holds the
    // target and would keep it reachable from its view.
    view2131297107.setOnClickListener(null);
    view2131297107 = null;
    view2131297113.setOnClickListener(null);
    view2131297113 = null;

    this.target = null;
  }
}
