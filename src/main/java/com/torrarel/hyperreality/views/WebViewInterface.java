package com.torrarel.hyperreality.views;

/**
 * webview内部接口与H5交互
 */
public interface WebViewInterface {
	/**
	 * 根据视频id来获取视频信息，获取视频播放所需的视频地址，及下载所需地址
	 */
	void gotoDetailPage(String contentId);

	/**
	 * 关闭Activtiy
	 */
	void close(String closeType);

	/**
	 * 根据视频id获取视频地址，用于视频下载
	 */
	void downloadVideo(String contentId);
}
