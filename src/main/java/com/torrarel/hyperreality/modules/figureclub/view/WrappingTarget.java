/*
 * Decorates a Glide Target by passing each lifecycle, load and sizing callback on to an inner
 * target, and skips the call when that target is null. The request is stored in this wrapper's own
 * field and also handed down. As a result, getRequest answers from the wrapper, not from the inner
 * target. Subclasses can override single callbacks and still reach the inner target through the
 * protected field.
 */
package com.torrarel.hyperreality.modules.figureclub.view;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;

public class WrappingTarget<Z> implements Target<Z> {
	
	/**
	 * Set only by setRequest, so it stays null until Glide assigns a request.
	 */
	private Request request;
	
	protected final Target<Z> target;
	
	public WrappingTarget(Target<Z> target) {
		this.target = target;
	}

	@Override
	public void onStart() {
		if (target != null) {
			target.onStart();
		}
	}

	@Override
	public void onStop() {
		if (target != null) {
			target.onStop();
		}
	}

	@Override
	public void onDestroy() {
		if (target != null) {
			target.onDestroy();
		}
	}

	@Override
	public void onLoadStarted(Drawable placeholder) {
		if (target != null) {
			target.onLoadStarted(placeholder);
		}
	}

	@Override
	public void onLoadFailed(Exception e, Drawable errorDrawable) {
		if (target != null) {
			target.onLoadFailed(e, errorDrawable);
		}
	}

	@Override
	public void onResourceReady(Z resource, GlideAnimation<? super Z> animation) {
		if (target != null) {
			target.onResourceReady(resource, animation);
		}

	}

	@Override
	public void onLoadCleared(Drawable placeholder) {
		if (target != null) {
			target.onLoadCleared(placeholder);
		}
	}

	@Override
	public void getSize(SizeReadyCallback cb) {
		// With no inner target, cb is never called from here.
		if (target != null) {
			target.getSize(cb);
		}

	}

	@Override
	public Request getRequest() {
		return request;
	}

	@Override
	public void setRequest(Request r) {
		this.request = r;
		if (target != null) {
			target.setRequest(r);
		}
	}

}
