/*
 * Contract for fetching one page of ComQuestionBean items by page number, page size and start
 * time.
 */
package com.torrarel.hyperreality.modules.mine.ipresenter;

import com.torrarel.hyperreality.modules.BaseIPresenter;

public interface IFeedbackPresenter extends BaseIPresenter {
    public void getComqList(int pageNumber,int pageSize,String startTime);
}
