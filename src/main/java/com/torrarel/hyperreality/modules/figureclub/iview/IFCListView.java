/*
 * Receives list results from FCListPresenter. Each callback echoes back the operateType sent with
 * the request, so the view can tell which load answered. Errors and empty results both arrive as
 * onNoMsgPicContentList.
 */
package com.torrarel.hyperreality.modules.figureclub.iview;

import com.torrarel.hyperreality.modules.figureclub.bean.FCListBean;

import java.util.List;

/**
 * 获取图片社群列表内容
 */

public interface IFCListView  {

    void setPicContentList(String operateType,List<FCListBean.PICTURECOMMUNITYLISTBean> bean);

    void onNoMsgPicContentList(String operateType);

}
