package com.torrarel.hyperreality.modules.figureclub.bean;

/**
 * 描述：图片信息
 */

public class FCDetialsBean {
}
