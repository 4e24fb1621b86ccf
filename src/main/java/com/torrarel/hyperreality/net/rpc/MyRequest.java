/*
 * A Volley Request subclass whose one concrete setting is its retry policy: a 30-second timeout
 * with no retries. Both constructors pass straight to Volley's Request, and compareTo returns 0
 * for every pair.
 */
package com.torrarel.hyperreality.net.rpc;

import android.support.annotation.NonNull;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;

public class MyRequest extends Request {

    /**
     * The value is in milliseconds, since DefaultRetryPolicy takes its initial timeout in ms, so
     * 30000 is the 30 seconds noted beside it.
     */
    public static final int SOCKET_TIMEOUT = 30000; //30秒

    public MyRequest(String url, Response.ErrorListener listener) {
        super(url, listener);
    }

    public MyRequest(int method, String url,
                     Response.ErrorListener listener) {
        super(method, url, listener);
    }

    /**
     * All requests compare as equal; no ordering is applied.
     */
    @Override
    public int compareTo(@NonNull Object another) {
        return 0;
    }

    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {
        return null;
    }

    @Override
    protected void deliverResponse(Object response) {
    }

    /**
     * A new policy object is built on every call, so any timeout state it holds starts fresh each
     * time the policy is read.
     */
    @Override
    public RetryPolicy getRetryPolicy() {
        // With 0 as the retry count Volley makes one attempt and gives up after 30000 ms. With no
        // second try, the backoff multiplier is never applied to the timeout.
        return new DefaultRetryPolicy(SOCKET_TIMEOUT, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
    }
}
