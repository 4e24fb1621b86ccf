/*
 * Persists the filter selection as JSON under key "filter_result_bean" in the FILTER_DATA
 * preferences, with no in-memory cache. Every get reads and parses again, and every set rewrites
 * the stored entry. initFilterResult writes defaults only when nothing parses, resetFilterResult
 * always overwrites with them, and isFilterLight reports whether the stored selection differs from
 * them.
 */
package com.torrarel.hyperreality.modules.filtersort.model;

import com.torrarel.hyperreality.constants.SpKey;
import com.torrarel.hyperreality.modules.filtersort.bean.FilterResultBean;
import com.torrarel.hyperreality.utils.JsonUtil;
import com.torrarel.hyperreality.utils.SPUtil;

public class FilterResultModel {

	/**
	 * Only holds the last value parsed by getFilterResultBean and is overwritten on each call.
	 */
	private FilterResultBean filterResultBean;

	public void initFilterResult() {

		// These defaults match resetFilterResult field for field, so change both together.
		if (getFilterResultBean() == null) {
			FilterResultBean bean = new FilterResultBean();
			bean.setMultiFilter(false);
			bean.setMaterial("");
			// -1 is the no-selection position that isFilterLight checks.
			bean.setMeterialPosition(-1);
			bean.setPriceRange("");
			bean.setPricePosition(-1);
			// "all" is the company id that isFilterLight treats as no company filter.
			bean.setCompanyId("all");
			bean.setCompanyName("全部公司");
			bean.setAfterCompanySelected(false);
			bean.setSelectedCompanyId("");
			bean.setSelectedCompanyName("");
			setFilterResultBean(bean);
		}
	}

	/**
	 * 重置
	 */
	public void resetFilterResult() {
		FilterResultBean bean = new FilterResultBean();
		bean.setMultiFilter(false);
		bean.setMaterial("");
		bean.setMeterialPosition(-1);
		bean.setPriceRange("");
		bean.setPricePosition(-1);
		bean.setCompanyId("all");
		bean.setCompanyName("全部公司");
		bean.setAfterCompanySelected(false);
		bean.setSelectedCompanyId("");
		bean.setSelectedCompanyName("");
		setFilterResultBean(bean);
	}


	public FilterResultBean getFilterResultBean() {
		String json = SPUtil.get(SpKey.FILTER_DATA, "filter_result_bean", "");
		filterResultBean = JsonUtil.json2Entity(json, FilterResultBean.class);
		return filterResultBean;
	}

	public void setFilterResultBean(FilterResultBean filterResultBean) {
		String json = JsonUtil.entity2Json(filterResultBean);
		SPUtil.put(SpKey.FILTER_DATA, "filter_result_bean", json);
	}


	public boolean isFilterLight() {
		// 已保存的筛选结果数据bean
		FilterResultBean filterResultBean = getFilterResultBean();

		// Any one field that differs from its default lights the filter; for example,
		// pricePosition 2 with the others at defaults returns true.
		if (filterResultBean.getPricePosition() != -1) {
			return true;
		}

		if (filterResultBean.getMeterialPosition() != -1) {
			return true;
		}

		if (!"all".equals(filterResultBean.getCompanyId())) {
			return true;
		}
		return false;
	}
}
