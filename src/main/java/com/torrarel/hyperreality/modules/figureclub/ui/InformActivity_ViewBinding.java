/*
 * Binds InformActivity's views and clicks. The constructor looks up each required view under
 * source, casts it into the matching activity field and, for the eight clickable views, installs a
 * DebouncingOnClickListener that forwards to onViewClicked. The clickable views are also kept in
 * this object's own fields. unbind reverses the work: it nulls the activity fields, detaches those
 * listeners and drops target. A second unbind throws because target is already null.
 */
package com.torrarel.hyperreality.modules.figureclub.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarel.hyperreality.R;

public class InformActivity_ViewBinding<T extends InformActivity> implements Unbinder {
  /**
   * Held only between construction and unbind. Its only reader is unbind, which takes the activity
   * from here.
   */
  protected T target;

  /**
   * Each of these fields keeps one clickable view so that unbind can remove its listener. The
   * eight fields correspond, in order, to go back, the six reason rows and the submit button.
   */
  private View view2131296614;

  private View view2131296861;

  private View view2131296848;

  private View view2131296844;

  private View view2131296847;

  private View view2131296846;

  private View view2131296845;

  private View view2131296403;

  /**
   * findRequiredView fails when the id is missing from source, and castView fails when the view
   * has the wrong class. The quoted string names the field and method in that failure message.
   */
  @UiThread
  public InformActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view in turn. It is then copied into that view's own field before
    // being overwritten.
    View view;
    view = Utils.findRequiredView(source, R.id.go_back, "field 'goBack' and method 'onViewClicked'");
    target.goBack = Utils.castView(view, R.id.go_back, "field 'goBack'", RelativeLayout.class);
    view2131296614 = view;
    // Filters out rapid repeat clicks before calling onViewClicked with the clicked view.
    // onViewClicked then branches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These four views are bound without any click listener. closeAll gets no handler here.
    target.closeAll = Utils.findRequiredViewAsType(source, R.id.close_all, "field 'closeAll'", RelativeLayout.class);
    target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.tvInformTitle = Utils.findRequiredViewAsType(source, R.id.tv_inform_title, "field 'tvInformTitle'", TextView.class);
    // Each reason row is bound the same way: first the field, then the stored view, then a
    // listener forwarding to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_photo_piracy, "field 'llPhotoPiracy' and method 'onViewClicked'");
    target.llPhotoPiracy = Utils.castView(view, R.id.ll_photo_piracy, "field 'llPhotoPiracy'", LinearLayout.class);
    view2131296861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_inform_spam, "field 'llInformSpam' and method 'onViewClicked'");
    target.llInformSpam = Utils.castView(view, R.id.ll_inform_spam, "field 'llInformSpam'", LinearLayout.class);
    view2131296848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_inform_false_information, "field 'llInformFalseInformation' and method 'onViewClicked'");
    target.llInformFalseInformation = Utils.castView(view, R.id.ll_inform_false_information, "field 'llInformFalseInformation'", LinearLayout.class);
    view2131296844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_inform_sensitive_information, "field 'llInformSensitiveInformation' and method 'onViewClicked'");
    target.llInformSensitiveInformation = Utils.castView(view, R.id.ll_inform_sensitive_information, "field 'llInformSensitiveInformation'", LinearLayout.class);
    view2131296847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_inform_personal_abuse, "field 'llInformPersonalAbuse' and method 'onViewClicked'");
    target.llInformPersonalAbuse = Utils.castView(view, R.id.ll_inform_personal_abuse, "field 'llInformPersonalAbuse'", LinearLayout.class);
    view2131296846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_inform_other, "field 'llInformOther' and method 'onViewClicked'");
    target.llInformOther = Utils.castView(view, R.id.ll_inform_other, "field 'llInformOther'", LinearLayout.class);
    view2131296845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The check-mark images are bound without listeners. Taps are handled by their parent rows.
    target.ivPhotoPiracy = Utils.findRequiredViewAsType(source, R.id.iv_photo_piracy, "field 'ivPhotoPiracy'", ImageView.class);
    target.ivInformSpam = Utils.findRequiredViewAsType(source, R.id.iv_inform_spam, "field 'ivInformSpam'", ImageView.class);
    target.ivInformFalseInformation = Utils.findRequiredViewAsType(source, R.id.iv_inform_false_information, "field 'ivInformFalseInformation'", ImageView.class);
    target.ivInformSensitiveInformation = Utils.findRequiredViewAsType(source, R.id.iv_inform_sensitive_information, "field 'ivInformSensitiveInformation'", ImageView.class);
    target.ivInformPersonalAbuse = Utils.findRequiredViewAsType(source, R.id.iv_inform_personal_abuse, "field 'ivInformPersonalAbuse'", ImageView.class);
    target.ivInformOther = Utils.findRequiredViewAsType(source, R.id.iv_inform_other, "field 'ivInformOther'", ImageView.class);
    // The submit button shares onViewClicked with the rows. The R.id.btn_inform branch decides
    // whether anything is sent.
    view = Utils.findRequiredView(source, R.id.btn_inform, "field 'btnInform' and method 'onViewClicked'");
    target.btnInform = Utils.castView(view, R.id.btn_inform, "field 'btnInform'", Button.class);
    view2131296403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Must run at most once, on the UI thread, after the constructor.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target marks an earlier unbind. Calling again is rejected, so the null stored
    // views below are never dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goBack = null;
    target.closeAll = null;
    target.toolbarTitleTv = null;
    target.toolbar = null;
    target.tvInformTitle = null;
    target.llPhotoPiracy = null;
    target.llInformSpam = null;
    target.llInformFalseInformation = null;
    target.llInformSensitiveInformation = null;
    target.llInformPersonalAbuse = null;
    target.llInformOther = null;
    target.ivPhotoPiracy = null;
    target.ivInformSpam = null;
    target.ivInformFalseInformation = null;
    target.ivInformSensitiveInformation = null;
    target.ivInformPersonalAbuse = null;
    target.ivInformOther = null;
    target.btnInform = null;

    // Removing each listener drops the view's reference to the anonymous listener, which captures
    // target, so the activity is no longer reachable through these views.
    view2131296614.setOnClickListener(null);
    view2131296614 = null;
    view2131296861.setOnClickListener(null);
    view2131296861 = null;
    view2131296848.setOnClickListener(null);
    view2131296848 = null;
    view2131296844.setOnClickListener(null);
    view2131296844 = null;
    view2131296847.setOnClickListener(null);
    view2131296847 = null;
    view2131296846.setOnClickListener(null);
    view2131296846 = null;
    view2131296845.setOnClickListener(null);
    view2131296845 = null;
    view2131296403.setOnClickListener(null);
    view2131296403 = null;

    // Cleared last. A later call then fails at the guard above.
    this.target = null;
  }
}
