/*
 * Empty marker interface with no methods to implement.
 */
package com.torrarel.hyperreality.modules;

public interface BaseIPresenter {

	
}
