/*
 * Replaces Glide's GlideUrl loader with one built on OkHttp and reports download progress per URL.
 * A network interceptor wraps every response body in ProgressBody. ProgressBody's source counts
 * bytes as they are read and calls update, which finds the listener that expect stored for that
 * URL and posts the running count to the main thread. Fetcher runs each request synchronously and
 * returns a stream that reads through the counting body. Listeners live in one static map shared
 * by all requests, guarded by synchronizing on the map.
 */
package com.torrarel.hyperreality.modules.figureclub.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.module.GlideModule;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Glide 加载走 OkHttp，并按 url 回报下载进度（主线程）给 ProgressTarget 注册的监听
 */
public class OkHttpProgressGlideModule implements GlideModule {

    /**
     * 进度回调，在主线程调用
     */
    public interface UIProgressListener {
        void onProgress(long bytesRead, long expectedLength);
    }

    /**
     * One listener per URL key, so a second expect for the same URL replaces the first.
     */
    private static final Map<String, UIProgressListener> LISTENERS = new HashMap<>();

    public OkHttpProgressGlideModule() {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addNetworkInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // As a network interceptor this sees each response as it comes off the
                        // network, including each redirect hop, and the URL taken below is that
                        // hop's URL.
                        Response response = chain.proceed(chain.request());
                        String url = chain.request().url().toString();
                        return response.newBuilder().body(new ProgressBody(url, response.body())).build();
                    }
                })
                .build();
        glide.register(GlideUrl.class, InputStream.class, new Factory(client));
    }

    private static String key(String url) {
        // Normalises to HttpUrl's string form, the same form the interceptor passes to update, so
        // both sides agree on the key; a string HttpUrl cannot parse is used unchanged.
        HttpUrl httpUrl = HttpUrl.parse(url);
        return httpUrl == null ? url : httpUrl.toString();
    }

    static void expect(String url, UIProgressListener listener) {
        synchronized (LISTENERS) {
            LISTENERS.put(key(url), listener);
        }
    }

    static void forget(String url) {
        synchronized (LISTENERS) {
            LISTENERS.remove(key(url));
        }
    }

    private static void update(String url, final long bytesRead, final long contentLength) {
        final UIProgressListener listener;
        synchronized (LISTENERS) {
            // Only the lookup is held under the lock; the callback is posted outside it.
            listener = LISTENERS.get(url);
        }
        if (listener != null) {
            // Posted to the main looper because update runs on the thread reading the body; one
            // message is posted per successful read.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onProgress(bytesRead, contentLength);
                }
            });
        }
    }

    /**
     * 统计已读字节的响应体
     */
    private static class ProgressBody extends ResponseBody {
        private final String url;
        private final ResponseBody body;
        private BufferedSource source;

        ProgressBody(String url, ResponseBody body) {
            this.url = url;
            this.body = body;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            // Built once and cached, so total keeps counting across calls instead of restarting at
            // zero.
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    long total = 0L;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long read = super.read(sink, byteCount);
                        // -1 marks end of stream and is not added; for example, reads of 8192 and
                        // then 1808 bytes report 8192 and then 10000.
                        if (read != -1) {
                            total += read;
                            // This is the wrapped body's length, which is -1 when the server sent
                            // none.
                            update(url, total, body.contentLength());
                        }
                        return read;
                    }
                });
            }
            return source;
        }
    }

    private static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        private final OkHttpClient client;

        Factory(OkHttpClient client) {
            this.client = client;
        }

        @Override
        public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory factories) {
            return new ModelLoader<GlideUrl, InputStream>() {
                @Override
                public DataFetcher<InputStream> getResourceFetcher(GlideUrl model, int width, int height) {
                    return new Fetcher(client, model);
                }
            };
        }

        @Override
        public void teardown() {
        }
    }

    private static class Fetcher implements DataFetcher<InputStream> {
        private final OkHttpClient client;
        private final GlideUrl url;
        /**
         * volatile because cancel can be called from another thread while loadData is blocked in
         * execute.
         */
        private volatile Call call;
        private ResponseBody body;

        Fetcher(OkHttpClient client, GlideUrl url) {
            this.client = client;
            this.url = url;
        }

        @Override
        public InputStream loadData(Priority priority) throws Exception {
            Request.Builder builder = new Request.Builder().url(url.toStringUrl());
            // Every header attached to the GlideUrl is copied onto the OkHttp request.
            for (Map.Entry<String, String> header : url.getHeaders().entrySet()) {
                builder.addHeader(header.getKey(), header.getValue());
            }
            call = client.newCall(builder.build());
            Response response = call.execute();
            body = response.body();
            // A non-2xx response or a missing body becomes an IOException carrying the HTTP code,
            // which fails this load.
            if (!response.isSuccessful() || body == null) {
                throw new IOException("Request failed with code: " + response.code());
            }
            // body is kept so cleanup can close it once Glide is done with the returned stream.
            return body.byteStream();
        }

        @Override
        public void cleanup() {
            if (body != null) {
                body.close();
            }
        }

        @Override
        public String getId() {
            return url.getCacheKey();
        }

        @Override
        public void cancel() {
            Call c = call;
            if (c != null) {
                c.cancel();
            }
        }
    }
}
