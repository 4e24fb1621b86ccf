/*
 * Butter Knife binding for the common-questions screen. The constructor finds commonpro_rv as an
 * XRecyclerView and assigns it to the activity's commonpro_rv field, and fails if the view is
 * missing or of another type. unbind nulls the field and the target, and a second call throws
 * IllegalStateException.
 */
package com.torrarel.hyperreality.modules.mine.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.torrarel.hyperreality.R;

public class QuestionActivity_ViewBinding<T extends QuestionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public QuestionActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.commonpro_rv = Utils.findRequiredViewAsType(source, R.id.commonpro_rv, "field 'commonpro_rv'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commonpro_rv = null;

    this.target = null;
  }
}
