package com.torrarel.hyperreality.net.interfaces;

import com.torrarel.hyperreality.net.rpc.data.ErrorData;

import java.util.List;

/**
 * 从服务器返回时，请求回调接口！
 */
public interface ICallbackTest<T> {

	/**
	 * 服务器返回无消息时
	 */
	void onNoMsg();

	/**
	 * 返回结果，成功回调
	 * @param data 返回的结果字符串
	 */
	void onSucc(String data);

	/**
	 * 返回网络请求异常
	 */
	void onNetError(Throwable volleyError);

	/**
	 * 返回协议层错误
	 */
	void onError(String code, String msg, List<ErrorData> errorList);

}
