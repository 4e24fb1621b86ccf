/*
 * Binds the question title and answer text views of a QuestionDetailActivity by resource id. On
 * unbind it clears both fields and the target, so unbinding twice throws IllegalStateException.
 */
package com.torrarel.hyperreality.modules.mine.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrarel.hyperreality.R;

public class QuestionDetailActivity_ViewBinding<T extends QuestionDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public QuestionDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Both ids must exist in the source view, or binding fails.
    target.mQuestionTitle = Utils.findRequiredViewAsType(source, R.id.qa_title_tv, "field 'mQuestionTitle'", TextView.class);
    target.mQuestionContent = Utils.findRequiredViewAsType(source, R.id.qa_content_tv, "field 'mQuestionContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mQuestionTitle = null;
    target.mQuestionContent = null;

    this.target = null;
  }
}
