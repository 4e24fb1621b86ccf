/*
 * Declares CustomMenuBean, a class with no fields, methods or declared constructors.
 */
package com.torrarel.hyperreality.modules.mine.bean;

public class CustomMenuBean {
}
