/*
 * Empty class with no fields or methods to inherit.
 */
package com.torrarel.hyperreality.modules;

public class BasePresenter  {


}
