/*
 * Binds AgreementDetialsActivity's four annotated fields to views found in a source view, and
 * makes a tap on the go-back view call onViewClicked. The constructor fails through Utils if a
 * required view is missing or has the wrong type. unbind undoes every binding and can run only
 * once per instance.
 */
package com.torrarel.hyperreality.modules.figureclub.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarel.hyperreality.R;

public class AgreementDetialsActivity_ViewBinding<T extends AgreementDetialsActivity> implements Unbinder {
  protected T target;

  private View goBackView;

  @UiThread
  public AgreementDetialsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.go_back, "field 'goBack' and method 'onViewClicked'");
    target.goBack = Utils.castView(view, R.id.go_back, "field 'goBack'", RelativeLayout.class);
    // The view is kept apart from target.goBack so unbind can still detach its click listener
    // after the field is nulled.
    goBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.closeAll = Utils.findRequiredViewAsType(source, R.id.close_all, "field 'closeAll'", RelativeLayout.class);
    target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first unbind, so a second call throws here instead of
    // touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goBack = null;
    target.closeAll = null;
    target.toolbarTitleTv = null;
    target.toolbar = null;

    goBackView.setOnClickListener(null);
    goBackView = null;

    this.target = null;
  }
}
