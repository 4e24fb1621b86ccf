/*
 * View contract that receives the response's COMPANY entries after ChooseCompanyPersenter's
 * request succeeds.
 */
package com.torrarel.hyperreality.modules.filtersort.iview;

import com.torrarel.hyperreality.modules.BaseIView;
import com.torrarel.hyperreality.modules.filtersort.bean.CompanyBean;

import java.util.List;

public interface IVChooseCompany extends BaseIView {

	/**
	 * 获取公司列表数据
	 * @param list
	 */
	void getCompanyData(List<CompanyBean.COMPANYBean> list);
}
