/*
 * Receives the saved video's file path when a download finishes; it is called on the download
 * thread, not the main thread.
 */
package com.torrarel.hyperreality.utils.saveUtils;

/**
 * 视频保存完成的回调（在下载线程中调用）
 */
public interface OnVideoCallBack {
    void onSuccess(String path);
}
