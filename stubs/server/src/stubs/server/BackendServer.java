// Replacement backend for the app (stubs/server): the HTTP server on 127.0.0.1, routing, the {code, msg, data}
// envelope, login tokens, the object store the OSS client uploads to, and the state shared by the handlers.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Start with {@link #start(int)}; port 0 takes any free port ({@link #port()} tells which). */
public final class BackendServer {
    interface Handler { Object handle(Call c) throws Exception; }

    /** Returned by a handler that wrote its own response (the chat stream). */
    static final Object RAW = new Object();

    static final class Call {
        final HttpExchange ex;
        final Map<String, String> query = new HashMap<>();
        final List<String> params = new ArrayList<>();
        final byte[] raw;
        final JsonObject body;
        Account user;

        Call(HttpExchange ex, byte[] raw) {
            this.ex = ex;
            this.raw = raw;
            this.body = J.parse(new String(raw, StandardCharsets.UTF_8));
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) for (String kv : q.split("&")) {
                int eq = kv.indexOf('=');
                if (eq > 0) query.put(dec(kv.substring(0, eq)), dec(kv.substring(eq + 1)));
            }
        }

        String q(String k) { String v = query.get(k); return v == null || v.isEmpty() ? null : v; }
        String qn(String k) { String v = q(k); if (v == null) throw new J.Fail("缺少参数 " + k); return v; }
        Integer qi(String k) { String v = q(k); try { return v == null ? null : Integer.valueOf(v); } catch (NumberFormatException e) { throw new J.Fail("参数错误 " + k); } }
        long ql(String k, long def) { String v = q(k); try { return v == null ? def : Long.parseLong(v); } catch (NumberFormatException e) { throw new J.Fail("参数错误 " + k); } }
        String p(int i) { return params.get(i); }
        long pl(int i) { try { return Long.parseLong(params.get(i)); } catch (NumberFormatException e) { throw new J.Fail("参数错误 id"); } }
    }

    private record Route(String method, String[] parts, boolean open, boolean stream, Handler h) {}

    final JsonObject data;
    final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final List<Route> routes = new ArrayList<>();
    private long nextId = 1000;

    final Map<String, Account> users = new LinkedHashMap<>();
    private final Map<String, String> tokenUser = new HashMap<>();
    private final Map<String, Long> tokenExpiry = new HashMap<>();
    final Map<String, String> loginUser = new HashMap<>();
    final Map<String, String[]> smsCodes = new HashMap<>(); // phone -> {code, expiresAt}
    final Map<String, String> onePassNumbers = new HashMap<>(); // number handed out by getuiPn -> gyuid
    final Map<String, JsonObject> orders = new LinkedHashMap<>();
    final Map<String, byte[]> objects = new HashMap<>();
    private final Map<String, String> ossTokens = new HashMap<>(); // security token -> userId
    final List<JsonObject> installReports = new ArrayList<>();
    /** Tracker activations: device (android id md5 | app id) -> the attribution answer it got. */
    final Map<String, String> activations = new HashMap<>();

    public static BackendServer start(int port) throws IOException {
        return start(port, Path.of("stubs/server/data.json"));
    }

    public static BackendServer start(int port, Path dataFile) throws IOException {
        JsonObject data = JsonParser.parseString(Files.readString(dataFile, StandardCharsets.UTF_8)).getAsJsonObject();
        return new BackendServer(port, data);
    }

    private BackendServer(int port, JsonObject data) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        AccountApi.register(this);
        HealthApi.register(this);
        RoomApi.register(this);
        ShopApi.register(this);
        ChatApi.register(this);
        http.start();
    }

    public int port() { return http.getAddress().getPort(); }

    /** Base URL for the app's setting, with the trailing slash. */
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    String host() { return "http://127.0.0.1:" + port(); }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // ---- test-only methods ----

    /** The SMS code last sent to this phone (it is also printed on the console). */
    public synchronized String smsCode(String phone) {
        String[] c = smsCodes.get(phone);
        return c == null ? null : c[0];
    }

    /** Marks an order paid, as the payment provider's notification would; VIP or the skin follow. */
    public synchronized void markPaid(String tradeNo) {
        ShopApi.pay(this, J.need(orders.get(tradeNo), "订单"));
    }

    /** The order as the server holds it (goods, payType, status ...), a copy; null when there is none. */
    public synchronized JsonObject order(String tradeNo) {
        JsonObject o = orders.get(tradeNo);
        return o == null ? null : o.deepCopy();
    }

    /** The orders a user (userId) made (goods, status ...), oldest first, copies. */
    public synchronized List<JsonObject> ordersOf(String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : orders.values()) if (userId.equals(J.s(o, "userId"))) out.add(o.deepCopy());
        return out;
    }

    /** The feedback texts the account sent, oldest first; empty when there is no such account. */
    public synchronized List<String> feedback(String accountId) {
        List<String> out = new ArrayList<>();
        Account a = byAccountId(accountId);
        if (a != null) for (JsonObject f : a.feedback) out.add(J.s(f, "content"));
        return out;
    }

    /** The install attribution reports the app sent (userId, reportStr, did, at), oldest first, copies. */
    public synchronized List<JsonObject> installReports() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : installReports) out.add(r.deepCopy());
        return out;
    }

    // ---- routing ----

    void get(String path, Handler h) { route("GET", path, false, h); }
    void post(String path, Handler h) { route("POST", path, false, h); }
    void put(String path, Handler h) { route("PUT", path, false, h); }
    void delete(String path, Handler h) { route("DELETE", path, false, h); }
    /** A route that also answers without a login (configuration read before login, login itself). */
    void open(String method, String path, Handler h) { route(method, path, true, h); }
    void stream(String path, Handler h) { routes.add(new Route("POST", path.split("/"), false, true, h)); }

    private void route(String method, String path, boolean open, Handler h) {
        routes.add(new Route(method, path.split("/"), open, false, h));
    }

    private Route match(String method, String path, List<String> params) {
        String[] parts = path.split("/");
        for (Route r : routes) {
            if (!r.method.equals(method) || r.parts.length != parts.length) continue;
            List<String> found = new ArrayList<>();
            boolean ok = true;
            for (int i = 0; i < parts.length && ok; i++) {
                if (r.parts[i].equals("{}")) found.add(dec(parts[i]));
                else ok = r.parts[i].equals(parts[i]);
            }
            if (ok) {
                params.addAll(found);
                return r;
            }
        }
        return null;
    }

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            byte[] raw;
            try (InputStream in = ex.getRequestBody()) {
                raw = in.readAllBytes();
            }
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            if (path.startsWith("api/app/")) {
                Tracker.serve(this, ex, path, raw);
            } else if (path.startsWith("api/v1/")) {
                api(ex, method, path, raw);
            } else if (method.equals("PUT")) {
                ossPut(ex, path, raw);
            } else if (method.equals("GET") && path.startsWith("cdn/")) {
                cdnGet(ex, path.substring(4));
            } else {
                sendJson(ex, envelope(404, "接口不存在", null));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    private void api(HttpExchange ex, String method, String path, byte[] raw) throws IOException {
        Call c = new Call(ex, raw);
        Route r = match(method, path, c.params);
        if (r == null) {
            sendJson(ex, envelope(404, "接口不存在", null));
            return;
        }
        Object out;
        synchronized (this) {
            c.user = userOf(token(ex, c));
            if (c.user == null && !r.open) {
                sendJson(ex, envelope(401, "登录已过期，请重新登录", null));
                return;
            }
            if (r.stream) out = null;
            else out = run(r, c);
        }
        if (r.stream) out = run(r, c);
        if (out != RAW) sendJson(ex, (JsonObject) out);
    }

    private Object run(Route r, Call c) {
        try {
            Object data = r.h.handle(c);
            return data == RAW ? RAW : envelope(200, "success", data);
        } catch (J.Fail f) {
            return envelope(f.code, f.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            return envelope(500, "服务器错误", null);
        }
    }

    static JsonObject envelope(int code, String msg, Object data) {
        return J.o("code", code, "msg", msg, "data", data);
    }

    static void sendJson(HttpExchange ex, JsonObject body) throws IOException {
        byte[] b = J.GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(200, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    private static String token(HttpExchange ex, Call c) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) return auth.substring(7).trim();
        String t = ex.getRequestHeaders().getFirst("token");
        return t != null && !t.isBlank() ? t.trim() : c.q("token");
    }

    private Account userOf(String token) {
        if (token == null) return null;
        Long until = tokenExpiry.get(token);
        if (until == null || until < System.currentTimeMillis()) return null;
        return users.get(tokenUser.get(token));
    }

    // ---- accounts and shared state ----

    synchronized long id() { return ++nextId; }

    String newToken(Account a) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokenUser.put(t, a.userId);
        tokenExpiry.put(t, System.currentTimeMillis() + tokenSeconds() * 1000L);
        a.tokens.add(t);
        return t;
    }

    int tokenSeconds() { return J.i(data, "tokenExpirationSeconds", 2592000); }

    void dropToken(String t) {
        tokenUser.remove(t);
        tokenExpiry.remove(t);
    }

    String tokenOf(Call c) { return token(c.ex, c); }

    Account accountFor(String loginKey) {
        String uid = loginUser.get(loginKey);
        if (uid != null) return users.get(uid);
        String accountId;
        do {
            accountId = String.valueOf(10000000 + random.nextInt(90000000));
        } while (byAccountId(accountId) != null);
        Account a = new Account("u" + id(), accountId);
        JsonObject n = J.obj(data, "newUser");
        a.coins = J.i(n, "tokens", 0);
        a.emotion = J.i(n, "emotionScore", 60);
        a.room = J.i(n, "roomNumber", 1);
        a.skinId = J.s(n, "skinId");
        a.lumiName = J.s(n, "lumiName");
        for (JsonObject skin : J.list(data, "skins")) if (J.i(skin, "price", 0) == 0) a.skins.add(J.s(skin, "skinId"));
        for (JsonObject room : J.list(data, "rooms")) {
            int rn = J.i(room, "roomNumber", 1);
            a.trash.put(rn, new long[] {Math.min(J.i(n, "trash", 0), J.list(room, "trashList").size()), a.createdAt, 0});
            for (JsonObject p : J.list(room, "positionList")) {
                String f = J.s(p, "defaultFurniture");
                if (f != null && furniture(f) != null) {
                    a.owned.put(f, a.createdAt);
                    a.installed.put(rn + "|" + J.s(p, "positionId"), f);
                }
            }
        }
        a.profile.addProperty("weightUnit", 1);
        a.profile.addProperty("heightUnit", 1);
        a.profile.addProperty("helpLetterStep", 0);
        a.logins.add(loginKey);
        users.put(a.userId, a);
        loginUser.put(loginKey, a.userId);
        return a;
    }

    Account byAccountId(String accountId) {
        for (Account a : users.values()) if (a.accountId.equals(accountId)) return a;
        return null;
    }

    void deleteAccount(Account a) {
        users.remove(a.userId);
        a.tokens.forEach(this::dropToken);
        a.logins.forEach(loginUser::remove);
        if (a.buddy != null && users.get(a.buddy) != null) users.get(a.buddy).buddy = null;
        ossTokens.values().removeIf(a.userId::equals);
    }

    static String today() { return J.DAY.format(LocalDate.now(J.ZONE)); }

    /** Pays the day's reward of this kind once; returns the coins given (0 when already given today). */
    int grant(Account a, String kind) {
        if (today().equals(a.rewardDay.get(kind))) return 0;
        a.rewardDay.put(kind, today());
        int n = J.i(J.obj(data, "rewards"), kind, 0);
        a.coins += n;
        return n;
    }

    JsonObject reward(Account a, String kind, Object id) {
        int n = kind == null ? 0 : grant(a, kind);
        return J.o("id", id, "tokens", a.coins, "changeTokens", n);
    }

    /** Today's count of a metered use (chat messages, photo analyses ...). */
    int used(Account a, String kind) {
        if (!today().equals(a.usageDay)) {
            a.usage.clear();
            a.usageDay = today();
        }
        return a.usage.getOrDefault(kind, 0);
    }

    void use(Account a, String kind) { a.usage.put(kind, used(a, kind) + 1); }

    int limit(Account a, String kind) {
        JsonObject l = J.obj(data, "limits");
        Integer vip = J.i(l, kind + "Vip");
        return a.isVip() && vip != null ? vip : J.i(l, kind, 0);
    }

    JsonObject byKey(String list, String key, String value) {
        if (value == null) return null;
        for (JsonObject o : J.list(data, list)) if (value.equals(J.s(o, key))) return o;
        return null;
    }

    JsonObject furniture(String id) { return byKey("furniture", "furnitureId", id); }
    JsonObject skin(String id) { return byKey("skins", "skinId", id); }
    JsonObject room(int n) { return byKey("rooms", "roomNumber", String.valueOf(n)); }

    // ---- the object store behind the OSS client (path-style PUT {bucket}/{key}) and its CDN ----

    static final String BUCKET = "bodii";

    /**
     * The credentials have the shape of temporary STS ones, but in this stub the accessKeySecret
     * is random and never checked, and "expiration" is only reported. A security token stays valid
     * in ossPut until the account is deleted, unlike OSS, which rejects STS credentials once they
     * expire.
     */
    JsonObject uploadToken(Account a) {
        String sts = UUID.randomUUID().toString().replace("-", "");
        ossTokens.put(sts, a.userId);
        return J.o("accessKeyId", "STS." + a.userId, "accessKeySecret", Long.toHexString(random.nextLong()),
                "securityToken", sts, "expiration", java.time.Instant.now().plusSeconds(3600).toString(),
                "bucket", BUCKET, "cdnHost", host() + "/cdn", "endpoint", host(), "uploadDir", "user/" + a.userId + "/");
    }

    /** The stored bytes behind a URL this server handed out, or null. */
    synchronized byte[] object(String url) {
        if (url == null) return null;
        String prefix = host() + "/cdn/";
        String key = url.startsWith(prefix) ? url.substring(prefix.length()) : url;
        return objects.get(key);
    }

    /**
     * Unlike OSS, which verifies the request's signature against the access key secret, this stub
     * ignores the Authorization header. It accepts the PUT if the x-oss-security-token header
     * names a token it issued and the key lies under "user/<that userId>/". A path that does not
     * begin with the bucket name is taken whole as the key, rather than its first segment being
     * read as another bucket.
     */
    private void ossPut(HttpExchange ex, String path, byte[] raw) throws IOException {
        String key = path.startsWith(BUCKET + "/") ? path.substring(BUCKET.length() + 1) : path;
        key = dec(key);
        String sts = ex.getRequestHeaders().getFirst("x-oss-security-token");
        boolean ok;
        synchronized (this) {
            String uid = sts == null ? null : ossTokens.get(sts);
            ok = uid != null && key.startsWith("user/" + uid + "/");
            if (ok) objects.put(key, raw);
        }
        byte[] body = ok ? new byte[0]
                : ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>AccessDenied</Code><Message>invalid security token</Message></Error>")
                        .getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
        if (ok) ex.getResponseHeaders().set("ETag", "\"" + md5(raw).toUpperCase() + "\"");
        else ex.getResponseHeaders().set("Content-Type", "application/xml");
        ex.sendResponseHeaders(ok ? 200 : 403, body.length == 0 ? -1 : body.length);
        if (body.length > 0) try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }

    private void cdnGet(HttpExchange ex, String key) throws IOException {
        byte[] b;
        synchronized (this) {
            b = objects.get(dec(key));
        }
        if (b == null) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        ex.getResponseHeaders().set("Content-Type", key.endsWith(".png") ? "image/png" : key.endsWith(".jpg") || key.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream");
        ex.sendResponseHeaders(200, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    static String md5(byte[] b) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(b));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    static JsonElement nz(JsonElement e) { return e == null ? com.google.gson.JsonNull.INSTANCE : e; }
}
