/*
 * Binds the views of the mine screen to fields of a MineFragment and sends clicks on ten of them
 * to the fragment's single onClick(View) method, following ButterKnife's Unbinder contract. The
 * constructor looks up each required view by resource id and casts it to its field's type. For
 * each clickable view it also keeps a reference in a private field, so unbind can detach that
 * view's listener later. unbind reverses this work: it nulls all fifteen bound fields on the
 * target, clears the ten listeners and drops the target, so a second call fails.
 */
package com.torrarel.hyperreality.modules.mine.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmerix.icondottextview.IconDotTextView;
import com.torrarel.hyperreality.R;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind; that null is how unbind detects a
   * repeated call.
   */
  protected T target;

  /**
   * Each private View field keeps one clickable view found in the constructor. unbind needs these
   * references to remove the listeners because it has already nulled the target's own fields by
   * then.
   */
  private View view2131297362;

  private View view2131296659;

  private View view2131297233;

  private View view2131296570;

  private View view2131297361;

  private View view2131296471;

  private View view2131297184;

  private View view2131296528;

  private View view2131296464;

  private View view2131296534;

  /**
   * Must run on the UI thread. Every lookup here is a required one, so the source view must
   * contain all fifteen ids or binding fails with an exception.
   */
  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found once as a plain View, cast to the field's
    // type, saved in its private field and then given a listener.
    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mMessageTv = Utils.findRequiredViewAsType(source, R.id.my_message_tv, "field 'mMessageTv'", IconDotTextView.class);
    // The description names both the field and the method, so a failure for a missing view
    // mentions both uses.
    view = Utils.findRequiredView(source, R.id.user_layout, "field 'mUserLayout' and method 'onClick'");
    target.mUserLayout = Utils.castView(view, R.id.user_layout, "field 'mUserLayout'", LinearLayout.class);
    view2131297362 = view;
    // DebouncingOnClickListener lets only the first click in a burst through. All ten listeners
    // call the same onClick, so the only thing that identifies the source is the clicked argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.headimg_iv, "field 'mHeadImg' and method 'onClick'");
    target.mHeadImg = Utils.castView(view, R.id.headimg_iv, "field 'mHeadImg'", ImageView.class);
    view2131296659 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mNickNameTv = Utils.findRequiredViewAsType(source, R.id.nickname_tv, "field 'mNickNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.switch_bank_layout, "field 'mSwitchBankLayout' and method 'onClick'");
    target.mSwitchBankLayout = Utils.castView(view, R.id.switch_bank_layout, "field 'mSwitchBankLayout'", LinearLayout.class);
    view2131297233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_layout, "field 'mFeedbackLayout' and method 'onClick'");
    target.mFeedbackLayout = Utils.castView(view, R.id.feedback_layout, "field 'mFeedbackLayout'", LinearLayout.class);
    view2131296570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_guide_layout, "field 'mUserGuideLayout' and method 'onClick'");
    target.mUserGuideLayout = Utils.castView(view, R.id.user_guide_layout, "field 'mUserGuideLayout'", LinearLayout.class);
    view2131297361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.commonpro_layout, "field 'mCommonProLayout' and method 'onClick'");
    target.mCommonProLayout = Utils.castView(view, R.id.commonpro_layout, "field 'mCommonProLayout'", LinearLayout.class);
    view2131296471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_friend_layout, "field 'mShareFriendLayout' and method 'onClick'");
    target.mShareFriendLayout = Utils.castView(view, R.id.share_friend_layout, "field 'mShareFriendLayout'", LinearLayout.class);
    view2131297184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.d = Utils.findRequiredViewAsType(source, R.id.d, "field 'd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.download_tv, "field 'downloadTv' and method 'onClick'");
    target.downloadTv = Utils.castView(view, R.id.download_tv, "field 'downloadTv'", LinearLayout.class);
    view2131296528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect_tv, "field 'collectTv' and method 'onClick'");
    target.collectTv = Utils.castView(view, R.id.collect_tv, "field 'collectTv'", LinearLayout.class);
    view2131296464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.editinfo_btn, "field 'editinfoBtn' and method 'onClick'");
    target.editinfoBtn = Utils.castView(view, R.id.editinfo_btn, "field 'editinfoBtn'", LinearLayout.class);
    view2131296534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvBankShow = Utils.findRequiredViewAsType(source, R.id.tv_bank_show, "field 'tvBankShow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local so the null check and the clearing below use the same
    // reference. Calling unbind twice reaches the throw.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the fragment's references are nulled; the views themselves stay in the hierarchy.
    target.mToolbar = null;
    target.mMessageTv = null;
    target.mUserLayout = null;
    target.mHeadImg = null;
    target.mNickNameTv = null;
    target.mSwitchBankLayout = null;
    target.mFeedbackLayout = null;
    target.mUserGuideLayout = null;
    target.mCommonProLayout = null;
    target.mShareFriendLayout = null;
    target.d = null;
    target.downloadTv = null;
    target.collectTv = null;
    target.editinfoBtn = null;
    target.tvBankShow = null;

    // Listeners are removed through the saved views because the target's fields were cleared
    // above. Removing them also drops the anonymous listeners' hold on the target.
    view2131297362.setOnClickListener(null);
    view2131297362 = null;
    view2131296659.setOnClickListener(null);
    view2131296659 = null;
    view2131297233.setOnClickListener(null);
    view2131297233 = null;
    view2131296570.setOnClickListener(null);
    view2131296570 = null;
    view2131297361.setOnClickListener(null);
    view2131297361 = null;
    view2131296471.setOnClickListener(null);
    view2131296471 = null;
    view2131297184.setOnClickListener(null);
    view2131297184 = null;
    view2131296528.setOnClickListener(null);
    view2131296528 = null;
    view2131296464.setOnClickListener(null);
    view2131296464 = null;
    view2131296534.setOnClickListener(null);
    view2131296534 = null;

    this.target = null;
  }
}
