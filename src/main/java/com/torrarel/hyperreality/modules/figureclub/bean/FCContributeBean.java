package com.torrarel.hyperreality.modules.figureclub.bean;

/**
 * 描述：投稿参数
 */

public class FCContributeBean {


}
