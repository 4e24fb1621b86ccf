/*
 * Wraps another Glide target and registers itself as the progress listener for its model's URL
 * from load start until the load ends, fails or is cleared. onProgress is empty here, so progress
 * is only shown by a subclass that overrides it.
 */
package com.torrarel.hyperreality.modules.figureclub.view;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.Target;

/**
 * 带下载进度的 Target：开始加载时按 model(url) 监听进度，结束、失败或清除时取消监听。
 * 需先调用 OkHttpProgressGlideModule.registerComponents。
 */
public class ProgressTarget<T, Z> extends WrappingTarget<Z> implements OkHttpProgressGlideModule.UIProgressListener {

    private final T model;

    public ProgressTarget(T model, Target<Z> target) {
        super(target);
        this.model = model;
    }

    /**
     * 下载进度，主线程回调；expectedLength 未知时 <= 0
     */
    @Override
    public void onProgress(long bytesRead, long expectedLength) {
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
        // The key is String.valueOf(model), so progress arrives only when the model's string form
        // is the request URL; a null model becomes the key "null".
        OkHttpProgressGlideModule.expect(String.valueOf(model), this);
    }

    @Override
    public void onResourceReady(Z resource, GlideAnimation<? super Z> animation) {
        // The listener is removed before the wrapped target sees the result.
        OkHttpProgressGlideModule.forget(String.valueOf(model));
        super.onResourceReady(resource, animation);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        OkHttpProgressGlideModule.forget(String.valueOf(model));
        super.onLoadFailed(e, errorDrawable);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        OkHttpProgressGlideModule.forget(String.valueOf(model));
        super.onLoadCleared(placeholder);
    }
}
