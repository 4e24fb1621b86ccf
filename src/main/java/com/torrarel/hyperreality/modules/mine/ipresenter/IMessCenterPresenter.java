/*
 * Contract for requesting the message list for a given push time.
 */
package com.torrarel.hyperreality.modules.mine.ipresenter;

import com.torrarel.hyperreality.modules.BaseIPresenter;

public interface IMessCenterPresenter extends BaseIPresenter {
    public void getMessageList(String pushTime);
}
