/*
 * Base for list requests; single-object success only prints a warning to stderr.
 */
package com.torrarel.hyperreality.net.interfaces;

/**
 * 列表数据请求时的回调接口
 */
public abstract class ListModelCallback<T> implements ICallback<T> {

	@Override
	public void onSucc(T model) {
		System.err.println("warning::should not call this..on List ");
	}



}
