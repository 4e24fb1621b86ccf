/*
 * Binds the views of a contribute screen to fields of a ContributeActivity and sends clicks on
 * eight of them to that activity's single onClick method. The constructor looks up each required
 * view by id in the given root and stores it in the target. For each clickable view it also keeps
 * a private reference and attaches a listener. unbind reverses this: it clears the target's
 * fields, detaches the listeners and drops its own references. It may run only once per binding.
 */
package com.torrarel.hyperreality.modules.figureclub.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarel.hyperreality.R;

/**
 * The type parameter lets one binding serve ContributeActivity or any subclass of it, so the
 * target's fields keep their declared types.
 */
public class ContributeActivity_ViewBinding<T extends ContributeActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it back to null, and that null is what
   * marks the bindings as cleared.
   */
  protected T target;

  /**
   * Private copies of the eight clickable views, kept so unbind can still remove their listeners
   * after it has nulled the matching fields on the target.
   */
  private View tvCancelView;
  private View tvFfContributeView;
  private View relaCancelTitleView;
  private View relaCancelIntroView;
  private View ivUploadView;
  private View checkoutAgreementView;
  private View ralaAgreementDetialsView;
  private View relaCancelAuthorView;

  @UiThread
  public ContributeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for every clickable view: found first, then cast, stored and given a
    // listener.
    View view;
    // If the id is absent from source, ButterKnife raises an error whose message uses this
    // description string, so binding fails at once instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // dispatched, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view calls the same onClick, so the activity must tell them apart by the
        // clicked view, for example by its id.
        target.onClick(clicked);
      }
    });
    // Views without a click handler are found and cast in one call and need no private reference,
    // since unbind only has to null their field on the target.
    target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
    target.relaFfSearch = Utils.findRequiredViewAsType(source, R.id.rela_ff_search, "field 'relaFfSearch'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_ff_contribute, "field 'tvFfContribute' and method 'onClick'");
    target.tvFfContribute = Utils.castView(view, R.id.tv_ff_contribute, "field 'tvFfContribute'", TextView.class);
    tvFfContributeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rela_cancel_title, "field 'relaCancelTitle' and method 'onClick'");
    target.relaCancelTitle = Utils.castView(view, R.id.rela_cancel_title, "field 'relaCancelTitle'", RelativeLayout.class);
    relaCancelTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etIntro = Utils.findRequiredViewAsType(source, R.id.et_intro, "field 'etIntro'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rela_cancel_intro, "field 'relaCancelIntro' and method 'onClick'");
    target.relaCancelIntro = Utils.castView(view, R.id.rela_cancel_intro, "field 'relaCancelIntro'", RelativeLayout.class);
    relaCancelIntroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_upload, "field 'ivUpload' and method 'onClick'");
    target.ivUpload = Utils.castView(view, R.id.iv_upload, "field 'ivUpload'", ImageView.class);
    ivUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkout_agreement, "field 'checkoutAgreement' and method 'onClick'");
    target.checkoutAgreement = Utils.castView(view, R.id.checkout_agreement, "field 'checkoutAgreement'", RelativeLayout.class);
    checkoutAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvAgreementDetails = Utils.findRequiredViewAsType(source, R.id.tv_agreement_details, "field 'tvAgreementDetails'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rala_agreement_detials, "field 'ralaAgreementDetials' and method 'onClick'");
    target.ralaAgreementDetials = Utils.castView(view, R.id.rala_agreement_detials, "field 'ralaAgreementDetials'", RelativeLayout.class);
    ralaAgreementDetialsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivCheckoutAgreement = Utils.findRequiredViewAsType(source, R.id.iv_checkout_agreement, "field 'ivCheckoutAgreement'", ImageView.class);
    target.etAuthor = Utils.findRequiredViewAsType(source, R.id.et_author, "field 'etAuthor'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rela_cancel_author, "field 'relaCancelAuthor' and method 'onClick'");
    target.relaCancelAuthor = Utils.castView(view, R.id.rela_cancel_author, "field 'relaCancelAuthor'", RelativeLayout.class);
    relaCancelAuthorView = view;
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
    // A second call, or a call after target was cleared, throws instead of working on null
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field lets the activity drop its references to these views once it is
    // done with them.
    target.tvCancel = null;
    target.toolbarTitleTv = null;
    target.relaFfSearch = null;
    target.tvFfContribute = null;
    target.toolbar = null;
    target.etTitle = null;
    target.relaCancelTitle = null;
    target.etIntro = null;
    target.relaCancelIntro = null;
    target.ivUpload = null;
    target.checkoutAgreement = null;
    target.tvAgreementDetails = null;
    target.ralaAgreementDetials = null;
    target.ivCheckoutAgreement = null;
    target.etAuthor = null;
    target.relaCancelAuthor = null;

    // Listeners are removed through the saved private references, because the target's fields were
    // already set to null above.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvFfContributeView.setOnClickListener(null);
    tvFfContributeView = null;
    relaCancelTitleView.setOnClickListener(null);
    relaCancelTitleView = null;
    relaCancelIntroView.setOnClickListener(null);
    relaCancelIntroView = null;
    ivUploadView.setOnClickListener(null);
    ivUploadView = null;
    checkoutAgreementView.setOnClickListener(null);
    checkoutAgreementView = null;
    ralaAgreementDetialsView.setOnClickListener(null);
    ralaAgreementDetialsView = null;
    relaCancelAuthorView.setOnClickListener(null);
    relaCancelAuthorView = null;

    // Clearing target last makes any later unbind call fail the check at the top.
    this.target = null;
  }
}
