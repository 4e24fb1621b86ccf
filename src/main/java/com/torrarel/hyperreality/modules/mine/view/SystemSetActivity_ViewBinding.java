/*
 * Binds SystemSetActivity's nineteen view fields from a root view and wires three of them, the
 * password, about and logout rows, to the activity's onClick. Each wired view is also kept in a
 * field of this object so unbind can remove its listener. unbind nulls every field on the target,
 * detaches the three listeners and clears the target; calling it again throws.
 */
package com.torrarel.hyperreality.modules.mine.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.views.MyBtn;

public class SystemSetActivity_ViewBinding<T extends SystemSetActivity> implements Unbinder {
  protected T target;

  /**
   * These three fields hold the clickable rows, in the order password, about, logout, for the sole
   * purpose of removing their listeners in unbind.
   */
  private View view2131297058;

  private View view2131297048;

  private View view2131296890;

  /**
   * target is final so the anonymous click listeners can call back into it.
   */
  @UiThread
  public SystemSetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for each clickable view: it is found first, then cast and stored, so the
    // same instance gets the listener.
    View view;
    target.mVersion = Utils.findRequiredViewAsType(source, R.id.version_values, "field 'mVersion'", TextView.class);
    target.backMybtn = Utils.findRequiredViewAsType(source, R.id.back_mybtn, "field 'backMybtn'", MyBtn.class);
    target.backzoneLayout = Utils.findRequiredViewAsType(source, R.id.backzone_layout, "field 'backzoneLayout'", RelativeLayout.class);
    target.titletextTv = Utils.findRequiredViewAsType(source, R.id.titletext_tv, "field 'titletextTv'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.menuMybtn = Utils.findRequiredViewAsType(source, R.id.menu_mybtn, "field 'menuMybtn'", MyBtn.class);
    target.markBtn = Utils.findRequiredViewAsType(source, R.id.mark_btn, "field 'markBtn'", MyBtn.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", MyBtn.class);
    target.menuLayout = Utils.findRequiredViewAsType(source, R.id.menu_layout, "field 'menuLayout'", RelativeLayout.class);
    target.titlebarRootRelativelayout = Utils.findRequiredViewAsType(source, R.id.titlebar_root_relativelayout, "field 'titlebarRootRelativelayout'", LinearLayout.class);
    target.pwdTitle = Utils.findRequiredViewAsType(source, R.id.pwd_title, "field 'pwdTitle'", TextView.class);
    target.pwdArrow = Utils.findRequiredViewAsType(source, R.id.pwd_arrow, "field 'pwdArrow'", ImageView.class);
    // The lookup is split from the cast so the failure message can mention both the field and the
    // onClick method when the view is missing.
    view = Utils.findRequiredView(source, R.id.profile_pwd, "field 'profilePwd' and method 'onClick'");
    target.profilePwd = Utils.castView(view, R.id.profile_pwd, "field 'profilePwd'", RelativeLayout.class);
    view2131297058 = view;
    // ButterKnife's debouncing listener drops a click that arrives before the re-enable it posts
    // after the previous click has run, so a rapid double tap opens one screen or dialog, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fields with no click binding are fetched in one typed step.
    target.aboutTitle = Utils.findRequiredViewAsType(source, R.id.about_title, "field 'aboutTitle'", TextView.class);
    target.aboutArrow = Utils.findRequiredViewAsType(source, R.id.about_arrow, "field 'aboutArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.profile_about, "field 'profileAbout' and method 'onClick'");
    target.profileAbout = Utils.castView(view, R.id.profile_about, "field 'profileAbout'", RelativeLayout.class);
    view2131297048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.versionTitle = Utils.findRequiredViewAsType(source, R.id.version_title, "field 'versionTitle'", TextView.class);
    target.profileVersion = Utils.findRequiredViewAsType(source, R.id.profile_version, "field 'profileVersion'", RelativeLayout.class);
    // The logout row is both a field, whose visibility the activity changes, and a click target.
    view = Utils.findRequiredView(source, R.id.logout_layout, "field 'logoutLayout' and method 'onClick'");
    target.logoutLayout = Utils.castView(view, R.id.logout_layout, "field 'logoutLayout'", LinearLayout.class);
    view2131296890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must be called at most once; the target check below is the guard.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every bound field on the activity is nulled, including the clickable rows, so the activity
    // no longer holds these views.
    target.mVersion = null;
    target.backMybtn = null;
    target.backzoneLayout = null;
    target.titletextTv = null;
    target.titleLayout = null;
    target.menuMybtn = null;
    target.markBtn = null;
    target.shareBtn = null;
    target.menuLayout = null;
    target.titlebarRootRelativelayout = null;
    target.pwdTitle = null;
    target.pwdArrow = null;
    target.profilePwd = null;
    target.aboutTitle = null;
    target.aboutArrow = null;
    target.profileAbout = null;
    target.versionTitle = null;
    target.profileVersion = null;
    target.logoutLayout = null;

    // Listeners are removed from the stored views rather than through the target, whose fields
    // were just nulled above.
    view2131297058.setOnClickListener(null);
    view2131297058 = null;
    view2131297048.setOnClickListener(null);
    view2131297048 = null;
    view2131296890.setOnClickListener(null);
    view2131296890 = null;

    // Clearing the target last makes any later unbind call fail the null check.
    this.target = null;
  }
}
