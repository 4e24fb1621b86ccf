/*
 * Lists the outcomes a share screen receives from its presenter: product share data or its
 * failure, a network error, and, for sub-branches, success, failure, a network error or an empty
 * response.
 */
package com.torrarel.hyperreality.modules.share.iview;

import com.torrarel.hyperreality.modules.share.model.ShareModel;
import com.torrarel.hyperreality.modules.share.model.SubBranchBean;

public interface CNIVProductShare {
    void setProductShare(ShareModel mShareModel);

    void setProductShareFial(String errMsg);

    void onNetError();

    void getSubBranchSuccess(SubBranchBean subBranchBean);

    void getSubBranchFail();

    void getSubBranchOnNetError();

    void getSubBranchOnoMsg();
}
