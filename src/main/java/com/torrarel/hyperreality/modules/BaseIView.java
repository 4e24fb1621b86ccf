/*
 * Callbacks for toasts, loading state, finished data loads and start or stop events; both base
 * classes implement it.
 */
package com.torrarel.hyperreality.modules;

public interface BaseIView {
	/**
	 * 显示提示
	 * @param msg
	 */
	public void showToast(String msg);

	/**
	 * 数据加载完成后的处理
	 */
	public void dataLoadedFinish();

	/**
	 * 这里是提示正在加载中
	 */
	public void showLoading();

	public void hideLoading();

	public void onActStart();
	public void onActStop();
}
