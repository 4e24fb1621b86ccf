/*
 * View callbacks that add a TypeBean at a position to either the chosen or the not-chosen group.
 */
package com.torrarel.hyperreality.modules.product.iview;

import com.torrarel.hyperreality.modules.product.bean.TypeBean;

public interface IVSortTypeFragment {
    void addChooseType(int pos, TypeBean bean);

    void addNotChooseType(int pos, TypeBean bean);
}
