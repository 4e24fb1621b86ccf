/*
 * View side of FeedbackPresenter: it receives a page of ComQuestionBean items, or is told that no
 * further items exist.
 */
package com.torrarel.hyperreality.modules.mine.iview;

import com.torrarel.hyperreality.modules.BaseIView;
import com.torrarel.hyperreality.modules.mine.bean.ComQuestionBean;

import java.util.List;

public interface IFeedback extends BaseIView {
    public void noMoreQA();
    public void updateData(List<ComQuestionBean> list);
}
