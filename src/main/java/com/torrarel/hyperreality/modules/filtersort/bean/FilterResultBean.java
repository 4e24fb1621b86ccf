/*
 * Holds one saved filter selection: a material and a price range, each with a list position, a
 * company id and name, and a separate selected-company pair with its flag. FilterResultModel turns
 * it into JSON and back to store it, and toString prints every field.
 */
package com.torrarel.hyperreality.modules.filtersort.bean;

public class FilterResultBean {

	/**
	 * isMultiFilter : false
	 * material :
	 * priceRange :
	 * companyId :
	 * companyName : 全部公司
	 */

	private boolean isMultiFilter;
	private String material;
	/**
	 * -1 means no material is chosen; FilterResultModel sets it on init and reset, and
	 * isFilterLight treats any other value as an active filter.
	 */
	private int meterialPosition;
	private String priceRange;
	/**
	 * -1 means no price range is chosen, with the same meaning as the material position.
	 */
	private int pricePosition;
	/**
	 * "all" is the value for no company filter; isFilterLight reports an active filter for any
	 * other id.
	 */
	private String companyId;
	private String companyName;
	/**
	 * Defaults to false in FilterResultModel and is stored independently of companyId.
	 */
	private boolean afterCompanySelected;
	/**
	 * Nothing in this bean syncs this with companyName; the model resets both selected fields to
	 * empty strings.
	 */
	private String selectedCompanyName;
	private String selectedCompanyId;

	public boolean isMultiFilter() {
		return isMultiFilter;
	}

	public void setMultiFilter(boolean multiFilter) {
		isMultiFilter = multiFilter;
	}

	public String getMaterial() {
		return material;
	}

	public void setMaterial(String material) {
		this.material = material;
	}

	public String getPriceRange() {
		return priceRange;
	}

	public void setPriceRange(String priceRange) {
		this.priceRange = priceRange;
	}

	public String getCompanyId() {
		return companyId;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public int getPricePosition() {
		return pricePosition;
	}

	public void setPricePosition(int pricePosition) {
		this.pricePosition = pricePosition;
	}

	public int getMeterialPosition() {
		return meterialPosition;
	}

	public void setMeterialPosition(int meterialPosition) {
		this.meterialPosition = meterialPosition;
	}

	public boolean isAfterCompanySelected() {
		return afterCompanySelected;
	}

	public void setAfterCompanySelected(boolean afterCompanySelected) {
		this.afterCompanySelected = afterCompanySelected;
	}

	public String getSelectedCompanyName() {
		return selectedCompanyName;
	}

	public void setSelectedCompanyName(String selectedCompanyName) {
		this.selectedCompanyName = selectedCompanyName;
	}

	public String getSelectedCompanyId() {
		return selectedCompanyId;
	}

	public void setSelectedCompanyId(String selectedCompanyId) {
		this.selectedCompanyId = selectedCompanyId;
	}

	@Override
	public String toString() {
		return "FilterResultBean{" +
				"isMultiFilter=" + isMultiFilter +
				", material='" + material + '\'' +
				", meterialPosition=" + meterialPosition +
				", priceRange='" + priceRange + '\'' +
				", pricePosition=" + pricePosition +
				", companyId='" + companyId + '\'' +
				", companyName='" + companyName + '\'' +
				", afterCompanySelected=" + afterCompanySelected +
				", selectedCompanyName='" + selectedCompanyName + '\'' +
				", selectedCompanyId='" + selectedCompanyId + '\'' +
				'}';
	}
}
