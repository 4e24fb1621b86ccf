/*
 * Connects the views of an activity's layout to fields of the target activity and sends clicks on
 * four of them to its onViewClicked method. The constructor looks up each view under source by id
 * and assigns it to the matching target field. For the four clickable views it also keeps the view
 * in a private field and attaches a debouncing listener. unbind reverses all of this: it nulls
 * every target field, detaches the four listeners and drops the target, so it can run only once
 * after construction and a second call throws.
 */
package com.torrarel.hyperreality.modules.share.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.views.MyBtn;

/**
 * T lets one binding serve RecommendShareActivity or any subclass of it, since every field written
 * here is declared on that type.
 */
public class RecommendShareActivity_ViewBinding<T extends RecommendShareActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which treats null here as a sign that it has already
   * run.
   */
  protected T target;

  /**
   * These four fields each keep one clickable view so unbind can remove the listener set on it;
   * they stay non-null until then.
   */
  private View view2131296470;

  private View view2131297294;

  private View view2131297326;

  private View view2131297331;

  @UiThread
  public RecommendShareActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing from source or the view has another type, and the
    // quoted text names the field in that message, so a layout change fails at bind time instead
    // of leaving a null field.
    target.backMybtn = Utils.findRequiredViewAsType(source, R.id.back_mybtn, "field 'backMybtn'", MyBtn.class);
    target.backzoneLayout = Utils.findRequiredViewAsType(source, R.id.backzone_layout, "field 'backzoneLayout'", RelativeLayout.class);
    target.titletextTv = Utils.findRequiredViewAsType(source, R.id.titletext_tv, "field 'titletextTv'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.menuMybtn = Utils.findRequiredViewAsType(source, R.id.menu_mybtn, "field 'menuMybtn'", MyBtn.class);
    target.markBtn = Utils.findRequiredViewAsType(source, R.id.mark_btn, "field 'markBtn'", MyBtn.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", MyBtn.class);
    target.menuLayout = Utils.findRequiredViewAsType(source, R.id.menu_layout, "field 'menuLayout'", RelativeLayout.class);
    target.titlebarRootRelativelayout = Utils.findRequiredViewAsType(source, R.id.titlebar_root_relativelayout, "field 'titlebarRootRelativelayout'", LinearLayout.class);
    target.etManagerName = Utils.findRequiredViewAsType(source, R.id.et_manager_name, "field 'etManagerName'", EditText.class);
    target.etManagerPhone = Utils.findRequiredViewAsType(source, R.id.et_manager_phone, "field 'etManagerPhone'", EditText.class);
    target.etManagerLocation = Utils.findRequiredViewAsType(source, R.id.et_manager_location, "field 'etManagerLocation'", EditText.class);
    // Clickable views are fetched untyped first so the same view can be cast for the field and
    // also stored for later listener removal.
    view = Utils.findRequiredView(source, R.id.commitBtn, "field 'commitBtn' and method 'onViewClicked'");
    target.commitBtn = Utils.castView(view, R.id.commitBtn, "field 'commitBtn'", TextView.class);
    view2131296470 = view;
    // Taps that arrive before the debouncer re-enables itself are dropped, so a quick double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same handler, which has to tell the views apart by the view
        // it receives.
        target.onViewClicked(p0);
      }
    });
    target.marketLayout = Utils.findRequiredViewAsType(source, R.id.market_layout, "field 'marketLayout'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etJobNum = Utils.findRequiredViewAsType(source, R.id.et_job_num, "field 'etJobNum'", EditText.class);
    target.etLocation = Utils.findRequiredViewAsType(source, R.id.et_location, "field 'etLocation'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    view2131297294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.managerLayout = Utils.findRequiredViewAsType(source, R.id.manager_layout, "field 'managerLayout'", LinearLayout.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onViewClicked'");
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    view2131297326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvManagerBank = Utils.findRequiredViewAsType(source, R.id.tv_manager_bank, "field 'tvManagerBank'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_manager_location, "field 'tvManagerLocation' and method 'onViewClicked'");
    target.tvManagerLocation = Utils.castView(view, R.id.tv_manager_location, "field 'tvManagerLocation'", TextView.class);
    view2131297331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Overrides must call this implementation, or the bindings are never cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call ends here because the first call nulled target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these stops the activity from referring to the views of a layout that is being torn
    // down.
    target.backMybtn = null;
    target.backzoneLayout = null;
    target.titletextTv = null;
    target.titleLayout = null;
    target.menuMybtn = null;
    target.markBtn = null;
    target.shareBtn = null;
    target.menuLayout = null;
    target.titlebarRootRelativelayout = null;
    target.etManagerName = null;
    target.etManagerPhone = null;
    target.etManagerLocation = null;
    target.commitBtn = null;
    target.marketLayout = null;
    target.etName = null;
    target.etJobNum = null;
    target.etLocation = null;
    target.tvCommit = null;
    target.managerLayout = null;
    target.tvBank = null;
    target.tvLocation = null;
    target.tvManagerBank = null;
    target.tvManagerLocation = null;

    // Listeners are removed so these views can no longer call into the target once it is released.
    view2131296470.setOnClickListener(null);
    view2131296470 = null;
    view2131297294.setOnClickListener(null);
    view2131297294 = null;
    view2131297326.setOnClickListener(null);
    view2131297326 = null;
    view2131297331.setOnClickListener(null);
    view2131297331 = null;

    // Done last, so the guard above trips only after everything has been released.
    this.target = null;
  }
}
