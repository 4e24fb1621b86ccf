/*
 * Declares an empty search view contract with no methods.
 */
package com.torrarel.hyperreality.modules.search.iview;

public interface ISearchAty {
}
