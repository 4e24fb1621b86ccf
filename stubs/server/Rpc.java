/*
 * Keeps the backend's whole state in memory: seed.json is parsed once into seed, and later changes
 * go only into that object and the maps beside it. Nothing is ever written back, so a restart
 * returns to the seed and ends every login. call, banks and news are synchronized on this
 * instance. BackendServer takes the same lock before it reads files or builds a package, so one
 * request at a time touches the state.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/** The server's state (seeded from seed.json) and the RPC endpoints of http://api.example/ and http://banks.example/. */
final class Rpc {

    static final String IMG = "http://oss.example/";
    static final String NEWS = "http://news.example/v0/def/news_detail?newsId=";
    /** The endpoints that need a logged-in user (a known token); they answer 3021 otherwise. */
    static final Set<String> AUTH = new HashSet<>(java.util.Arrays.asList("v1/user/edit", "v1/user/editpwd",
            "v1/user/upload_head_portrait", "v1/views/add", "v1/userpush/newNotice", "v1/product/list", "v1/share/listV2",
            "v1/collect/add", "v1/collect/del", "v1/collect/save", "v1/collect/updel", "v1/collect/list", "v1/praise/save",
            "v1/praise/update", "comment/api_v1/save", "comment/api_v1/list_mycomment", "comment/api_v1/delete",
            "picture/api_v1/pictureCommunity_report", "picture/api_v1/pictureCommunity_add",
            "picture/api_v1/my_pictureCommunity_list", "picture/api_v1/pictureCommunity_del"));

    final JsonObject seed;
    /**
     * Tokens live only in this map. Nothing here expires them: a token ends only on v1/user/quit
     * or on the same user's next login.
     */
    final Map<String, String> tokens = new HashMap<>();      // token -> user id
    final Map<String, String> codes = new HashMap<>();       // phone -> last SMS code
    final Set<String> verified = new HashSet<>();            // phones whose register code was checked
    private final Map<String, byte[]> zips = new HashMap<>();  // product title -> its served 3D package
    final Set<String> praises = new HashSet<>();             // userId|targetId
    final Set<String> productCollects = new HashSet<>();     // userId|productId
    final Map<String, String> newsCollects = new LinkedHashMap<>(); // userId|newsId -> time
    final Map<String, byte[]> files = new HashMap<>();       // uploaded files by path
    final JsonArray feedback = new JsonArray();
    final JsonArray reports = new JsonArray();
    final JsonArray shares = new JsonArray();
    private final Random random = new Random();
    private int seq = 100;

    /** Request params (form, multipart text parts and query) and multipart files. */
    private Map<String, String> p;
    private Map<String, byte[]> up;
    private JsonObject me;

    Rpc(String seedPath) throws Exception {
        try (Reader r = new InputStreamReader(Files.newInputStream(Paths.get(seedPath)), StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(r).getAsJsonObject();
        }
    }

    // ---------------------------------------------------------------- envelope

    static JsonObject env(String code, String desc, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("resultCode", code);
        o.addProperty("resultDesc", desc);
        o.add("data", data == null ? new JsonObject() : data);
        o.add("errors", new JsonArray());
        return o;
    }

    static JsonObject ok(JsonElement data) {
        return env("2001", "成功", data);
    }

    static JsonObject noData() {
        return env("2002", "暂无数据", null);
    }

    static JsonObject fail(String desc) {
        JsonObject o = env("3001", desc, null);
        JsonObject e = new JsonObject();
        e.addProperty("code", "3001");
        e.addProperty("msg", desc);
        o.getAsJsonArray("errors").add(e);
        return o;
    }

    static JsonObject relogin() {
        return env("3021", "登录已失效，请重新登录", null);
    }

    static JsonObject obj(String key, JsonElement v) {
        JsonObject o = new JsonObject();
        o.add(key, v);
        return o;
    }

    // ---------------------------------------------------------------- helpers

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int n(String v, int def) {
        try {
            return Integer.parseInt(v.trim());
        } catch (Exception e) {
            return def;
        }
    }

    private String p(String k) {
        String v = p.get(k);
        return v == null ? "" : v.trim();
    }

    JsonArray arr(String name) {
        if (!seed.has(name)) {
            seed.add(name, new JsonArray());
        }
        return seed.getAsJsonArray(name);
    }

    List<JsonObject> list(String name) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : arr(name)) {
            l.add(e.getAsJsonObject());
        }
        return l;
    }

    JsonObject find(String name, String key, String value) {
        if (value.isEmpty()) {
            return null;
        }
        for (JsonObject o : list(name)) {
            if (value.equals(s(o, key))) {
                return o;
            }
        }
        return null;
    }

    static boolean has(JsonObject o, String arrayKey, String v) {
        JsonElement a = o.get(arrayKey);
        if (a == null || !a.isJsonArray()) {
            return false;
        }
        for (JsonElement e : a.getAsJsonArray()) {
            if (e.getAsString().equals(v)) {
                return true;
            }
        }
        return false;
    }

    static JsonObject copy(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            o.addProperty(k, s(src, k));
        }
        return o;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    static String millis(String time) {
        try {
            return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime());
        } catch (ParseException e) {
            return "0";
        }
    }

    private void bump(JsonObject o, String key, int by) {
        if (o != null) {
            o.addProperty(key, String.valueOf(Math.max(0, n(s(o, key), 0) + by)));
        }
    }

    /** Sorts newest first by a "yyyy-MM-dd HH:mm:ss" field. */
    private static List<JsonObject> newest(List<JsonObject> l, final String timeKey) {
        Collections.sort(l, (a, b) -> s(b, timeKey).compareTo(s(a, timeKey)));
        return l;
    }

    /** Keeps what is not newer than the cursor the client took from its first page. */
    private static List<JsonObject> upTo(List<JsonObject> l, String timeKey, String cursor) {
        if (cursor.isEmpty()) {
            return l;
        }
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : l) {
            if (s(o, timeKey).compareTo(cursor) <= 0) {
                r.add(o);
            }
        }
        return r;
    }

    /** One page (pageNumber from 1, pageSize) of a list. */
    private List<JsonObject> slice(List<JsonObject> l) {
        int size = Math.max(1, n(p("pageSize"), 10));
        int from = (Math.max(1, n(p("pageNumber"), 1)) - 1) * size;
        return from >= l.size() ? new ArrayList<JsonObject>() : l.subList(from, Math.min(l.size(), from + size));
    }

    /** One page of the list under key; an empty page answers 2002. */
    private JsonObject page(List<JsonObject> l, String key) {
        JsonArray a = new JsonArray();
        for (JsonObject o : slice(l)) {
            a.add(o);
        }
        return a.size() == 0 ? noData() : ok(obj(key, a));
    }

    private String next(String prefix) {
        return prefix + (++seq);
    }

    String sentCode(String phone) {
        return codes.get(phone);
    }

    // ---------------------------------------------------------------- views of the state

    JsonObject bank(String id) {
        return find("banks", "bankId", id);
    }

    JsonObject userJson(JsonObject u) {
        JsonObject o = copy(u, "id", "phone", "password", "name", "usertype", "bankid", "companyid", "jobnum", "bankoutlets");
        o.addProperty("loginid", s(u, "phone"));
        JsonObject b = bank(s(u, "bankid"));
        o.addProperty("bankName", s(b, "bankName"));
        o.addProperty("bankCode", s(b, "bankCode"));
        o.addProperty("companyName", s(find("companies", "companyId", s(u, "companyid")), "shortName"));
        String head = s(u, "headPortrait");
        o.addProperty("headPortrait", head.isEmpty() ? "" : IMG + head);
        return o;
    }

    private JsonObject login(JsonObject u) {
        // Removing the user's id from the token values drops any earlier token for that user. Each
        // user therefore has at most one working login, and a second device logs out the first.
        tokens.values().remove(s(u, "id"));
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, s(u, "id"));
        JsonObject d = new JsonObject();
        d.add("USER", userJson(u));
        d.addProperty("TOKEN", token);
        return ok(d);
    }

    private static JsonObject bankItem(JsonObject b) {
        return copy(b, "bankId", "bankName", "keyword");
    }

    /** The 3D package served for this title, made once. */
    byte[] zip3d(String title) {
        return zips.computeIfAbsent(title, Assets::zip3d);
    }

    private JsonObject product(JsonObject pr, String bankId) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("productDefaults").entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, JsonElement> e : pr.entrySet()) {
            if (!e.getKey().equals("bankIds") && !e.getKey().endsWith("Count")) {
                o.add(e.getKey(), e.getValue());
            }
        }
        String b = bankId.isEmpty() ? arr0(pr, "bankIds") : bankId;
        o.addProperty("bankId", b);
        o.addProperty("bankName", s(bank(b), "bankName"));
        o.addProperty("companyName", s(find("companies", "companyId", s(pr, "companyid")), "shortName"));
        // zipsize is the size of the package generated by Assets.zip3d for this title, not a
        // stored file. Because the package is built from the title alone, every product gets the
        // same figure unless the generated byte count differs.
        o.addProperty("zipsize", String.format(Locale.ROOT, "%.1fKB", zip3d(s(pr, "title")).length / 1024.0));
        o.addProperty("collect", me != null && productCollects.contains(s(me, "id") + "|" + s(pr, "id")) ? "1" : "0");
        return o;
    }

    private static String arr0(JsonObject o, String key) {
        JsonElement a = o.get(key);
        return a != null && a.isJsonArray() && a.getAsJsonArray().size() > 0 ? a.getAsJsonArray().get(0).getAsString() : "";
    }

    private String mark(String targetId) {
        return me != null && praises.contains(s(me, "id") + "|" + targetId) ? "0" : "1";
    }

    private JsonObject headline(JsonObject h) {
        JsonObject o = copy(h, "id", "title", "introduce", "thumimg", "startTime", "clicks", "videoUrl", "videotime", "source",
                "showway", "praiseCount", "collectCount", "tabsname", "imgSize", "columnId");
        o.addProperty("createtime", s(h, "startTime"));
        o.addProperty("commentCount", String.valueOf(comments(s(h, "id"), null).size()));
        o.addProperty("ispraise", mark(s(h, "id")));
        o.addProperty("iscollect", me != null && newsCollects.containsKey(s(me, "id") + "|" + s(h, "id")) ? "0" : "1");
        o.addProperty("shareimg", IMG + s(h, "thumimg"));
        o.addProperty("shareurl", NEWS + s(h, "id"));
        o.addProperty("newsId", s(h, "id"));
        return o;
    }

    private JsonObject picture(JsonObject g) {
        JsonObject o = copy(g, "id", "title", "thumimg", "introduce", "personid", "imgsize", "model", "praiseCount", "createtime",
                "status", "checkresult", "author", "personname", "headportrait");
        JsonObject u = find("users", "id", s(g, "personid"));
        if (u != null) {
            o.addProperty("personname", s(u, "name"));
            o.addProperty("headportrait", s(u, "headPortrait"));
        }
        o.addProperty("updatetime", s(g, "createtime"));
        o.addProperty("createtimestring", millis(s(g, "createtime")));
        o.addProperty("isPraise", mark(s(g, "id")));
        return o;
    }

    /** The comments of a theme, newest first; only those of one user when userId is given. */
    private List<JsonObject> comments(String themeId, String userId) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject c : list("comments")) {
            if (s(c, "themeId").equals(themeId) && (userId == null || s(c, "userId").equals(userId))) {
                r.add(c);
            }
        }
        return newest(r, "commentTime");
    }

    private JsonObject commentJson(JsonObject c) {
        JsonObject o = copy(c, "commentId", "praiseCount", "commentTime", "commentStatus", "themeId", "themeType");
        JsonObject u = find("users", "id", s(c, "userId"));
        o.addProperty("ispraise", mark(s(c, "commentId")));
        o.addProperty("fromUserName", s(u, "name"));
        o.addProperty("fromUName", s(u, "name"));
        o.addProperty("fromUId", s(c, "userId"));
        o.addProperty("commentContent", s(c, "content"));
        o.addProperty("content", s(c, "content"));
        return o;
    }

    /** A praise or collect target: a headline, a picture or a comment. */
    private JsonObject target(String id) {
        JsonObject t = find("headlines", "id", id);
        if (t == null) {
            t = find("pictures", "id", id);
        }
        return t != null ? t : find("comments", "commentId", id);
    }

    // ---------------------------------------------------------------- endpoints

    /** Answers one RPC; path has no leading slash. Returns null for an unknown path. */
    synchronized JsonObject call(String path, Map<String, String> params, Map<String, byte[]> uploads) {
        p = params;
        up = uploads;
        String uid = tokens.get(p("token"));
        me = uid == null ? null : find("users", "id", uid);
        switch (path) {
            // ---- logged out
            case "v1/adv/api_advertise_list": {
                JsonArray a = new JsonArray();
                for (JsonObject ad : list("ads")) {
                    if (p("bankId").isEmpty() || s(ad, "bankId").equals(p("bankId"))) {
                        a.add(copy(ad, "advertiseImg_2", "advertiseUrl"));
                    }
                }
                return ok(obj("ADVERTISEINFO", a));
            }
            case "v2/user/sendCode": {
                String phone = p("loginId");
                if (!phone.matches("1\\d{10}")) {
                    return fail("手机号码格式不正确");
                }
                JsonObject u = find("users", "phone", phone);
                if ("1".equals(p("codeType")) && u == null) {
                    return fail("该手机号未注册");
                }
                // No SMS is sent. The six-digit code is only stored for the phone and printed to
                // standard output unless server.quiet is set. Tests read it back through
                // BackendServer.sentCode. A new request replaces the earlier code, and checkCode
                // removes it once it matches.
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(phone, code);
                if (!Boolean.getBoolean("server.quiet")) {
                    System.out.println("[server] SMS code for " + phone + ": " + code);
                }
                JsonObject staff = u != null ? u : find("staff", "phone", phone);
                return ok(obj("INTERNALSTAFF", new JsonPrimitive(s(staff, "internalStaff"))));
            }
            case "v2/user/register": {
                String phone = p("loginId");
                if (find("users", "phone", phone) != null) {
                    return fail("该手机号已注册");
                }
                JsonObject bad = checkCode(phone);
                if (bad != null) {
                    return bad;
                }
                verified.add(phone);
                JsonArray companies = new JsonArray();
                for (JsonObject c : list("companies")) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", s(c, "companyId"));
                    o.addProperty("name", s(c, "companyName"));
                    o.addProperty("shortname", s(c, "shortName"));
                    JsonArray banks = new JsonArray();
                    for (JsonObject b : list("banks")) {
                        if (has(b, "companyIds", s(c, "companyId"))) {
                            banks.add(bankItem(b));
                        }
                    }
                    o.add("bankList", banks);
                    companies.add(o);
                }
                JsonArray banks = new JsonArray();
                for (JsonObject b : list("banks")) {
                    if (!allBanks(b)) {
                        banks.add(bankItem(b));
                    }
                }
                JsonObject d = new JsonObject();
                d.add("COMPANYBANK", companies);
                d.add("BANK", banks);
                return ok(d);
            }
            case "v1/user/add": {
                String phone = p("loginId");
                if (!verified.contains(phone)) {
                    return fail("请先验证手机号");
                }
                if (p("password").isEmpty()) {
                    return fail("请设置密码");
                }
                if (bank(p("bankId")) == null) {
                    return fail("请选择银行");
                }
                if (find("users", "phone", phone) != null) {
                    return fail("该手机号已注册");
                }
                JsonObject u = new JsonObject();
                u.addProperty("id", next("u"));
                u.addProperty("phone", phone);
                arr("users").add(u);
                u.addProperty("password", p("password"));
                u.addProperty("name", p("userName"));
                u.addProperty("usertype", p("userType").isEmpty() ? "0" : p("userType"));
                u.addProperty("bankid", p("bankId"));
                u.addProperty("companyid", p("companyId"));
                verified.remove(phone);
                return login(u);
            }
            case "v2/user/login": {
                JsonObject u = find("users", "phone", p("loginId"));
                if (u == null) {
                    return fail("该手机号未注册");
                }
                if (!s(u, "password").equals(p("password"))) {
                    return fail("密码错误");
                }
                return login(u);
            }
            case "v1/user/forgetpwd": {
                JsonObject u = find("users", "phone", p("loginId"));
                if (u == null) {
                    return fail("该手机号未注册");
                }
                JsonObject bad = checkCode(p("loginId"));
                if (bad != null) {
                    return bad;
                }
                if (p("password").isEmpty() || !p("password").equals(p("conPassword"))) {
                    return fail("两次输入的密码不一致");
                }
                u.addProperty("password", p("password"));
                return ok(null);
            }
            case "v1/bank/list": {
                JsonArray a = new JsonArray();
                for (JsonObject b : list("banks")) {
                    if (p("companyId").isEmpty() || has(b, "companyIds", p("companyId"))) {
                        a.add(bankItem(b));
                    }
                }
                return ok(obj("BANK", a));
            }
            case "v1/com/list": {
                JsonArray a = new JsonArray();
                for (JsonObject c : list("companies")) {
                    boolean linked = p("bankId").isEmpty();
                    for (String b : p("bankId").split(",")) {
                        linked |= has(bank(b) == null ? new JsonObject() : bank(b), "companyIds", s(c, "companyId"));
                    }
                    if (linked) {
                        a.add(copy(c, "companyId", "companyName", "shortName"));
                    }
                }
                return ok(obj("COMPANY", a));
            }
            case "v1/sys/list": {
                // The newest version and its APK path come from seed.appVersion. An app version
                // that is older, or missing, gets resultCode 3022 with that path. The path is then
                // fetched from the image host, which serves only the short placeholder text.
                JsonObject v = seed.getAsJsonObject("appVersion");
                if (newer(s(v, "version"), p("appVersion"))) {
                    return env("3022", "发现新版本", obj("ANDROIDAPK", new JsonPrimitive(s(v, "apk"))));
                }
                return ok(null);
            }
            case "v1/comq/list": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject q : newest(list("questions"), "startTime")) {
                    l.add(copy(q, "id", "question", "answer", "startTime"));
                }
                return page(upTo(l, "startTime", p("startTime")), "COMQUESTION");
            }
            case "v1/user/quit":
                tokens.remove(p("token"));
                return ok(null);
            case "v0/def/type_list": {
                JsonArray a = new JsonArray();
                for (JsonObject t : list("types")) {
                    a.add(copy(t, "typeName", "typeCode", "typeLevel"));
                }
                return ok(obj("PRODUCTTYPE", a));
            }
            case "v0/def/product_list":
                return products("", "");
            case "v0/def/news_list_search": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject h : newest(list("headlines"), "startTime")) {
                    if (p("productId").isEmpty() || has(h, "productIds", p("productId"))) {
                        l.add(headline(h));
                    }
                }
                return page(upTo(l, "startTime", p("startTime")), "NEWS");
            }
            case "v0/def/productActionStatistics": {
                JsonObject pr = find("products", "id", p("productId"));
                if (pr == null) {
                    return fail("产品不存在");
                }
                // Only the actions "views" and "share" change a count. Any other action, or none,
                // still answers 2001 with the current counts.
                if ("views".equals(p("action"))) {
                    bump(pr, "clickCount", 1);
                } else if ("share".equals(p("action"))) {
                    bump(pr, "shareCount", 1);
                }
                JsonObject d = new JsonObject();
                d.addProperty("CLICKCOUNT", String.valueOf(n(s(pr, "clickCount"), 0)));
                d.addProperty("PRODUCT", s(pr, "id"));
                d.addProperty("SHARECOUNT", String.valueOf(n(s(pr, "shareCount"), 0)));
                return ok(d);
            }
            case "v1/column/getlist":
                return ok(obj("COLUMNINFO", arr("goldColumns")));
            case "v1/gold/headline_list":
            case "v1/gold/headline_search": {
                boolean search = path.endsWith("search");
                String kw = p("keywords").isEmpty() ? p("keyword") : p("keywords");
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject h : newest(list("headlines"), "startTime")) {
                    boolean in = search ? (p("productId").isEmpty() || has(h, "productIds", p("productId")))
                            && (kw.isEmpty() || s(h, "title").contains(kw) || s(h, "introduce").contains(kw))
                            : p("columnId").isEmpty() || s(h, "columnId").equals(p("columnId"));
                    if (in) {
                        l.add(headline(h));
                    }
                }
                return page(upTo(l, "startTime", p("createtime")), search ? "HEADLINESEARCH" : "HEADLINELIST");
            }
            case "v1/news/recommend_news": {
                JsonObject h = find("headlines", "id", p("newsId"));
                if (h == null) {
                    return fail("资讯不存在");
                }
                JsonObject o = headline(h);
                o.addProperty("shareUrl", s(o, "shareurl"));
                return ok(obj("NEWSRECOMMEND", o));
            }
            case "comment/api_v1/list_theme": {
                // The featured comments: status "3" (the app sends no commentStatus here).
                List<JsonObject> all = new ArrayList<>();
                for (JsonObject c : comments(p("themeId"), null)) {
                    if ("3".equals(s(c, "commentStatus"))) {
                        all.add(c);
                    }
                }
                List<JsonObject> pg = slice(all);
                if (pg.isEmpty() && n(p("pageNumber"), 1) > 1) {
                    return noData();
                }
                JsonArray out = new JsonArray();
                for (JsonObject c : pg) {
                    out.add(commentJson(c));
                }
                JsonObject o = obj("COMMENTINFO", out);
                o.addProperty("MYCOMMENTCOUNT", me == null ? 0 : comments(p("themeId"), s(me, "id")).size());
                o.addProperty("THEMECOMMENTCOUNT", all.size());
                return ok(o);
            }
            case "v1/column/getPictureList":
                return ok(obj("PICTURECOLUMNINFO", arr("pictureColumns")));
            case "picture/api_v1/pictureCommunity_list":
            case "picture/api_v1/product_pictureCommunity_list": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject g : list("pictures")) {
                    if ("1".equals(s(g, "status")) && (p("columnId").isEmpty() || s(g, "columnId").equals(p("columnId")))
                            && (p("productId").isEmpty() || s(g, "productId").equals(p("productId")))) {
                        l.add(g);
                    }
                }
                return cursorPage(l, 12, "PICTURECOMMUNITYLIST");
            }
            case "picture/api_v1/pictureCommunity_search": {
                String kw = p("keywords");
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject g : newest(list("pictures"), "createtime")) {
                    JsonObject o = picture(g);
                    if ("1".equals(s(g, "status")) && (kw.isEmpty() || s(o, "title").contains(kw) || s(o, "introduce").contains(kw)
                            || s(o, "author").contains(kw) || s(o, "personname").contains(kw))) {
                        l.add(o);
                    }
                }
                return page(upTo(l, "createtime", p("createtime")), "PICTURECOMMUNITYSEARCH");
            }
            default:
                break;
        }
        if (!AUTH.contains(path)) {
            return null;
        }
        // ---- logged in
        if (me == null) {
            return relogin();
        }
        String uid2 = s(me, "id");
        switch (path) {
            case "v1/user/edit": {
                if (p.containsKey("userName")) {
                    if (p("userName").isEmpty()) {
                        return fail("昵称不能为空");
                    }
                    me.addProperty("name", p("userName"));
                }
                if (p.containsKey("bankId")) {
                    if (bank(p("bankId")) == null) {
                        return fail("银行不存在");
                    }
                    me.addProperty("bankid", p("bankId"));
                }
                if (p.containsKey("jobnum")) {
                    me.addProperty("jobnum", p("jobnum"));
                }
                if (p.containsKey("bankOutlets")) {
                    me.addProperty("bankoutlets", p("bankOutlets"));
                }
                return ok(obj("USER", userJson(me)));
            }
            case "v1/user/editpwd":
                if (!s(me, "password").equals(p("oldPassword"))) {
                    return fail("原密码错误");
                }
                if (p("password").isEmpty() || !p("password").equals(p("conPassword"))) {
                    return fail("两次输入的密码不一致");
                }
                me.addProperty("password", p("password"));
                return ok(null);
            case "v1/user/upload_head_portrait": {
                byte[] img = up.get("headPortrait");
                if (img == null || img.length == 0) {
                    return fail("请选择头像");
                }
                // The uploaded head image is kept only in memory under a path such as
                // "head/u101_102.jpg". asset() serves it back by that path with type image/jpeg,
                // because the path does not end in .png.
                String path2 = "head/" + uid2 + "_" + next("") + ".jpg";
                files.put(path2, img);
                me.addProperty("headPortrait", path2);
                return ok(obj("USER", userJson(me)));
            }
            case "v1/views/add": {
                if (p("content").isEmpty()) {
                    return fail("请输入您的意见");
                }
                JsonObject f = new JsonObject();
                f.addProperty("userId", uid2);
                f.addProperty("content", p("content"));
                f.addProperty("time", now());
                feedback.add(f);
                return ok(null);
            }
            case "v1/userpush/newNotice": {
                String since = p("pushTime");
                JsonArray cats = new JsonArray();
                for (JsonObject c : list("messageCategories")) {
                    JsonObject o = copy(c, "categoryId", "categoryName", "categoryOrder", "categoryIcon");
                    JsonArray data = new JsonArray();
                    String last = since;
                    for (JsonObject m : newest(list("messages"), "msg_pushtime")) {
                        if (s(m, "categoryId").equals(s(c, "categoryId")) && (s(m, "userId").isEmpty() || s(m, "userId").equals(uid2))
                                && s(m, "msg_pushtime").compareTo(since) > 0) {
                            JsonObject d = m.deepCopy();
                            d.addProperty("userId", uid2);
                            data.add(d);
                            last = s(m, "msg_pushtime").compareTo(last) > 0 ? s(m, "msg_pushtime") : last;
                        }
                    }
                    o.addProperty("categoryLastFlushTime", last);
                    o.add("categoryData", data);
                    cats.add(o);
                }
                JsonObject msg = new JsonObject();
                msg.addProperty("lastFlushTime", now());
                msg.add("pageDataList", cats);
                return ok(obj("MYPUSHMESSAGE", msg));
            }
            case "v1/product/list":
                return products(p("bankId"), p("companyId"));
            case "v1/share/listV2": {
                JsonObject pr = find("products", "id", p("productId"));
                if (pr == null) {
                    return fail("产品不存在");
                }
                JsonObject rec = copy(toJson(p), "productId", "bankId", "shareType",
                        "referrer", "phone", "jobnum", "address", "ystId", "ystBCode");
                rec.addProperty("userId", uid2);
                shares.add(rec);
                JsonObject w = new JsonObject();
                w.addProperty("title", s(pr, "title"));
                w.addProperty("describe", s(pr, "details"));
                w.addProperty("photo", IMG + s(pr, "imgurl"));
                // The share link points at a page on the image host. asset() answers that .html
                // path with a generic placeholder page, so the link opens but shows nothing about
                // the product.
                w.addProperty("url", IMG + "page/share_" + s(pr, "id") + ".html?shareId=" + next(""));
                return ok(obj("WECHATSHARE", w));
            }
            case "v1/collect/add": {
                JsonObject pr = find("products", "id", p("productId"));
                if (pr == null) {
                    return fail("产品不存在");
                }
                productCollects.add(uid2 + "|" + s(pr, "id"));
                return ok(null);
            }
            case "v1/collect/del":
                for (String id : p("productId").split(",")) {
                    if (!id.trim().isEmpty()) {
                        productCollects.remove(uid2 + "|" + id.trim());
                        if (newsCollects.remove(uid2 + "|" + id.trim()) != null) {
                            bump(find("headlines", "id", id.trim()), "collectCount", -1);
                        }
                    }
                }
                return ok(null);
            case "v1/collect/save": {
                JsonObject h = find("headlines", "id", p("targetId"));
                if (h == null) {
                    return fail("内容不存在");
                }
                if (newsCollects.put(uid2 + "|" + p("targetId"), now()) == null) {
                    bump(h, "collectCount", 1);
                }
                return ok(null);
            }
            case "v1/collect/updel":
                if (newsCollects.remove(uid2 + "|" + p("targetId")) != null) {
                    bump(find("headlines", "id", p("targetId")), "collectCount", -1);
                }
                return ok(null);
            case "v1/collect/list": {
                List<JsonObject> l = new ArrayList<>();
                for (Map.Entry<String, String> e : newsCollects.entrySet()) {
                    JsonObject h = find("headlines", "id", e.getKey().substring(e.getKey().indexOf('|') + 1));
                    if (e.getKey().startsWith(uid2 + "|") && h != null) {
                        String type = "0".equals(s(h, "videoUrl")) ? "1" : "2";
                        if (p("collectType").isEmpty() || p("collectType").equals(type)) {
                            JsonObject o = headline(h);
                            o.addProperty("createtime", e.getValue());
                            l.add(o);
                        }
                    }
                }
                return page(upTo(newest(l, "createtime"), "createtime", p("createtime")), "MYCOLLECT");
            }
            case "v1/praise/save": {
                JsonObject t = target(p("targetId"));
                if (t == null) {
                    return fail("内容不存在");
                }
                if (praises.add(uid2 + "|" + p("targetId"))) {
                    bump(t, "praiseCount", 1);
                }
                return ok(null);
            }
            case "v1/praise/update":
                if (praises.remove(uid2 + "|" + p("targetId"))) {
                    bump(target(p("targetId")), "praiseCount", -1);
                }
                return ok(null);
            case "comment/api_v1/save": {
                if (find("headlines", "id", p("themeId")) == null) {
                    return fail("内容不存在");
                }
                if (p("content").isEmpty()) {
                    return fail("留言内容不能为空");
                }
                JsonObject c = new JsonObject();
                c.addProperty("commentId", next("m"));
                c.addProperty("themeId", p("themeId"));
                c.addProperty("themeType", p("themeType"));
                c.addProperty("userId", uid2);
                c.addProperty("content", p("content"));
                c.addProperty("commentTime", now());
                c.addProperty("praiseCount", "0");
                c.addProperty("commentStatus", "1");
                arr("comments").add(c);
                // MYCOMMENT inside MYCOMMENT: read right both from data and from data.MYCOMMENT
                JsonObject o = commentJson(c);
                o.add("MYCOMMENT", commentJson(c));
                return ok(obj("MYCOMMENT", o));
            }
            case "comment/api_v1/list_mycomment": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject c : comments(p("themeId"), uid2)) {
                    l.add(commentJson(c));
                }
                return page(l, "MYCOMMENT");
            }
            case "comment/api_v1/delete": {
                JsonObject c = find("comments", "commentId", p("commentId"));
                if (c == null || !s(c, "userId").equals(uid2)) {
                    return fail("留言不存在");
                }
                arr("comments").remove(c);
                return ok(null);
            }
            case "picture/api_v1/pictureCommunity_report": {
                if (find("pictures", "id", p("targetId")) == null) {
                    return fail("图片不存在");
                }
                JsonObject r = new JsonObject();
                r.addProperty("targetId", p("targetId"));
                r.addProperty("reportType", p("reportType"));
                r.addProperty("userId", uid2);
                r.addProperty("time", now());
                reports.add(r);
                return ok(null);
            }
            case "picture/api_v1/pictureCommunity_add": {
                byte[] img = up.get("picture");
                if (p("title").isEmpty()) {
                    return fail("请输入标题");
                }
                if (img == null || img.length == 0) {
                    return fail("请选择图片");
                }
                String id = next("g");
                String file = "upload/" + id + ".jpg";
                files.put(file, img);
                JsonObject g = new JsonObject();
                g.addProperty("id", id);
                g.addProperty("columnId", s(list("pictureColumns").get(0), "columnId"));
                g.addProperty("title", p("title"));
                g.addProperty("introduce", p("introduce"));
                g.addProperty("author", p("author"));
                g.addProperty("model", p("model"));
                g.addProperty("thumimg", file);
                // imgsize is read from the upload's own header: width and height for a PNG, or for
                // a JPEG with a baseline-style frame marker. Anything else is recorded as "0".
                g.addProperty("imgsize", Assets.sizeOf(img));
                g.addProperty("personid", uid2);
                g.addProperty("praiseCount", "0");
                g.addProperty("createtime", now());
                // No review step exists here. New pictures stay at status "0", which the public
                // list and search endpoints skip, unless seed.json sets pictureAutoApprove to
                // true. The uploader still sees the picture in my_pictureCommunity_list, which
                // does not filter by status.
                g.addProperty("status", seed.has("pictureAutoApprove") && seed.get("pictureAutoApprove").getAsBoolean() ? "1" : "0");
                arr("pictures").add(g);
                return ok(null);
            }
            case "picture/api_v1/my_pictureCommunity_list": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject g : list("pictures")) {
                    if (s(g, "personid").equals(uid2)) {
                        l.add(g);
                    }
                }
                return cursorPage(l, 10, "PICTURECOMMUNITYLIST");
            }
            case "picture/api_v1/pictureCommunity_del": {
                JsonObject g = find("pictures", "id", p("targetId"));
                if (g == null || !s(g, "personid").equals(uid2)) {
                    return fail("图片不存在");
                }
                arr("pictures").remove(g);
                return ok(null);
            }
            default:
                return null;
        }
    }

    /** banks.example: the sub-branch tree (GET, raw JSON with data and strongRelation beside resultCode) and monthly sales. */
    synchronized JsonObject banks(String path, Map<String, String> params) {
        p = params;
        String pre = "supertrue/getTreeBankAndStrongRelationByCode/";
        if (path.startsWith(pre)) {
            JsonObject b = find("banks", "bankCode", path.substring(pre.length()));
            if (b == null) {
                return noData();
            }
            JsonObject o = ok(b.has("branches") ? b.get("branches") : new JsonArray());
            // strongRelation is taken from the seed bank's string field, so only the exact text
            // "true" gives true. The branch tree is returned as stored in the seed, under data.
            o.addProperty("strongRelation", s(b, "strongRelation").equals("true"));
            return o;
        }
        if (path.equals("morder/monthSale")) {
            // saleCount counts no orders. It is the number of share records made by the user whose
            // phone equals the mobile parameter. bankCode is only echoed back and takes no part in
            // the count.
            int n = 0;
            for (JsonElement e : shares) {
                JsonObject u = find("users", "id", s(e.getAsJsonObject(), "userId"));
                n += s(u, "phone").equals(p("mobile")) ? 1 : 0;
            }
            JsonObject d = new JsonObject();
            d.addProperty("mobile", p("mobile"));
            d.addProperty("bankCode", p("bankCode"));
            d.addProperty("saleCount", String.valueOf(n));
            return ok(d);
        }
        return null;
    }

    /** A news page; counts the read. */
    synchronized JsonObject news(String id) {
        JsonObject h = find("headlines", "id", id);
        bump(h, "clicks", 1);
        return h;
    }

    private JsonObject checkCode(String phone) {
        String code = codes.get(phone);
        if (code == null) {
            return fail("请先获取验证码");
        }
        if (!code.equals(p("code"))) {
            return fail("验证码错误");
        }
        codes.remove(phone);
        return null;
    }

    /** A company's 全部银行 bank stands for all of that company's banks. */
    private static boolean allBanks(JsonObject b) {
        return b != null && "全部银行".equals(s(b, "bankName"));
    }

    /** Products of a bank (all products when logged out), with their banner and the bank's logo. */
    private JsonObject products(String bankId, String companyId) {
        JsonArray pros = new JsonArray();
        Set<String> shown = new HashSet<>();
        JsonObject bk = bank(bankId);
        boolean all = allBanks(bk);
        String company = all ? arr0(bk, "companyIds") : companyId;
        for (JsonObject pr : list("products")) {
            boolean in = bankId.isEmpty() || all ? company.isEmpty() || s(pr, "companyid").equals(company) : has(pr, "bankIds", bankId);
            if (in) {
                pros.add(product(pr, bankId));
                shown.add(s(pr, "id"));
            }
        }
        JsonArray car = new JsonArray();
        for (JsonObject c : list("carousels")) {
            JsonElement b = c.get("bankIds");
            boolean forBank = b == null || b.getAsJsonArray().size() == 0 || bankId.isEmpty() || all || has(c, "bankIds", bankId);
            if (forBank && shown.contains(s(c, "productId"))) {
                car.add(copy(c, "carouselId", "productId", "thumimg"));
            }
        }
        JsonObject d = new JsonObject();
        d.add("PRODUCT", pros);
        d.add("PROCAROUSEL", car);
        if (bk != null && bk.has("logo")) {
            d.add("LOGO", bk.get("logo"));
        }
        return ok(d);
    }

    /**
     * Newest-first list paged by a createtimestring cursor: operateType "0" newer than the cursor
     * (nothing newer without a cursor), "1" older than it, anything else the first page.
     */
    private JsonObject cursorPage(List<JsonObject> l, int defSize, String key) {
        String op = p("operateType");
        long cur = parseLong(p("createTimeString"));
        if ("0".equals(op) && p("createTimeString").isEmpty()) {
            return noData();
        }
        JsonArray a = new JsonArray();
        for (JsonObject g : newest(l, "createtime")) {
            long t = parseLong(millis(s(g, "createtime")));
            boolean in = "0".equals(op) ? t > cur : !"1".equals(op) || p("createTimeString").isEmpty() || t < cur;
            if (in && a.size() < Math.max(1, n(p("size"), defSize))) {
                a.add(picture(g));
            }
        }
        return a.size() == 0 ? noData() : ok(obj(key, a));
    }

    private static long parseLong(String v) {
        try {
            return Long.parseLong(v.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** True when version a is newer than b (dotted numbers; an empty b is older than anything). */
    static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.isEmpty() ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int u = i < x.length ? n(x[i].replaceAll("\\D", ""), 0) : 0;
            int v = i < y.length ? n(y[i].replaceAll("\\D", ""), 0) : 0;
            if (u != v) {
                return u > v;
            }
        }
        return false;
    }

    private static JsonObject toJson(Map<String, String> m) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, String> e : m.entrySet()) {
            o.addProperty(e.getKey(), e.getValue());
        }
        return o;
    }
}
