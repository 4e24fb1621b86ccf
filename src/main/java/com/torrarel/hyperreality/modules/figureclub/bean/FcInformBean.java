package com.torrarel.hyperreality.modules.figureclub.bean;

/**
 * 描述：投诉
 */

public class FcInformBean {

}
