/*
 * View callbacks for a share-time request: the success callback carries the result bean, and four
 * no-argument callbacks report error, failure, no data and network error.
 */
package com.torrarel.hyperreality.modules.product.iview;

import com.torrarel.hyperreality.modules.product.bean.ProShareAndLookTimeBean;

public interface IPro3DShareView {
    void onSuccessGetShareTime(ProShareAndLookTimeBean bean);

    void onErrorGetShareTime();

    void onFaileGetShareTime();

    void onNoMsgGetShareTime();

    void onNetErrorGetShareTime();
}
