/*
 * Empty class with no fields or methods.
 */
package com.torrarel.hyperreality.modules;

public class BaseBean {}
