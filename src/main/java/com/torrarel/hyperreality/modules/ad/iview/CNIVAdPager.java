/*
 * Declares the single callback through which a fetched list of ad entries reaches the view.
 */
package com.torrarel.hyperreality.modules.ad.iview;

import com.torrarel.hyperreality.modules.ad.model.AdImgBean;

import java.util.List;

public interface CNIVAdPager {
    void onSuccessAdImg( List<AdImgBean.DataBean.ADVERTISEINFOBean> list);
}
