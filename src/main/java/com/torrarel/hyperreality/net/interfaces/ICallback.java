/*
 * Defines the callbacks a response listener calls: one success method for a single model and one
 * for a list, plus no-message, network-error and protocol-error paths.
 */
package com.torrarel.hyperreality.net.interfaces;

import com.torrarel.hyperreality.net.rpc.data.ErrorData;

import java.util.List;

/**
 * 从服务器返回时，请求回调接口！
 * 关于列表数据的请求，请使用ListModelCallback<T>回调；
 * 关于单个数据对象的请求，请使用SingleModelCallback<T>回调；
 */
public interface ICallback<T> {

	/**
	 * 服务器返回无消息时
	 */
	void onNoMsg(T model);

	/**
	 * 返回解析结果，成功回调
	 * @param model 构造Response对象时，传入的Class<T> 类型
	 */
	void onSucc(T model);


	void onSuccWithListResult(List<T> modelList);

	/**
	 * 返回网络请求异常
	 */
	void onNetError(Throwable volleyError);

	/**
	 * 返回协议层错误
	 */
	void onError(String code, String msg, List<ErrorData> errorList);

}
