/*
 * Stand-in for the app's backend at UrlConfigString.getBaseUrl() (the "app" API host and its "h5" pages),
 * which can't be had. A plain HTTP server (JDK com.sun.net.httpserver) on 127.0.0.1, port chosen at start.
 * Answers in the envelope the app reads ({"code":200,"msg":...,"data":...}); content comes from the JSON files
 * under backend/data/ on the class path, and what the app writes (users, addresses, orders, shelf, progress,
 * points, feedback ...) is kept in memory for the run. Paths are routed in Api.
 * Start: BackendServer.start() (tests), or main (prints the base URL, serves until killed).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves HTTP on loopback and gives each exchange to handle. Paths under /media/ and /files/ go to
 * serveFile, which sends whole files or one byte range. Paths under /h5/ go to api.h5Page. Every
 * other path becomes a Req, built by merging the query, a JSON, form or multipart body and the
 * lower-cased headers, and is routed through api.route. Each handler call, each h5Page call and
 * each test helper holds the lock on store, so handlers run one at a time even though the pool has
 * many threads. A handler's ApiError still goes out as HTTP 200, with its code in the envelope. An
 * unknown path gets HTTP 404, and any other RuntimeException gets HTTP 500.
 */
public final class BackendServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    final String baseUrl;
    final Store store;
    final Api api;

    private BackendServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        store = new Store(this);
        api = new Api(this);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
    }

    /** Starts a server on 127.0.0.1 with a free port. Its threads are daemons: it ends with the JVM. */
    public static BackendServer start() {
        try {
            BackendServer s = new BackendServer();
            // the server's dispatcher thread takes the daemon flag of the thread that starts it
            Thread starter = new Thread(s.http::start, "backend-stand-in-start");
            starter.setDaemon(true);
            starter.start();
            starter.join();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not start", e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException("backend stand-in could not start", e);
        }
    }

    /** e.g. http://127.0.0.1:41234 (no trailing slash); the app takes it as UrlConfigString.currentBaseUrl. */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The SMS code last sent to this phone number and not yet used, or null (for tests; it is also printed). */
    public String sentCode(String phone) {
        synchronized (store) {
            Store.SmsCode c = store.smsCodes.get(phone);
            return c == null ? null : c.code;
        }
    }

    /** Disables this phone number's account, as the platform does: its sessions are answered 4003 from then on (for tests). */
    public void disable(String phone) {
        synchronized (store) {
            store.usersByPhone.get(phone).disabled = true;
        }
    }

    /** The analytics events received (/event/tracking/report), each as the JSON the app sent (for tests). */
    public List<String> events() {
        synchronized (store) {
            return store.events.stream().map(JsonObject::toString).collect(java.util.stream.Collectors.toList());
        }
    }

    public static void main(String[] args) throws Exception {
        BackendServer s = start();
        System.out.println(s.baseUrl());
        System.out.flush();
        Thread.currentThread().join(); // serve until killed
    }

    // ------------------------------------------------------------------------------------------------
    // Media URL encoding, to be matched by com.welvotia.util.QiNiuHex.decryptDes(String data, String key):
    // DES, mode ECB, padding PKCS5; key = the first 8 bytes of the key string in UTF-8 (zero bytes appended
    // when shorter); plain text = the absolute media URL in UTF-8; result = the cipher bytes as lowercase hex.
    // The key is the system property backend.mediaKey, else "mediaKey" in backend/data/config.json.
    // ------------------------------------------------------------------------------------------------
    String encodeMediaUrl(String url) {
        if (url == null || url.isEmpty()) return "";
        try {
            String key = System.getProperty("backend.mediaKey", store.config.get("mediaKey").getAsString());
            byte[] k = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 8);
            Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k, "DES"));
            byte[] out = c.doFinal(url.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : out) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** "media/x.png" (as written in the data files) becomes an absolute URL on this server; other text is kept. */
    String abs(String s) {
        if (s == null) return "";
        if (s.startsWith("media/") || s.startsWith("files/") || s.startsWith("h5/")) return baseUrl + "/" + s;
        return s;
    }

    // ------------------------------------------------------------------------------------------------
    // Request handling
    // ------------------------------------------------------------------------------------------------

    /** Thrown by handlers for a non-200 answer. */
    static final class ApiError extends RuntimeException {
        final int code;
        final JsonElement data;

        ApiError(int code, String msg) {
            this(code, msg, JsonNull.INSTANCE);
        }

        ApiError(int code, String msg, JsonElement data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    /** A 200 answer with its own msg (most answers use "success"). */
    static final class Reply {
        final String msg;
        final Object data;

        Reply(String msg, Object data) {
            this.msg = msg;
            this.data = data;
        }
    }

    /** One request: query, JSON body (object or array), form and multipart fields merged by name. */
    final class Req {
        final String method;
        final String path;
        final Map<String, String> headers = new HashMap<>();
        final JsonObject params = new JsonObject();
        JsonArray bodyArray;
        final Map<String, byte[]> files = new LinkedHashMap<>();
        final Map<String, String> fileNames = new HashMap<>();

        Req(String method, String path) {
            this.method = method;
            this.path = path;
        }

        String token() {
            String t = headers.get("accesstoken");
            if (t == null || t.isEmpty()) t = headers.get("authorization");
            return t == null ? "" : t.trim();
        }

        boolean has(String k) {
            return params.has(k) && !params.get(k).isJsonNull() && !str(k).isEmpty();
        }

        String str(String k) {
            JsonElement e = params.get(k);
            if (e == null || e.isJsonNull()) return "";
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        int num(String k, int def) {
            try {
                return has(k) ? (int) Double.parseDouble(str(k)) : def;
            } catch (NumberFormatException e) {
                throw new ApiError(400, "参数错误: " + k);
            }
        }

        String need(String k) {
            if (!has(k)) throw new ApiError(400, "缺少参数: " + k);
            return str(k);
        }

        int page() {
            int p = num(params.has("pageNo") ? "pageNo" : "page", 1);
            return Math.max(p, 1);
        }

        int size() {
            int s = num("pageSize", store.config.get("pageSize").getAsInt());
            return s <= 0 ? store.config.get("pageSize").getAsInt() : s;
        }

        /** The logged-in user, or an ApiError 4001/4002/4003. */
        Store.User user() {
            return store.userFor(token(), true);
        }

        /** The logged-in user, or null when no token is sent (a bad token still answers 4001/4002). */
        Store.User userOrNull() {
            return store.userFor(token(), false);
        }
    }

    interface Handler {
        Object handle(Req r);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.length() > 1 && path.endsWith("/") && !path.startsWith("/h5/")) path = path.substring(0, path.length() - 1);
            if (path.startsWith("/media/") || path.startsWith("/files/")) {
                serveFile(ex, path);
                return;
            }
            if (path.startsWith("/h5/")) {
                byte[] html;
                synchronized (store) {
                    html = api.h5Page(path, query(ex.getRequestURI().getRawQuery()));
                }
                send(ex, html == null ? 404 : 200, "text/html; charset=utf-8",
                        html == null ? "<html><body>404</body></html>".getBytes(StandardCharsets.UTF_8) : html);
                return;
            }
            Req r = new Req(ex.getRequestMethod(), path);
            ex.getRequestHeaders().forEach((k, v) -> r.headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
            query(ex.getRequestURI().getRawQuery()).forEach(r.params::addProperty);
            readBody(ex, r);
            Handler h = api.route(path);
            JsonObject out = new JsonObject();
            int status = 200;
            if (h == null) {
                status = 404;
                out.addProperty("code", 404);
                out.addProperty("msg", "no such path: " + path);
                out.add("data", JsonNull.INSTANCE);
                System.err.println("[backend] unknown path " + r.method + " " + path + " " + r.params);
            } else {
                try {
                    Object res;
                    synchronized (store) {
                        res = h.handle(r);
                    }
                    String msg = "success";
                    if (res instanceof Reply) {
                        msg = ((Reply) res).msg;
                        res = ((Reply) res).data;
                    }
                    out.addProperty("code", 200);
                    out.addProperty("msg", msg);
                    out.add("data", res instanceof JsonElement ? (JsonElement) res : GSON.toJsonTree(res));
                } catch (ApiError e) {
                    out.addProperty("code", e.code);
                    out.addProperty("msg", e.getMessage());
                    out.add("data", e.data);
                }
            }
            send(ex, status, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            String body = "{\"code\":500,\"msg\":\"server error\",\"data\":null}";
            send(ex, 500, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int i = part.indexOf('=');
            String k = i < 0 ? part : part.substring(0, i);
            String v = i < 0 ? "" : part.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    private static void readBody(HttpExchange ex, Req r) throws IOException {
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        if (body.length == 0) return;
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        if (type.startsWith("multipart/form-data")) {
            readMultipart(type, body, r);
            return;
        }
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.contains("x-www-form-urlencoded") && !text.startsWith("{") && !text.startsWith("[")) {
            query(text).forEach(r.params::addProperty);
            return;
        }
        try {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonObject()) {
                for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) r.params.add(en.getKey(), en.getValue());
            } else if (e.isJsonArray()) {
                r.bodyArray = e.getAsJsonArray();
            }
        } catch (RuntimeException notJson) {
            query(text).forEach(r.params::addProperty);
        }
    }

    private static void readMultipart(String type, byte[] body, Req r) {
        int bi = type.indexOf("boundary=");
        if (bi < 0) return;
        String boundary = type.substring(bi + 9).replace("\"", "");
        int semi = boundary.indexOf(';');
        if (semi >= 0) boundary = boundary.substring(0, semi);
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int next = indexOf(body, delim, headEnd + 4);
            if (next < 0) break;
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = attr(head, "name");
            String file = attr(head, "filename");
            if (name != null) {
                if (file != null) {
                    r.files.put(name, content);
                    r.fileNames.put(name, file);
                } else {
                    r.params.addProperty(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        for (String line : head.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition")) continue;
            for (String p : line.split(";")) {
                p = p.trim();
                if (p.startsWith(key + "=")) return p.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** /media/[<lesson>/]<name> from backend/data/media on the class path; /files/<id> for uploads. Honours one Range. */
    private void serveFile(HttpExchange ex, String path) throws IOException {
        byte[] data = null;
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (path.startsWith("/media/") && !name.contains("..")) {
            data = resource("media/" + name);
        } else if (path.startsWith("/files/")) {
            synchronized (store) {
                data = store.uploads.get(name);
            }
        }
        if (data == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String ct = name.endsWith(".png") ? "image/png" : name.endsWith(".wav") ? "audio/wav"
                : name.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
        ex.getResponseHeaders().add("Accept-Ranges", "bytes");
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=") && !range.contains(",")) {
            String[] se = range.substring(6).split("-", -1);
            int from = se[0].isEmpty() ? Math.max(0, data.length - Integer.parseInt(se[1])) : Integer.parseInt(se[0]);
            int to = se[0].isEmpty() || se[1].isEmpty() ? data.length - 1 : Math.min(Integer.parseInt(se[1]), data.length - 1);
            if (from >= data.length || from > to) {
                ex.getResponseHeaders().add("Content-Range", "bytes */" + data.length);
                send(ex, 416, ct, new byte[0]);
                return;
            }
            ex.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
            send(ex, 206, ct, Arrays.copyOfRange(data, from, to + 1));
            return;
        }
        send(ex, 200, ct, data);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    /** A file under backend/data/ on the class path, or null. */
    static byte[] resource(String name) {
        try (InputStream in = BackendServer.class.getClassLoader().getResourceAsStream("backend/data/" + name)) {
            if (in == null) return null;
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            in.transferTo(bo);
            return bo.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    static JsonObject json(String name) {
        byte[] b = resource(name);
        if (b == null) throw new IllegalStateException("backend/data/" + name + " is not on the class path");
        return JsonParser.parseString(new String(b, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    static List<String> words(String s) {
        return s == null ? List.of() : Arrays.asList(s.trim().split("[\\s,，]+"));
    }
}
