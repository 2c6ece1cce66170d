/*
 * Stand-in backend (see BackendServer): the content read from backend/data/*.json and the state kept for the
 * run (users and their sessions, SMS codes, addresses, orders, shelf, progress, points, coupons, messages,
 * uploads, feedback, posts). Nothing is written to disk.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {

    final BackendServer srv;
    final JsonObject config;
    final JsonObject home;
    final JsonObject shop;
    final Map<String, JsonObject> courses = new LinkedHashMap<>();
    /** lessonsNo -> lesson object of the data file, with "courseNo" and "catalogueNo" added. */
    final Map<String, JsonObject> lessons = new LinkedHashMap<>();
    /** The character atlas (families, people, years) of courses.json. */
    final JsonObject atlas;

    final Map<String, SmsCode> smsCodes = new HashMap<>();
    final Map<String, User> usersByPhone = new LinkedHashMap<>();
    final Map<String, User> usersByNo = new HashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    /** Tokens no longer valid: 4001 (logged out / expired) or 4002 (replaced by a login elsewhere). */
    final Map<String, Integer> deadTokens = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final List<JsonObject> feedback = new ArrayList<>();
    final List<JsonObject> events = new ArrayList<>();
    /** Posts of the course community, newest last. */
    final List<JsonObject> posts = new ArrayList<>();
    final Map<String, Integer> readingCounts = new HashMap<>();
    final Map<String, Integer> videoPlays = new HashMap<>();

    private final SecureRandom random = new SecureRandom();
    private long seq = 1000;
    private int userSeq = 3000000;

    Store(BackendServer srv) {
        this.srv = srv;
        config = BackendServer.json("config.json");
        home = BackendServer.json("home.json");
        shop = BackendServer.json("shop.json");
        JsonObject catalog = BackendServer.json("courses.json");
        for (JsonElement ce : catalog.getAsJsonArray("courses")) {
            JsonObject c = ce.getAsJsonObject();
            courses.put(c.get("courseNo").getAsString(), c);
            for (JsonElement ch : c.getAsJsonArray("chapters")) {
                for (JsonElement le : ch.getAsJsonObject().getAsJsonArray("lessons")) {
                    JsonObject l = le.getAsJsonObject();
                    l.addProperty("courseNo", c.get("courseNo").getAsString());
                    l.addProperty("catalogueNo", ch.getAsJsonObject().get("catalogueNo").getAsString());
                    lessons.put(l.get("lessonsNo").getAsString(), l);
                }
            }
        }
        atlas = catalog.getAsJsonObject("atlas");
        for (JsonObject c : courses.values()) for (JsonElement p : arr(c, "posts")) posts.add(seedPost(c, p.getAsJsonObject()));
    }

    /** A community post of courses.json kept as the app's own posts are, its author and commenters made users. */
    private JsonObject seedPost(JsonObject c, JsonObject p) {
        JsonObject o = p.deepCopy();
        o.addProperty("courseNo", c.get("courseNo").getAsString());
        for (JsonElement t : arr(home, "topicCategories"))
            if (s(p, "topicNo").equals(s(t.getAsJsonObject(), "topicNo"))) o.addProperty("topicName", s(t.getAsJsonObject(), "name"));
        o.add("postImageList", new JsonArray());
        List<JsonObject> all = new ArrayList<>();
        all.add(o);
        for (JsonElement e : arr(o, "comments")) all.add(e.getAsJsonObject());
        for (JsonObject x : all) {
            User u = usersByPhone.containsKey(s(x, "phone")) ? usersByPhone.get(s(x, "phone")) : newUser(s(x, "phone"), "");
            u.nickName = s(x, "nickName");
            x.addProperty("userNo", u.userNo);
            x.addProperty("createMs", System.currentTimeMillis());
            x.add("likedBy", new JsonArray());
        }
        return o;
    }

    static final class SmsCode {
        final String code;
        final long expires;

        SmsCode(String code, long expires) {
            this.code = code;
            this.expires = expires;
        }
    }

    static final class Session {
        final String userNo;
        final String deviceId;
        final long created;

        Session(String userNo, String deviceId, long created) {
            this.userNo = userNo;
            this.deviceId = deviceId;
            this.created = created;
        }
    }

    static final class User {
        String userNo;
        String phone;
        String areaCode = "86";
        String nickName;
        String sex = "3";
        String birthday = "";
        String provinceDes = "";
        String cityDes = "";
        String imageUrl;
        String imageCosKey = "";
        String password;
        String unionId;
        String gradeType = "0";
        String grade = "0";
        String cancelTime = "";
        boolean disabled;
        long created;
        int credit;
        final List<String> tokens = new ArrayList<>();
        final Set<String> bought = new HashSet<>();
        final List<JsonObject> addresses = new ArrayList<>();
        final List<JsonObject> orders = new ArrayList<>();
        final List<JsonObject> pointOrders = new ArrayList<>();
        final List<JsonObject> shelf = new ArrayList<>();
        final List<JsonObject> coupons = new ArrayList<>();
        boolean couponsGiven;
        boolean couponsAnnounced;
        final List<JsonObject> messages = new ArrayList<>();
        final List<JsonObject> pointLog = new ArrayList<>();
        final List<JsonObject> signIns = new ArrayList<>();
        /** lessonsNo -> last reported position in seconds. */
        final Map<String, Integer> points = new HashMap<>();
        /** courseNo -> last played lessonsNo. */
        final Map<String, String> lastLesson = new HashMap<>();
        /** yyyy-MM-dd -> seconds studied that day. */
        final Map<String, Integer> studySeconds = new HashMap<>();
        /** "<day>:<taskType>" or "<taskType>" for tasks rewarded once. */
        final Set<String> claimed = new HashSet<>();
        final Set<String> likedPosts = new HashSet<>();
        final Map<String, String> remembered = new HashMap<>();
    }

    // ---------------------------------------------------------------------------------------------

    synchronized long seq() {
        return ++seq;
    }

    String newId() {
        return String.valueOf(seq());
    }

    String token() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    String smsCode() {
        int len = config.get("smsCodeLength").getAsInt();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    static String day(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(ms));
    }

    static String today() {
        return day(System.currentTimeMillis());
    }

    /** The user a token belongs to. No token: null, or 4001 when required. Dead token: 4001/4002. */
    User userFor(String token, boolean required) {
        if (token == null || token.isEmpty()) {
            if (required) throw new BackendServer.ApiError(4001, "请先登录");
            return null;
        }
        Session s = sessions.get(token);
        if (s == null) {
            Integer code = deadTokens.get(token);
            if (code != null && code == 4002) throw new BackendServer.ApiError(4002, "您的账号已在其他设备登录");
            throw new BackendServer.ApiError(4001, "登录已失效，请重新登录");
        }
        User u = usersByNo.get(s.userNo);
        if (u.disabled) throw new BackendServer.ApiError(4003, "账号已被停用");
        return u;
    }

    User newUser(String phone, String areaCode) {
        User u = new User();
        u.userNo = String.valueOf(++userSeq);
        u.phone = phone;
        if (areaCode != null && !areaCode.isEmpty()) u.areaCode = areaCode;
        String tail = phone.length() > 4 ? phone.substring(phone.length() - 4) : phone;
        u.nickName = config.get("newUserNickPrefix").getAsString() + tail;
        u.imageUrl = srv.abs(config.get("defaultAvatar").getAsString());
        u.created = System.currentTimeMillis();
        u.credit = config.get("newUserCredit").getAsInt();
        for (JsonElement d : arr(config, "disabledPhones")) u.disabled |= d.getAsString().equals(phone);
        for (JsonElement m : home.getAsJsonArray("welcomeMessages")) {
            JsonObject msg = m.getAsJsonObject().deepCopy();
            msg.addProperty("id", newId());
            msg.addProperty("createTime", now());
            msg.addProperty("status", 1);
            u.messages.add(msg);
        }
        usersByPhone.put(phone, u);
        usersByNo.put(u.userNo, u);
        return u;
    }

    /** Issues a token; beyond config maxSessionsPerUser the oldest session is ended with 4002. */
    String login(User u, String deviceId) {
        String t = token();
        sessions.put(t, new Session(u.userNo, deviceId == null ? "" : deviceId, System.currentTimeMillis()));
        u.tokens.add(t);
        int max = config.get("maxSessionsPerUser").getAsInt();
        while (u.tokens.size() > max) {
            String old = u.tokens.remove(0);
            sessions.remove(old);
            deadTokens.put(old, 4002);
        }
        return t;
    }

    void logout(String token) {
        Session s = sessions.remove(token);
        if (s != null) {
            usersByNo.get(s.userNo).tokens.remove(token);
            deadTokens.put(token, 4001);
        }
    }

    JsonObject course(String courseNo) {
        JsonObject c = courses.get(courseNo);
        if (c == null) throw new BackendServer.ApiError(7001, "课程不存在或已下架");
        return c;
    }

    JsonObject lesson(String lessonsNo) {
        JsonObject l = lessons.get(lessonsNo);
        if (l == null) throw new BackendServer.ApiError(404, "课时不存在");
        return l;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int i(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static double d(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static JsonArray arr(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || !e.isJsonArray() ? new JsonArray() : e.getAsJsonArray();
    }

    /** Adds a points change to the user's balance and log. */
    void credit(User u, int amount, String taskName) {
        u.credit += amount;
        JsonObject log = new JsonObject();
        log.addProperty("taskName", taskName);
        log.addProperty("createTime", now());
        log.addProperty("credit", String.valueOf(Math.abs(amount)));
        log.addProperty("incrReduce", amount >= 0 ? 1 : 2);
        u.pointLog.add(0, log);
    }
}
