package com.torrarel.hyperreality.views;

/**
 * webview与app内容供给商的H5话事人
 */
public interface WebViewInterfaceConn {

	/**
	 * 带kv参数的关闭
	 */
	void close(String sn);

	/**
	 * 点击办理，携带kv参数
	 */
	void gotoDetailPage(String serviceConext);
}
