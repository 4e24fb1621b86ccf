/*
 * View callbacks for MessCenterPresenter, one for each reply outcome: data, empty result, server
 * error and network error.
 */
package com.torrarel.hyperreality.modules.mine.iview;

import com.torrarel.hyperreality.modules.mine.bean.MessageData;

public interface IMessCenterView {
    public void noMoreMessage();
    public void onErrorMessage();
    public void onNetErrorMessage();
    public void setPageDataList(MessageData data);
}
