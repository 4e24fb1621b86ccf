/*
 * Stand-in for the app's server, which can't be had: a small HTTP server on 127.0.0.1 that the app
 * reaches through the JVM proxy setting (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT). It answers
 * the RPC hosts (http://api.example/, http://banks.example/) from in-memory state seeded from
 * seed.json, and every other http host (images, 3D packages, news pages) with generated placeholders.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Start with {@link #start(int)} (tests) or {@link #main} (port from the first argument or the
 * system property server.port, default 18080). The seed file is the system property server.seed,
 * default stubs/server/seed.json relative to the working directory.
 */
public final class BackendServer {

    private static volatile BackendServer current;

    private final HttpServer http;
    private final ExecutorService pool;
    private final Rpc rpc;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final boolean quiet = Boolean.getBoolean("server.quiet");

    private BackendServer(int port) throws Exception {
        rpc = new Rpc(System.getProperty("server.seed", "stubs/server/seed.json"));
        // The server listens only on the loopback address, so only clients on the same machine
        // reach it. The app reaches it through the JVM HTTP proxy setting rather than by resolving
        // the real host names.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
        pool = Executors.newCachedThreadPool();
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    public static BackendServer start(int port) {
        try {
            current = new BackendServer(port);
            return current;
        } catch (Exception e) {
            throw new IllegalStateException("backend server failed to start on port " + port, e);
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        if (current == this) {
            current = null;
        }
    }

    /** The last SMS code sent to a phone by the running server (null if none), for tests. */
    public static String sentCode(String phone) {
        BackendServer s = current;
        if (s == null) {
            return null;
        }
        synchronized (s.rpc) {
            return s.rpc.sentCode(phone);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("server.port", 18080);
        start(port);
        System.out.println("backend server on 127.0.0.1:" + port);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        int status = 500;
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost();
            if (host == null) {
                String h = ex.getRequestHeaders().getFirst("Host");
                host = h == null ? "" : h.replaceFirst(":\\d+$", "");
            }
            String path = uri.getPath() == null ? "" : uri.getPath().replaceFirst("^/+", "");
            Map<String, String> params = new HashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            parseForm(uri.getRawQuery(), params);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type, params, files);
            } else if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            status = route(ex, host, path, params, files);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            if (!quiet) {
                System.out.println("[server] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
            }
            ex.close();
        }
    }

    private int route(HttpExchange ex, String host, String path, Map<String, String> params, Map<String, byte[]> files)
            throws IOException {
        if (path.endsWith("news_detail") || path.endsWith("news/detail")) {
            JsonObject h = rpc.news(params.containsKey("newsId") ? params.get("newsId") : "");
            if (h == null) {
                return send(ex, 404, "text/html;charset=UTF-8", Assets.html("资讯不存在", ""));
            }
            return send(ex, 200, "text/html;charset=UTF-8", Assets.html(Rpc.s(h, "title"), "<div class=\"main\"><p>" + Assets.esc(Rpc.s(h, "introduce"))
                    + "</p><img src=\"" + Rpc.IMG + Rpc.s(h, "thumimg") + "\" width=\"100%\"/></div>"));
        }
        JsonObject reply = null;
        // One process answers for every host, chosen by the request's host name. The two RPC host
        // names share the same endpoint table in Rpc.call.
        if (host.equals("api.example") || host.equals("3d.example")) {
            reply = rpc.call(path, params, files);
        } else if (host.equals("banks.example")) {
            reply = rpc.banks(path, params);
        } else {
            // Any host other than the RPC ones is answered by asset(). asset() replies 200, 206 or
            // 416 for any path, so an image URL that names no stored file still gets a placeholder
            // instead of failing.
            return asset(ex, path, ex.getRequestURI().getRawQuery());
        }
        if (reply == null) {
            return send(ex, 404, "application/json;charset=UTF-8",
                    gson.toJson(Rpc.env("3004", "接口不存在: " + path, null)).getBytes(StandardCharsets.UTF_8));
        }
        return send(ex, 200, "application/json;charset=UTF-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    /** Files of the image hosts: uploads as stored, 3D packages (with Range), and placeholders. */
    private int asset(HttpExchange ex, String path, String query) throws IOException {
        byte[] stored;
        synchronized (rpc) {
            stored = rpc.files.get(path);
        }
        if (stored != null) {
            return send(ex, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", stored);
        }
        String lower = path.toLowerCase();
        if (lower.endsWith(".zip")) {
            return ranged(ex, "application/zip", zip(path));
        }
        if (lower.endsWith(".html") || lower.endsWith(".htm")) {
            return send(ex, 200, "text/html;charset=UTF-8", Assets.html(path, "<p>placeholder page</p>"));
        }
        // Media and APK downloads are only the short text "placeholder <path>". They download,
        // with Range support, but cannot play or install.
        if (lower.endsWith(".mp4") || lower.endsWith(".mp3") || lower.endsWith(".apk")) {
            return ranged(ex, "application/octet-stream", ("placeholder " + path).getBytes(StandardCharsets.UTF_8));
        }
        // Only the numbers after w_ and h_ in the query are used, each clamped to 1..512, with 64
        // as the default. Any other image parameters are ignored, and the answer is always a solid
        // PNG. For example, "w_2000,h_0" gives a 512x1 image.
        int w = 64, h = 64;
        if (query != null) {
            Matcher m = Pattern.compile("w_(\\d+)").matcher(query);
            w = m.find() ? Math.min(512, Math.max(1, Integer.parseInt(m.group(1)))) : w;
            m = Pattern.compile("h_(\\d+)").matcher(query);
            h = m.find() ? Math.min(512, Math.max(1, Integer.parseInt(m.group(1)))) : h;
        }
        return send(ex, 200, "image/png", Assets.png(w, h, Assets.colorOf(path)));
    }

    /** The 3D package of the product whose zybimgurl is this path (else named after the file). */
    private byte[] zip(String path) {
        synchronized (rpc) {
            JsonObject pr = rpc.find("products", "zybimgurl", path);
            String name = path.substring(path.lastIndexOf('/') + 1).replaceFirst("\\.zip$", "");
            return rpc.zip3d(pr != null ? Rpc.s(pr, "title") : name);
        }
    }

    /** Sends all bytes, or the "bytes=a-b" part asked for in a Range header as 206. */
    private int ranged(HttpExchange ex, String type, byte[] all) throws IOException {
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(range.trim());
        if (m == null || !m.matches() || m.group(1).isEmpty()) {
            return send(ex, 200, type, all);
        }
        int from = Integer.parseInt(m.group(1));
        int to = m.group(2).isEmpty() ? all.length - 1 : Math.min(all.length - 1, Integer.parseInt(m.group(2)));
        if (from >= all.length || from > to) {
            ex.getResponseHeaders().set("Content-Range", "bytes */" + all.length);
            return send(ex, 416, type, new byte[0]);
        }
        byte[] part = new byte[to - from + 1];
        System.arraycopy(all, from, part, 0, part.length);
        ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + all.length);
        return send(ex, 206, type, part);
    }

    private static int send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        Headers h = ex.getResponseHeaders();
        h.set("Content-Type", type);
        h.set("Accept-Ranges", "bytes");
        boolean head = "HEAD".equals(ex.getRequestMethod());
        if (head) {
            h.set("Content-Length", String.valueOf(body.length));
        }
        ex.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            OutputStream os = ex.getResponseBody();
            os.write(body);
            os.close();
        }
        return status;
    }

    // ---------------------------------------------------------------- request bodies

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }

    private static void parseForm(String s, Map<String, String> into) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            if (!k.isEmpty()) {
                into.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
    }

    /** multipart/form-data: text parts into params, parts with a filename into files (by field name). */
    private static void parseMultipart(byte[] body, String type, Map<String, String> params, Map<String, byte[]> files) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!bm.find()) {
            return;
        }
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                int end = next;
                if (end - 2 >= headEnd + 4 && body[end - 2] == '\r' && body[end - 1] == '\n') {
                    end -= 2;
                }
                byte[] content = new byte[Math.max(0, end - headEnd - 4)];
                System.arraycopy(body, headEnd + 4, content, 0, content.length);
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (name.find()) {
                    if (head.contains("filename=")) {
                        files.put(name.group(1), content);
                    } else {
                        params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                    }
                }
            }
            at = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
