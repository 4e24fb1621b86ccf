package com.torrarel.hyperreality.modules.figureclub.bean;

/**
 * 描述：系统消息
 */

public class ProFcMsgBean {
}
