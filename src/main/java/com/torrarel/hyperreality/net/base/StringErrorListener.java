/*
 * Passes Volley network failures to the callback's onNetError, and does nothing when no callback
 * was given, so a request can omit its callback.
 */
package com.torrarel.hyperreality.net.base;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torrarel.hyperreality.net.interfaces.ICallback;

/**
 * error listener 
 */
class StringErrorListener<T> implements Response.ErrorListener {
	private ICallback<T> callback;

	public StringErrorListener(ICallback<T> callback) {
		this.callback = callback;
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		if (callback == null) {
			return;
		}
		callback.onNetError(volleyError);
	}
	
}
