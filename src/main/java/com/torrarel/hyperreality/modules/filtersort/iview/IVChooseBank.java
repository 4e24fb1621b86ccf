/*
 * View callback invoked after the bank list is saved to preferences.
 */
package com.torrarel.hyperreality.modules.filtersort.iview;

import com.torrarel.hyperreality.modules.BaseIView;

public interface IVChooseBank extends BaseIView {

	/**
	 * 从SP获取银行列表数据
	 */
	void getBankDataFromSP();

}
