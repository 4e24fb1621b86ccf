/*
 * Receives the contribute outcome from FCContributePresenter: the parsed bean on success, or a
 * plain failure or network-error signal.
 */
package com.torrarel.hyperreality.modules.figureclub.iview;

import com.torrarel.hyperreality.modules.figureclub.bean.FCContributeBean;

/**
 * 投稿
 */

public interface IFCContributeView {

    void onSuccessContribute(FCContributeBean bean);

    void onFailContribute();

    void onNetErrorContribute();

}
