/*
 * The same four outcome callbacks as IMessCenterView, driven by MessagePresenter instead: data,
 * empty, server error, network error.
 */
package com.torrarel.hyperreality.modules.mine.iview;

import com.torrarel.hyperreality.modules.mine.bean.MessageData;

public interface IMessageView {
    public void noMoreMessage();
    public void onErrorMessage();
    public void onNetErrorMessage();
    public void setPageDataList(MessageData data);
}
