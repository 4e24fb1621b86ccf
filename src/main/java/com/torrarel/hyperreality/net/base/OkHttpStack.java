/*
 * Runs each Volley request through one shared OkHttpClient and turns the reply into Volley's
 * HttpResponse. For each call it builds a client with the request's own timeout, copies the
 * headers and picks the HTTP method and body. It then runs the call synchronously, copies the
 * response headers and hands the body stream over unread.
 */
package com.torrarel.hyperreality.net.base;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.Request;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.HttpResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Volley 的网络层，用 OkHttp 发送请求。请求体取自 getBody()/getBodyContentType()，
 * 表单和 multipart 原样发送；超时取请求的 getTimeoutMs()。
 */
public class OkHttpStack extends BaseHttpStack {

    /**
     * Shared, so clients derived through newBuilder reuse its connection pool and threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    @Override
    public HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        int timeoutMs = request.getTimeoutMs();
        // The same timeout applies to connect, read and write; a 2500 ms request can wait up to
        // 2500 ms in each phase.
        OkHttpClient client = CLIENT.newBuilder()
                .connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .writeTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .build();

        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.getUrl());
        Map<String, String> headers = new HashMap<>(request.getHeaders());
        // Added after the request's own headers, so when a name appears in both, the additional
        // value wins.
        headers.putAll(additionalHeaders);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }

        byte[] body = request.getBody();
        RequestBody requestBody = body == null ? null
                : RequestBody.create(MediaType.parse(request.getBodyContentType()), body);
        switch (request.getMethod()) {
            case Request.Method.DEPRECATED_GET_OR_POST:
                // With a body this legacy method becomes POST; without one the builder keeps its
                // default, GET.
                if (requestBody != null) {
                    builder.post(requestBody);
                }
                break;
            case Request.Method.GET:
                builder.get();
                break;
            case Request.Method.DELETE:
                builder.delete(requestBody);
                break;
            case Request.Method.POST:
                // OkHttp rejects POST, PUT and PATCH without a body, so nonNull replaces a missing
                // body with an empty one; DELETE accepts null as it is.
                builder.post(nonNull(requestBody));
                break;
            case Request.Method.PUT:
                builder.put(nonNull(requestBody));
                break;
            case Request.Method.HEAD:
                builder.head();
                break;
            case Request.Method.PATCH:
                builder.patch(nonNull(requestBody));
                break;
            default:
                // Of Volley's methods only OPTIONS and TRACE reach this branch, and both are sent
                // without a body.
                builder.method(request.getMethod() == Request.Method.OPTIONS ? "OPTIONS" : "TRACE", null);
                break;
        }

        Response response = client.newCall(builder.build()).execute();
        List<Header> responseHeaders = new ArrayList<>();
        for (int i = 0; i < response.headers().size(); i++) {
            responseHeaders.add(new Header(response.headers().name(i), response.headers().value(i)));
        }
        ResponseBody responseBody = response.body();
        if (responseBody == null) {
            return new HttpResponse(response.code(), responseHeaders);
        }
        // The stream is passed to Volley still open, and contentLength is narrowed to int as
        // OkHttp reports it.
        return new HttpResponse(response.code(), responseHeaders, (int) responseBody.contentLength(),
                responseBody.byteStream());
    }

    private static RequestBody nonNull(RequestBody body) {
        return body != null ? body : RequestBody.create(null, new byte[0]);
    }
}
