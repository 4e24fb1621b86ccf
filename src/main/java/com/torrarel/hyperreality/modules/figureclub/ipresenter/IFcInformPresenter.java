/*
 * Declares the report request, with all its parameters in a single map.
 */
package com.torrarel.hyperreality.modules.figureclub.ipresenter;

import java.util.Map;

/**
 * 图片社群详情举报
 */

public interface IFcInformPresenter {

    void fcInform(Map<String,Object> map);

}
