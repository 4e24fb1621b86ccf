/*
 * Declares the list request with a column id, operate type, time string and size.
 */
package com.torrarel.hyperreality.modules.figureclub.ipresenter;

/**
 * 获取图片社群列表内容
 */

public interface IFCListPresenter {

    void getPicListContent(String columnId,String operateType,String createTimeString,int size);

}
