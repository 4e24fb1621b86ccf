/*
 * Fetches the ad images for the ad screen and turns the outcome into either a list for the view or
 * a jump to the main screen. getAdImg passes the request map to a new LoginRPCManager on each
 * call, and the callback chooses the next step. A list result goes to the CNIVAdPager given at
 * construction. Server errors, network errors and empty results start MainActivity and finish the
 * ad screen. Because those paths cast the context, it must be a CNAdPagerAty.
 */
package com.torrarel.hyperreality.modules.ad.presenter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.torrarel.hyperreality.MainActivity;
import com.torrarel.hyperreality.modules.ad.CNAdPagerAty;
import com.torrarel.hyperreality.modules.ad.ipresenter.CNIAdPagerPresenter;
import com.torrarel.hyperreality.modules.ad.iview.CNIVAdPager;
import com.torrarel.hyperreality.modules.ad.model.AdImgBean;
import com.torrarel.hyperreality.net.interfaces.SingleModelCallback;
import com.torrarel.hyperreality.net.rpc.LoginRPCManager;
import com.torrarel.hyperreality.net.rpc.data.ErrorData;
import com.torrarel.hyperreality.utils.T;

import java.util.List;
import java.util.Map;

public class CNAdPagerPresenter implements CNIAdPagerPresenter {
    private CNIVAdPager cnivAdPager;
    private Context context;

    public CNAdPagerPresenter(Context context, CNIVAdPager cnivAdPager) {
        this.context = context;
        this.cnivAdPager = cnivAdPager;
    }

    @Override
    public void getAdImg(Map<String, Object> map) {
        // A fresh manager is built per request; this presenter keeps nothing between calls.
        LoginRPCManager loginRPCManager = new LoginRPCManager(context);

        loginRPCManager.adImg(map, new SingleModelCallback<AdImgBean.DataBean.ADVERTISEINFOBean>() {

            @Override
            public void onSucc(AdImgBean.DataBean.ADVERTISEINFOBean model) {

            }

            @Override
            public void onSuccWithListResult(List<AdImgBean.DataBean.ADVERTISEINFOBean> data) {
                // The list is handed to the view unchanged.
                cnivAdPager.onSuccessAdImg(data);
            }

            @Override
            public void onError(String errCode, String errMsg, List<ErrorData> errData) {
                // Like the two paths below, a server error goes on to MainActivity and finishes the
                // ad screen.
                context.startActivity(new Intent(context, MainActivity.class));
                ((CNAdPagerAty) context).finish();
            }

            @Override
            public void onNetError(Throwable e) {
                T.show(context, "网络连接错误", 2000);
                context.startActivity(new Intent(context, MainActivity.class));
                ((CNAdPagerAty) context).finish();
            }

            @Override
            public void onNoMsg(AdImgBean.DataBean.ADVERTISEINFOBean model) {
                // An empty result is logged and then handled like the two error paths.
                Log.e("wushuju", "wushuju");
                context.startActivity(new Intent(context, MainActivity.class));
                ((CNAdPagerAty) context).finish();
            }
        });
    }
}
