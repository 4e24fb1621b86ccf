/*
 * String-typed base for ICallbackTest whose onSucc only prints a stderr warning.
 */
package com.torrarel.hyperreality.net.interfaces;

/**
 * 单个数据请求时的回调接口
 */
public abstract class SingleModelCallbackTest implements ICallbackTest<String> {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onSucc(String model) {
		System.err.println("warning::should not be called");
	}

}
