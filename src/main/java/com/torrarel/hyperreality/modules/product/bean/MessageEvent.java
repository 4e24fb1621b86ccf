/*
 * Declares an empty class with no fields or methods, so an instance carries nothing but its type.
 */
package com.torrarel.hyperreality.modules.product.bean;

public class MessageEvent {
}
