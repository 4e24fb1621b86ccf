package com.torrarel.hyperreality.modules.goldheadedbar;

/**
 * 头条的常量
 */

public class GoldConstant {
    //头条列表多样化显示的类型
    public static final int TYPE_TEXT_IMG = 0;   //文字图片
    /**
     * These values double as RecyclerView view types and as keys of ContentAdapter's factory map,
     * so each must stay unique within its group.
     */
    public static final int TYPE_VIDEO = 2;      //视频
    public static final int TYPE_TEXT_LARGE_IMG = 1; // 文字大图
    public static final int TYPE_FUNNY = 3; // 搞笑图

    //头条详情多样化显示的类型
    public static final int CT_TYPE_TEXT_IMG = 0;   //文字图片
    public static final int CT_TYPE_VIDEO = 2;      //视频
    public static final int CT_TYPE_TEXT_LARGE_IMG = 1; // 文字大图
    public static final int CT_TYPE_FUNNY = 3; // 搞笑图

    //我的收藏多样化显示的类型
    public static final int SE_TYPE_TEXT_IMG = 0;   //文字图片
    public static final int SE_TYPE_VIDEO = 2;      //视频
    public static final int SE_TYPE_TEXT_LARGE_IMG = 1; // 文字大图
    public static final int SE_TYPE_FUNNY = 3; // 搞笑图
}
