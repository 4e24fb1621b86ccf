/*
 * Builds the list query as a raw HashMap of four string values and sends it through
 * FigureClubRPCManager.getFCContentList. The answer comes back through IFCListView, tagged with
 * the same operateType the caller passed in. Server errors, network errors and empty results all
 * end in onNoMsgPicContentList. Unlike the contribute and report presenters, no
 * NetworkUtils.checkNet check runs before the request.
 */
package com.torrarel.hyperreality.modules.figureclub.presenter;

import android.content.Context;

import com.torrarel.hyperreality.modules.figureclub.bean.FCListBean;
import com.torrarel.hyperreality.modules.figureclub.ipresenter.IFCListPresenter;
import com.torrarel.hyperreality.modules.figureclub.iview.IFCListView;
import com.torrarel.hyperreality.net.interfaces.SingleModelCallback;
import com.torrarel.hyperreality.net.rpc.FigureClubRPCManager;
import com.torrarel.hyperreality.net.rpc.data.ErrorData;

import java.util.HashMap;
import java.util.List;

/**
 * 获取图片社群列表内容
 */

public class FCListPresenter implements IFCListPresenter{

    private Context context;
    private IFCListView ifcListView;

    public FCListPresenter(Context context, IFCListView ifcListView) {
        this.context = context;
        this.ifcListView = ifcListView;
    }

    @Override
    public void getPicListContent(String columnId, final String operateType, String createTimeString, int size) {
        // The values are put in as given, so a null createTimeString is stored as null, which
        // HashMap permits.
        HashMap map = new HashMap();
        map.put("columnId",columnId);
        map.put("operateType",operateType);
        map.put("createTimeString",createTimeString);
        // size is sent as text: a size of 20 becomes "20".
        map.put("size",size+"");
        FigureClubRPCManager figureClubRPCManager = new FigureClubRPCManager(context);
        figureClubRPCManager.getFCContentList(map, new SingleModelCallback<FCListBean>() {
            @Override
            public void onSucc(FCListBean bean) {
                // The view receives only the list pulled from the bean, not the bean itself.
                ifcListView.setPicContentList(operateType,bean.getPICTURECOMMUNITYLIST());
            }

            @Override
            public void onError(String code, String message, List<ErrorData> errors) {
                // Code, message and errors are dropped; the view cannot tell this case from an
                // empty result.
                ifcListView.onNoMsgPicContentList(operateType);
            }

            @Override
            public void onNetError(Throwable e) {
                ifcListView.onNoMsgPicContentList(operateType);
            }

            @Override
            public void onNoMsg(FCListBean bean) {
                ifcListView.onNoMsgPicContentList(operateType);
            }
        });
    }
}
