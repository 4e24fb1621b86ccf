/*
 * Wraps OnekeyShare: each call builds a new share dialog, fills it and shows it with the given
 * context.
 */
package com.torrarel.hyperreality.modules.share.utils;

import android.content.Context;

import cn.sharesdk.onekeyshare.OnekeyShare;

/**
 * 一键分享（ShareSDK OnekeyShare）
 */
public class CNShareUtil {

    /**
     * 分享图文链接；只分享图片时title、text、url传""
     */
    public void showShare(Context context, String title, String text, String imageUrl, String url) {
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(title);
        oks.setText(text);
        oks.setImageUrl(imageUrl);
        oks.setUrl(url);
        oks.show(context);
    }

    /**
     * 分享一张图片：网络地址或本地路径
     */
    public void shareLocalImg(Context context, String path) {
        OnekeyShare oks = new OnekeyShare();
        // Any path that starts with http, https included, is sent as an image URL; everything
        // else, null included, goes to setImagePath.
        if (path != null && path.startsWith("http")) {
            oks.setImageUrl(path);
        } else {
            oks.setImagePath(path);
        }
        oks.show(context);
    }

    /**
     * Does the same as shareLocalImg.
     */
    public void shareLocalImage(Context context, String path) {
        shareLocalImg(context, path);
    }
}
