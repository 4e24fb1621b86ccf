package com.torrarel.hyperreality.modules.mine.bean;

/**
 * 月销量，返回结果未被使用
 */
public class MonthlySalesBean {
}
