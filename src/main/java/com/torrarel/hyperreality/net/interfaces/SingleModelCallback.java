/*
 * Base for single-object requests; list success only prints a stderr warning and ignores the data.
 */
package com.torrarel.hyperreality.net.interfaces;

import java.util.List;

/**
 * 单个数据请求时的回调接口
 */
public abstract class SingleModelCallback<T> implements ICallback<T> {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onSuccWithListResult(List<T> modelList) {
		System.err.println("warning::should not be called");
	}




}
