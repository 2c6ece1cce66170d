/*
 * Stand-in backend (see BackendServer): the path table and the user side - SMS-code / password / WeChat-bound
 * login, profile, addresses, orders (created unpaid; a free course, a redemption code or a shop order of
 * shop.json is claimed at once), coupons, points
 * (sign-in, study time, tasks, points mall), shelf, learning progress, messages, community posts, feedback,
 * FAQ, config, account deletion - plus the H5 pages served from the same host.
 */
package backend;

import backend.BackendServer.ApiError;
import backend.BackendServer.Handler;
import backend.BackendServer.Reply;
import backend.BackendServer.Req;
import backend.Store.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static backend.Catalog.page;
import static backend.Catalog.toArray;
import static backend.Store.arr;
import static backend.Store.d;
import static backend.Store.i;
import static backend.Store.s;

final class Api {

    private final BackendServer srv;
    private final Store st;
    final Catalog cat;
    private final Map<String, Handler> routes = new HashMap<>();

    Api(BackendServer srv) {
        this.srv = srv;
        this.st = srv.store;
        this.cat = new Catalog(srv);
        cat.register(this);
        account();
        addresses();
        orders();
        coupons();
        points();
        shelfAndProgress();
        community();
        misc();
    }

    void on(String path, Handler h) {
        routes.put(path, h);
    }

    Handler route(String path) {
        return routes.get(path);
    }

    private static Reply ok(String msg) {
        return new Reply(msg, null);
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) o.add((String) kv[k], BackendServer.GSON.toJsonTree(kv[k + 1]));
        return o;
    }

    // ================================================================== account

    /** Only the code last sent to this phone, unexpired, is accepted; it is used up by checkSms (consume). */
    private void verifySms(String phone, String code) {
        Store.SmsCode c = st.smsCodes.get(phone);
        if (c == null || c.expires < System.currentTimeMillis() || !c.code.equals(code)) throw new ApiError(1001, "验证码错误或已失效");
    }

    private void checkSms(String phone, String code) {
        verifySms(phone, code);
        st.smsCodes.remove(phone);
    }

    /** userTokenResult of the login answer, and the user info of getUserInfo (same fields, plus grade). */
    JsonObject userInfo(User u) {
        JsonObject o = new JsonObject();
        long until = cat.vipUntil(u);
        boolean wasVip = false;
        int unpaid = 0;
        refreshOrders(u);
        for (JsonObject ord : u.orders) {
            wasVip |= "2".equals(s(ord, "businessType")) && i(ord, "orderStatus") == 1;
            if (i(ord, "orderStatus") == 2) unpaid++;
        }
        o.addProperty("userName", u.phone);
        o.addProperty("userNo", u.userNo);
        o.addProperty("enableFlag", u.disabled ? "0" : "1");
        o.addProperty("nickName", u.nickName);
        o.addProperty("sex", u.sex);
        o.addProperty("sightseerFlag", "0");
        o.addProperty("dealerFlag", "0");
        o.addProperty("provinceCode", "");
        o.addProperty("provinceDes", u.provinceDes);
        o.addProperty("cityCode", "");
        o.addProperty("cityDes", u.cityDes);
        o.addProperty("imageUrl", u.imageUrl);
        o.addProperty("imageCosKey", u.imageCosKey);
        o.addProperty("memberStatus", until > 0 ? "1" : wasVip ? "2" : "0");
        o.addProperty("memberEndDate", until > 0 ? Store.day(until) : "");
        o.addProperty("memberDays", until > 0 ? String.valueOf((until - System.currentTimeMillis()) / 86400000L + 1) : "0");
        o.addProperty("isMember", until > 0 ? "1" : "0");
        o.addProperty("birthday", u.birthday);
        o.addProperty("bindThirdParty", u.unionId == null ? "0" : "1");
        o.addProperty("unpaidOrderCount", String.valueOf(unpaid));
        o.addProperty("unclaimedCount", String.valueOf(shopOrders(u).size()));
        o.addProperty("gradeType", u.gradeType);
        o.addProperty("gradeValue", u.grade);
        o.addProperty("grade", u.grade);
        o.addProperty("credit", u.credit);
        JsonObject rc = receipt(u);
        for (String k : new String[]{"receiptName", "receiptPhone", "receiptArea", "receiptAddress"}) o.addProperty(k, rc == null ? "" : s(rc, k));
        return o;
    }

    /** The assistant (teacher) of config.json a user is shown after a claim of businessNo. */
    private JsonObject assistant(String businessNo) {
        JsonObject a = st.config.getAsJsonObject("assistant").deepCopy();
        a.addProperty("assistantQrCodeImg", srv.abs(s(a, "assistantQrCodeImg")));
        a.addProperty("businessNo", businessNo);
        return a;
    }

    private JsonObject loginAnswer(User u, Req r) {
        if (u.disabled) throw new ApiError(4003, "账号已被停用");
        JsonObject d = new JsonObject();
        d.addProperty("accessToken", st.login(u, r.str("deviceId")));
        d.addProperty("availableBalance", "0.00");
        d.add("userTokenResult", userInfo(u));
        return d;
    }

    private void account() {
        on("/appv2/user/login/v2/sendAuthCode", r -> {
            String phone = r.need("userName");
            if (!phone.matches("\\d{5,15}")) throw new ApiError(1002, "手机号格式不正确");
            if (!r.has("sign") || !r.has("ts")) throw new ApiError(1003, "签名校验失败");
            String code = st.smsCode();
            st.smsCodes.put(phone, new Store.SmsCode(code, System.currentTimeMillis() + st.config.get("smsCodeMinutes").getAsInt() * 60000L));
            // The code is only printed to the server's standard output, and no SMS is sent to the
            // phone, unlike an SMS-login backend that delivers the code by text message; a tester
            // reads it from the console.
            System.out.println("[backend] SMS code for +" + r.str("areaCode") + " " + phone + ": " + code);
            System.out.flush();
            return ok("验证码已发送");
        });
        on("/appv2/login/checkAccount", r -> {
            User u = st.usersByPhone.get(r.need("userName"));
            if (u == null) throw new ApiError(4005, "账号未注册");
            if (u.password == null) throw new ApiError(4006, "账号未设置密码");
            return ok("请输入密码");
        });
        on("/appv2/login/appMultiDeviceLogin", r -> {
            String type = r.need("type");
            if ("3".equals(type)) { // WeChat: only a WeChat already bound to a phone logs in
                String union = r.need("unionId");
                for (User u : st.usersByPhone.values()) if (union.equals(u.unionId)) return loginAnswer(u, r);
                throw new ApiError(108, "请绑定手机号");
            }
            if ("2".equals(type) || "4".equals(type)) { // SMS code (4: and bind the WeChat profile sent)
                String phone = r.need("userName");
                verifySms(phone, r.need("authCode"));
                User u = st.usersByPhone.get(phone);
                if (u != null && u.disabled) throw new ApiError(4003, "账号已被停用");
                boolean fresh = u == null;
                if ("4".equals(type)) {
                    String union = r.need("unionId");
                    if (u != null && u.unionId != null && !u.unionId.equals(union)) throw new ApiError(109, "该手机号已绑定其他微信");
                }
                st.smsCodes.remove(phone);
                if ("4".equals(type)) {
                    String union = r.str("unionId");
                    if (fresh) u = st.newUser(phone, "");
                    for (User other : st.usersByPhone.values()) if (other != u && union.equals(other.unionId)) other.unionId = null;
                    u.unionId = union;
                    if (fresh && r.has("nickName")) u.nickName = r.str("nickName");
                    if (fresh && r.has("imageUrl")) u.imageUrl = r.str("imageUrl");
                } else if (fresh) {
                    u = st.newUser(phone, "");
                }
                return loginAnswer(u, r);
            }
            // 1 / 5: carrier one-key login; the carrier token can't be verified here
            throw new ApiError(1005, "一键登录暂不可用，请使用短信验证码登录");
        });
        on("/appv2/login/accountMultiDevicelogin", r -> {
            User u = st.usersByPhone.get(r.need("userName"));
            if (u == null || u.password == null || !u.password.equals(r.need("passWord"))) throw new ApiError(1004, "账号或密码错误");
            return loginAnswer(u, r);
        });
        on("/appv2/login/setPassword", r -> {
            String phone = r.need("userName");
            String pw = r.need("passWord");
            checkSms(phone, r.need("code"));
            User u = st.usersByPhone.get(phone);
            if (u == null) u = st.newUser(phone, "");
            u.password = pw;
            return ok("密码设置成功");
        });
        on("/appv2/login/logMultiDeviceOut", r -> {
            r.user();
            st.logout(r.token());
            return ok("已退出登录");
        });
        on("/appv2/login/saveUserGrade", r -> {
            User u = r.user();
            String gt = r.need("gradeType");
            String g = r.need("grade");
            boolean known = false;
            for (JsonElement e : arr(st.config.getAsJsonObject("dictionary"), "grade")) {
                JsonObject grp = e.getAsJsonObject();
                if (!gt.equals(s(grp, "gradeType"))) continue;
                for (JsonElement gi : arr(grp, "gradeInfo")) known |= g.equals(s(gi.getAsJsonObject(), "key"));
            }
            if (!known) throw new ApiError(1006, "学段不存在");
            u.gradeType = gt;
            u.grade = g;
            return ok("保存成功");
        });
        on("/appv2/user/info/getUserInfo", r -> userInfo(r.user()));
        on("/appv2/user/info/updUserInfo", r -> {
            User u = r.user();
            if (r.has("nickName")) {
                if (r.str("nickName").length() > 10) throw new ApiError(1007, "昵称最多10个字");
                u.nickName = r.str("nickName");
            }
            if (r.has("sex")) u.sex = r.str("sex");
            if (r.has("birthday")) u.birthday = r.str("birthday");
            if (r.has("provinceDes")) u.provinceDes = r.str("provinceDes");
            if (r.has("cityDes")) u.cityDes = r.str("cityDes");
            if (r.has("imageUrl")) u.imageUrl = r.str("imageUrl");
            if (r.has("imageCosKey")) u.imageCosKey = r.str("imageCosKey");
            return ok("修改成功");
        });
        on("/appv2/user/info/bingThirdParty", r -> {
            User u = r.user();
            String union = r.need("unionId");
            User other = null;
            for (User x : st.usersByPhone.values()) if (x != u && union.equals(x.unionId)) other = x;
            if (other != null && r.num("cover", 0) != 1) {
                String p = other.phone;
                String masked = p.length() > 7 ? p.substring(0, 3) + "****" + p.substring(p.length() - 4) : p;
                return obj("state", 1, "bingPhone", "该微信已绑定账号" + masked + "，继续绑定将解除原绑定");
            }
            if (other != null) other.unionId = null;
            u.unionId = union;
            return obj("state", 2);
        });
        on("/appv2/user/info/unBingThirdParty", r -> {
            User u = r.user();
            if (u.unionId == null) throw new ApiError(1008, "未绑定微信");
            u.unionId = null;
            return ok("解绑成功");
        });
        on("/appv2/user/checkCancellation", r -> {
            User u = r.user();
            return obj("apply", u.cancelTime.isEmpty() ? 0 : 1, "cancelTime", u.cancelTime);
        });
        on("/appv2/user/checkUserInfoStatus", r -> {
            User u = r.user();
            boolean assets = !u.bought.isEmpty() || u.credit > 0 || cat.isVip(u);
            return obj("show", assets ? "1" : "0");
        });
        on("/appv2/user/applyCancellation", r -> {
            User u = r.user();
            String phone = r.need("userName");
            if (!phone.equals(u.phone)) throw new ApiError(1009, "请输入当前登录的手机号");
            checkSms(phone, r.need("code"));
            u.cancelTime = Store.time(System.currentTimeMillis() + st.config.get("cancelDays").getAsInt() * 86400000L);
            return obj("apply", 1, "cancelTime", u.cancelTime);
        });
        on("/appv2/user/delCancellation", r -> {
            User u = r.user();
            if (u.cancelTime.isEmpty()) throw new ApiError(1010, "没有注销申请");
            u.cancelTime = "";
            return ok("已撤销注销申请");
        });
        on("/appv2/user/getUserAgentCode", r -> obj("code", st.config.get("agentCode").getAsString()));
        on("/appv2/user/setUserChannel", r -> {
            r.user().remembered.put("channel", r.str("memerInfo"));
            return null;
        });
        on("/appv2/user/getTeacherInfo", r -> {
            r.user();
            return assistant(r.str("memerInfo"));
        });
        on("/app/files/upload/images", r -> {
            r.user();
            if (r.files.isEmpty()) throw new ApiError(1011, "请选择图片");
            JsonObject out = null;
            for (Map.Entry<String, byte[]> f : r.files.entrySet()) {
                String name = r.fileNames.getOrDefault(f.getKey(), "");
                String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')).toLowerCase(Locale.ROOT) : ".png";
                String id = "u" + st.newId() + ext;
                st.uploads.put(id, f.getValue());
                if (out == null) out = obj("cosKey", id, "url", srv.baseUrl + "/files/" + id);
            }
            return out;
        });
    }

    // ================================================================== addresses

    private JsonObject address(User u, String id) {
        for (JsonObject a : u.addresses) if (s(a, "addressId").equals(id)) return a;
        throw new ApiError(1101, "地址不存在");
    }

    private void fillAddress(JsonObject a, Req r, boolean all) {
        for (String k : new String[]{"receiptName", "receiptPhone", "receiptProvince", "receiptCity", "receiptCounty", "receiptTown", "receiptAddress"}) {
            if (r.params.has(k) && !r.params.get(k).isJsonNull()) a.addProperty(k, r.str(k));
            else if (all) a.addProperty(k, "");
        }
        if (s(a, "receiptName").isEmpty() || s(a, "receiptPhone").isEmpty() || s(a, "receiptAddress").isEmpty())
            throw new ApiError(1102, "请填写完整的收货信息");
    }

    private void setDefault(User u, JsonObject a, boolean def) {
        if (def) for (JsonObject x : u.addresses) x.addProperty("isDefault", 0);
        a.addProperty("isDefault", def ? 1 : 0);
    }

    private void addresses() {
        on("/appv2/user/address/list", r -> {
            User u = r.user();
            List<JsonObject> l = new ArrayList<>(u.addresses);
            l.sort((x, y) -> i(y, "isDefault") - i(x, "isDefault"));
            return toArray(l);
        });
        on("/appv2/user/address/add", r -> {
            User u = r.user();
            JsonObject a = new JsonObject();
            a.addProperty("addressId", st.newId());
            fillAddress(a, r, true);
            setDefault(u, a, r.num("isDefault", 0) == 1 || u.addresses.isEmpty());
            u.addresses.add(a);
            return obj("addressId", s(a, "addressId"));
        });
        on("/appv2/user/address/edit", r -> {
            User u = r.user();
            JsonObject a = address(u, r.need("addressId"));
            JsonObject edited = a.deepCopy();
            fillAddress(edited, r, false);
            for (String k : edited.keySet()) a.add(k, edited.get(k));
            if (r.has("isDefault")) setDefault(u, a, r.num("isDefault", 0) == 1);
            return ok("修改成功");
        });
        on("/appv2/user/address/detail", r -> address(r.user(), r.need("addressId")));
        on("/appv2/user/address/delete", r -> {
            User u = r.user();
            JsonObject a = address(u, r.need("addressId"));
            u.addresses.remove(a);
            if (i(a, "isDefault") == 1 && !u.addresses.isEmpty()) u.addresses.get(0).addProperty("isDefault", 1);
            return ok("删除成功");
        });
        on("/appv2/user/address/getFirst", r -> {
            User u = r.user();
            for (JsonObject a : u.addresses) if (i(a, "isDefault") == 1) return a;
            return u.addresses.isEmpty() ? null : u.addresses.get(0);
        });
    }

    // ================================================================== orders (course / membership)

    private JsonObject member(String no) {
        for (JsonElement e : arr(st.shop, "members")) if (no.equals(s(e.getAsJsonObject(), "memberNo"))) return e.getAsJsonObject();
        throw new ApiError(3002, "会员已下架");
    }

    private JsonObject memberBean(JsonObject m) {
        JsonObject b = m.deepCopy();
        b.addProperty("coverImg", srv.abs(s(m, "coverImg")));
        return b;
    }

    /** Unpaid orders past the time limit become closed (3). */
    void refreshOrders(User u) {
        long limit = st.config.get("orderTimeoutMinutes").getAsInt() * 60000L;
        for (JsonObject o : u.orders)
            if (i(o, "orderStatus") == 2 && o.get("createMs").getAsLong() + limit < System.currentTimeMillis()) o.addProperty("orderStatus", 3);
    }

    private JsonObject order(User u, String no) {
        refreshOrders(u);
        for (JsonObject o : u.orders) if (s(o, "orderNo").equals(no)) return o;
        throw new ApiError(3001, "订单不存在");
    }

    private JsonObject orderBean(JsonObject o) {
        JsonObject b = o.deepCopy();
        b.remove("createMs");
        b.remove("payMs");
        b.remove("couponNo");
        b.remove("days");
        long left = 0;
        if (i(o, "orderStatus") == 2) {
            long limit = st.config.get("orderTimeoutMinutes").getAsInt() * 60000L;
            left = Math.max(0, (o.get("createMs").getAsLong() + limit - System.currentTimeMillis()) / 1000);
        }
        b.addProperty("countDown", (int) left);
        return b;
    }

    private String orderNo() {
        return new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date()) + st.seq();
    }

    /** A complete order of what u is given (a claimed free course, a code, a shop order), with the receipt r sends. */
    private JsonObject grant(User u, String businessType, String businessNo, double price, Req r) {
        JsonObject o = newOrder(u, businessType, businessNo, price, 0, r);
        o.addProperty("orderStatus", 1);
        o.addProperty("payTime", Store.now());
        o.addProperty("payMs", System.currentTimeMillis());
        if ("1".equals(businessType)) u.bought.add(businessNo);
        return o;
    }

    /** The entry of shop.json's list whose key is value and that nobody has claimed, or that error. */
    private JsonObject unclaimed(String list, String key, String value, int code, String msg) {
        for (JsonElement e : arr(st.shop, list)) {
            JsonObject x = e.getAsJsonObject();
            if (value.equals(s(x, key)) && !x.has("claimedBy")) return x;
        }
        throw new ApiError(code, msg);
    }

    private JsonObject claimShopOrder(User to, JsonObject so, Req r) {
        grant(to, s(so, "businessType"), s(so, "businessNo"), d(so, "price"), r);
        so.addProperty("claimedBy", to.userNo);
        return assistant(s(so, "businessNo"));
    }

    /** The unclaimed short-video / WeChat shop orders (orderType 1 / 2) of shop.json sent to u's phone. */
    private List<JsonObject> shopOrders(User u) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : arr(st.shop, "shopOrders"))
            if (u.phone.equals(s(e.getAsJsonObject(), "receivingPhone")) && !e.getAsJsonObject().has("claimedBy")) l.add(e.getAsJsonObject());
        return l;
    }

    private JsonObject shopOrderBean(JsonObject so) {
        boolean course = "1".equals(s(so, "businessType"));
        JsonObject item = course ? st.course(s(so, "businessNo")) : member(s(so, "businessNo"));
        return obj("orderNo", s(so, "orderNo"), "orderType", i(so, "orderType"), "businessType", s(so, "businessType"),
                "businessNo", s(so, "businessNo"), "businessName", s(item, course ? "name" : "memberName"),
                "coverUrl", srv.abs(s(item, course ? "coverUrl" : "coverImg")), "subtitle", s(item, course ? "brief" : "subtitle"),
                "whetherKind", course ? i(item, "whetherKind") : 0, "receivingPhone", s(so, "receivingPhone"), "expressNo", "",
                "orderStatus", 1, "countDown", 0, "payType", 0, "price", d(so, "price"));
    }

    /** The receipt the user last sent with an order, else the default address; null when neither. */
    private JsonObject receipt(User u) {
        for (JsonObject o : u.orders)
            if (!s(o, "receiptAddress").isEmpty())
                return obj("receiptName", s(o, "receiptName"), "receiptPhone", s(o, "receiptPhone"), "receiptArea", s(o, "receiptArea"), "receiptAddress", s(o, "receiptAddress"));
        for (JsonObject a : u.addresses)
            if (i(a, "isDefault") == 1)
                return obj("receiptName", s(a, "receiptName"), "receiptPhone", s(a, "receiptPhone"),
                        "receiptArea", s(a, "receiptProvince") + s(a, "receiptCity") + s(a, "receiptCounty") + s(a, "receiptTown"), "receiptAddress", s(a, "receiptAddress"));
        return null;
    }

    private JsonObject newOrder(User u, String businessType, String businessNo, double price, int payType, Req r) {
        JsonObject o = new JsonObject();
        o.addProperty("orderNo", orderNo());
        o.addProperty("orderType", 3);
        o.addProperty("businessType", businessType);
        o.addProperty("businessNo", businessNo);
        if ("1".equals(businessType)) {
            JsonObject c = st.course(businessNo);
            o.addProperty("businessName", s(c, "name"));
            o.addProperty("coverUrl", srv.abs(s(c, "coverUrl")));
            o.addProperty("subtitle", s(c, "brief"));
            o.addProperty("masterTeacherName", s(c, "teacher"));
            o.addProperty("whetherKind", i(c, "whetherKind"));
        } else {
            JsonObject m = member(businessNo);
            o.addProperty("businessName", s(m, "memberName"));
            o.addProperty("coverUrl", srv.abs(s(m, "coverImg")));
            o.addProperty("subtitle", s(m, "subtitle"));
            o.addProperty("masterTeacherName", "");
            o.addProperty("whetherKind", 0);
            o.addProperty("days", i(m, "days"));
        }
        o.addProperty("price", Math.round(price * 100) / 100.0);
        o.addProperty("payType", payType);
        o.addProperty("orderStatus", 2);
        o.addProperty("createTime", Store.now());
        o.addProperty("createMs", System.currentTimeMillis());
        o.addProperty("payTime", "");
        o.addProperty("payMs", 0L);
        o.addProperty("thirdPartyChannel", "");
        o.addProperty("receiptName", r.str("receiptName"));
        o.addProperty("receiptPhone", r.str("receiptPhone"));
        o.addProperty("receiptArea", r.str("receiptArea"));
        o.addProperty("receiptAddress", r.str("receiptAddress"));
        o.addProperty("receivingPhone", r.str("receiptPhone"));
        o.addProperty("deliveryStatus", 0);
        o.addProperty("expressNo", "");
        o.addProperty("couponNo", r.str("couponNo"));
        u.orders.add(0, o);
        return o;
    }

    private void orders() {
        on("/appv2/home/getCourseInfoPay", r -> {
            User u = r.userOrNull();
            String main = s(st.course(r.need("courseNo")), "courseNo");
            // a bundle's chosen courses, sent by CourseJointPop as a JSON array (in a string): those, else the course
            JsonElement sel = r.params.get("selectCourses");
            if (sel != null && sel.isJsonPrimitive()) sel = JsonParser.parseString(sel.getAsString());
            List<String> nos = sel != null && sel.isJsonArray() ? Catalog.strings(sel.getAsJsonArray()) : new ArrayList<>();
            if (nos.isEmpty()) nos.add(main);
            JsonArray out = new JsonArray();
            for (String no : nos) {
                JsonObject c = st.course(no);
                if (i(c, "putawayFlag") != 1) throw new ApiError(7001, "课程已下架");
                JsonObject b = new JsonObject();
                b.addProperty("courseNo", no);
                b.addProperty("name", s(c, "name"));
                b.addProperty("coverUrl", srv.abs(s(c, "coverUrl")));
                b.addProperty("coverCosKey", "");
                b.addProperty("totalLesson", cat.courseLessons(c).size());
                b.addProperty("validDayCount", 0);
                b.addProperty("linePrice", d(c, "linePrice"));
                b.addProperty("putawayFlag", i(c, "putawayFlag"));
                b.addProperty("enableFlag", 1);
                b.addProperty("price", d(c, "price"));
                b.addProperty("whetherKind", i(c, "whetherKind"));
                b.addProperty("courseType", 1);
                b.addProperty("pricingType", i(c, "pricingType"));
                b.addProperty("buyFlag", cat.bought(c, u) ? 1 : 0);
                out.add(b);
            }
            return out;
        });
        on("/appv2/payment/unifiedOrder", r -> {
            User u = r.user();
            JsonObject o;
            if (r.has("orderNo")) { // pay an order again
                o = order(u, r.str("orderNo"));
                if (i(o, "orderStatus") != 2) throw new ApiError(3004, "订单已关闭或已支付");
                o.addProperty("payType", r.num("payType", 1));
            } else {
                String bt = r.need("businessType");
                String no = r.need("businessNo");
                double price;
                // a joint order (childBusinessNos, a JSON array of course numbers) is priced as its courses together
                List<String> nos = BackendServer.words(r.str("childBusinessNos").replaceAll("[\\[\\]\"]", " "));
                if ("1".equals(bt)) {
                    price = 0;
                    for (String n : nos.get(0).isEmpty() ? List.of(no) : nos) {
                        JsonObject c = st.course(n);
                        if (i(c, "putawayFlag") != 1) throw new ApiError(7001, "课程已下架");
                        if (cat.bought(c, u)) throw new ApiError(3005, "您已购买该课程");
                        if (i(c, "pricingType") == 0) throw new ApiError(3006, "免费课程请直接领取");
                        if (i(c, "pricingType") == 2) throw new ApiError(7001, "该课程仅限会员学习，不单独售卖");
                        if (i(c, "whetherKind") == 1 && (!r.has("receiptName") || !r.has("receiptAddress"))) throw new ApiError(3007, "请先添加收货地址");
                        price += d(c, "price");
                    }
                } else if ("2".equals(bt)) {
                    price = d(member(no), "price");
                } else {
                    throw new ApiError(1012, "业务类型错误");
                }
                if (r.has("couponNo")) {
                    JsonObject uc = coupon(u, r.str("couponNo"));
                    if (!couponUsable(uc, bt, no, price)) throw new ApiError(3008, "优惠券不可用");
                    price = Math.max(0.01, price - d(uc, "couPrice"));
                }
                o = newOrder(u, bt, no, price, r.num("payType", 1), r);
                if (!nos.get(0).isEmpty()) o.add("childBusinessNos", BackendServer.GSON.toJsonTree(nos));
            }
            // what the payment SDKs are handed; the order stays unpaid (status 2) here
            JsonObject d = new JsonObject();
            // The WeChat Pay app SDK needs an appid, partnerid, prepayid, noncestr, timestamp and
            // sign from WeChat Pay, and the Alipay app SDK needs an order string signed by the
            // merchant. Here appid, partnerid and sign are empty, and prepayid and alipayStr are
            // only made from the order number. Nothing here contacts either service, so neither
            // SDK can complete a real payment with these values.
            d.addProperty("orderNo", s(o, "orderNo"));
            d.addProperty("price", d(o, "price"));
            d.addProperty("alipayStr", "standin_alipay&out_trade_no=" + s(o, "orderNo") + "&total_amount=" + String.format(Locale.US, "%.2f", d(o, "price")));
            d.addProperty("appid", "");
            d.addProperty("partnerid", "");
            d.addProperty("prepayid", "standin" + s(o, "orderNo"));
            d.addProperty("package", "Sign=WXPay");
            d.addProperty("noncestr", st.token().substring(0, 16));
            d.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            d.addProperty("sign", "");
            return d;
        });
        on("/appv2/order/createOrder", r -> {
            User u = r.user();
            if (!"1".equals(r.need("businessType"))) throw new ApiError(3006, "该商品需要支付");
            JsonObject c = st.course(r.need("businessNo"));
            if (i(c, "putawayFlag") != 1) throw new ApiError(7001, "课程已下架");
            if (i(c, "pricingType") != 0) throw new ApiError(3006, "该课程需要购买");
            if (cat.bought(c, u)) throw new ApiError(3005, "您已领取该课程");
            // a free course: claimed at once, as an order of price 0 that is complete
            return obj("orderNo", s(grant(u, "1", s(c, "courseNo"), 0, r), "orderNo"));
        });
        on("/appv2/order/getMyOrders", r -> {
            User u = r.user();
            refreshOrders(u);
            int status = r.num("orderStatus", 0);
            List<JsonObject> l = new ArrayList<>();
            if (status <= 1) for (JsonObject so : shopOrders(u)) l.add(shopOrderBean(so));
            for (JsonObject o : u.orders) if (status == 0 || i(o, "orderStatus") == status) l.add(orderBean(o));
            return toArray(page(l, r.page(), r.size()));
        });
        on("/appv2/order/getOrder", r -> orderBean(order(r.user(), r.need("orderNo"))));
        on("/appv2/order/closeOrder", r -> {
            JsonObject o = order(r.user(), r.need("orderNo"));
            if (i(o, "orderStatus") != 2) throw new ApiError(3004, "订单已关闭或已支付");
            o.addProperty("orderStatus", 3);
            return ok("订单已关闭");
        });
        on("/appv2/order/getUserReceipt", r -> receipt(r.user()));
        on("/appv2/member/detail", r -> memberBean(member(r.need("memberNo"))));
        // claiming by code / third-party order: only what backend/data/shop.json lists can be claimed, once
        on("/appv2/dealer/invitation-code/receiveDealerCourse", r -> {
            User u = r.user();
            JsonObject code = unclaimed("redeemCodes", "uniqueId", r.need("uniqueId"), 3101, "兑换码无效或已被使用");
            JsonObject o = grant(u, s(code, "businessType"), s(code, "businessNo"), 0, r);
            o.addProperty("uniqueId", s(code, "uniqueId"));
            o.addProperty("codeType", s(code, "type"));
            code.addProperty("claimedBy", u.userNo);
            return ok("兑换成功");
        });
        on("/appv2/courseNew/receiveOrder", r -> claimShopOrder(r.user(), unclaimed("shopOrders", "orderNo", r.need("orderNo"), 3102, "未查询到该订单或已领取"), r));
        on("/appv2/user/receive/verifyAuthCode", r -> { // the SMS code sent to the account the order goes to
            User u = r.user();
            String phone = r.need("phone");
            checkSms(phone, r.need("authCode"));
            u.remembered.put("verifiedPhone", phone);
            return ok("验证成功");
        });
        on("/appv2/courseNew/receive", r -> { // a shop order of this user's phone, to this account or to one verified
            User u = r.user();
            JsonObject so = unclaimed("shopOrders", "orderNo", r.need("orderNo"), 3102, "未查询到该订单或已领取");
            if (!s(so, "receivingPhone").equals(u.phone)) throw new ApiError(3102, "未查询到该订单或已领取");
            String phone = r.has("phone") ? r.str("phone") : u.phone;
            if (phone.equals(u.phone)) return claimShopOrder(u, so, r);
            if (!phone.equals(u.remembered.get("verifiedPhone"))) throw new ApiError(1001, "请先验证该手机号");
            User to = st.usersByPhone.get(phone);
            return claimShopOrder(to != null ? to : st.newUser(phone, ""), so, r);
        });
        on("/appv2/dealer/invitation-code/queryAppDealerCourseRecordResult", r -> {
            User u = r.user();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : u.orders)
                if (o.has("uniqueId"))
                    l.add(obj("businessType", s(o, "businessType"), "businessNo", s(o, "businessNo"), "businessName", s(o, "businessName"),
                            "coverUrl", s(o, "coverUrl"), "type", s(o, "codeType"), "uniqueId", s(o, "uniqueId"), "receiveTime", s(o, "payTime")));
            return obj("data", toArray(page(l, r.page(), r.size())), "count", l.size());
        });
        on("/appv2/user/receive/records", r -> {
            r.user();
            return new JsonArray();
        });
    }

    // ================================================================== coupons

    JsonObject coupon(User u, String no) {
        for (JsonObject c : u.coupons) if (s(c, "couNo").equals(no)) return c;
        throw new ApiError(3008, "优惠券不存在");
    }

    boolean couponValid(JsonObject uc) {
        return !uc.get("used").getAsBoolean() && uc.get("endMs").getAsLong() > System.currentTimeMillis();
    }

    boolean couponApplies(JsonObject uc, String cType, String businessNo) {
        if (!s(uc, "cType").equals(cType)) return false;
        JsonArray only = arr(uc, "courseNos");
        return only.size() == 0 || businessNo.isEmpty() || Catalog.strings(only).contains(businessNo);
    }

    boolean couponUsable(JsonObject uc, String cType, String businessNo, double price) {
        return couponValid(uc) && couponApplies(uc, cType, businessNo) && price >= d(uc, "minSpend");
    }

    private JsonObject couponBean(JsonObject uc, boolean canUse) {
        JsonObject b = new JsonObject();
        for (String k : new String[]{"couNo", "couName", "couStartTime", "couEndTime", "couConditions"}) b.addProperty(k, s(uc, k));
        b.addProperty("couPrice", new java.math.BigDecimal(s(uc, "couPrice")).stripTrailingZeros().toPlainString());
        b.addProperty("isCanUse", canUse ? 1 : 0);
        List<String> only = Catalog.strings(arr(uc, "courseNos"));
        b.addProperty("isUserDes", only.isEmpty() ? ("1".equals(s(uc, "cType")) ? "适用于全部付费课程" : "适用于全部会员") : "仅限指定课程使用");
        b.addProperty("courseCount", only.size());
        if (only.size() == 1 && st.courses.containsKey(only.get(0))) {
            JsonObject c = st.courses.get(only.get(0));
            b.add("courseList", obj("aType", 1, "courseNo", s(c, "courseNo"), "name", s(c, "name"), "brief", s(c, "brief"),
                    "coverUrl", srv.abs(s(c, "coverUrl")), "price", d(c, "price"), "days", ""));
        }
        return b;
    }

    private void coupons() {
        on("/appv2/coupon/SetUserCoupon", r -> {
            User u = r.user();
            if (!u.couponsGiven) { // the new-user coupons of shop.json, once per user
                u.couponsGiven = true;
                for (JsonElement e : arr(st.shop, "coupons")) {
                    JsonObject t = e.getAsJsonObject();
                    long start = System.currentTimeMillis();
                    long end = start + i(t, "validDays") * 86400000L;
                    JsonObject uc = t.deepCopy();
                    uc.addProperty("couNo", st.newId());
                    uc.addProperty("couStartTime", Store.time(start));
                    uc.addProperty("couEndTime", Store.time(end));
                    uc.addProperty("endMs", end);
                    uc.addProperty("used", false);
                    u.coupons.add(uc);
                }
            }
            return null;
        });
        on("/appv2/coupon/getList", r -> {
            User u = r.user();
            String aType = r.has("aType") ? r.str("aType") : "1";
            String cType = r.has("cType") ? r.str("cType") : "";
            String business = r.str("courseId");
            double price = -1;
            if (!business.isEmpty()) {
                if ("2".equals(cType)) price = d(member(business), "price");
                else if (st.courses.containsKey(business)) price = d(st.courses.get(business), "price");
            }
            List<JsonObject> can = new ArrayList<>();
            List<JsonObject> cannot = new ArrayList<>();
            for (JsonObject uc : u.coupons) {
                boolean valid = couponValid(uc);
                if ("2".equals(aType) && !valid || "3".equals(aType) && valid) continue;
                if (!cType.isEmpty() && !business.isEmpty() && !couponApplies(uc, cType, business)) continue;
                if (!cType.isEmpty() && business.isEmpty() && !s(uc, "cType").equals(cType)) continue;
                boolean usable = valid && (price < 0 || price >= d(uc, "minSpend"));
                (usable ? can : cannot).add(couponBean(uc, usable));
            }
            // Best first: the order page takes the first usable coupon.
            can.sort((x, y) -> Double.compare(d(y, "couPrice"), d(x, "couPrice")));
            can.addAll(cannot);
            return toArray(can);
        });
        on("/appv2/coupon/GetCourseListByCoupon", r -> {
            User u = r.user();
            JsonObject uc = coupon(u, r.need("couNo"));
            JsonArray list = new JsonArray();
            if ("1".equals(s(uc, "cType"))) {
                for (JsonObject c : st.courses.values()) {
                    if (i(c, "pricingType") != 1 || i(c, "putawayFlag") != 1 || !couponApplies(uc, "1", s(c, "courseNo"))) continue;
                    list.add(obj("aType", 1, "data", obj("courseNo", s(c, "courseNo"), "titleBgColor", s(c, "coverColor"), "name", s(c, "name"),
                            "brief", s(c, "brief"), "coverUrl", srv.abs(s(c, "coverUrl")), "price", d(c, "price"), "linePrice", d(c, "linePrice"),
                            "studyCount", i(c, "studyCount"), "totalLesson", cat.courseLessons(c).size(), "days", 0)));
                }
            } else {
                for (JsonElement e : arr(st.shop, "members")) {
                    JsonObject m = e.getAsJsonObject();
                    list.add(obj("aType", 2, "data", obj("courseNo", s(m, "memberNo"), "titleBgColor", "", "name", s(m, "memberName"),
                            "brief", s(m, "subtitle"), "coverUrl", srv.abs(s(m, "coverImg")), "price", d(m, "price"), "linePrice", d(m, "price"),
                            "studyCount", 0, "totalLesson", 0, "days", i(m, "days"))));
                }
            }
            return obj("list", list);
        });
        on("/appv2/home/getHomeAd", r -> {
            User u = r.userOrNull();
            if (u != null && u.couponsGiven && !u.couponsAnnounced && !u.coupons.isEmpty()) {
                u.couponsAnnounced = true;
                JsonArray list = new JsonArray();
                for (JsonObject uc : u.coupons) if (couponValid(uc)) list.add(couponBean(uc, true));
                return obj("aType", "coupon", "list", list);
            }
            JsonArray unpaid = new JsonArray(); // else the user's unpaid orders, else the advert of home.json
            if (u != null) refreshOrders(u);
            for (JsonObject o : u == null ? List.<JsonObject>of() : u.orders) if (i(o, "orderStatus") == 2) unpaid.add(orderBean(o));
            if (unpaid.size() > 0) return obj("aType", "syncOrder", "list", unpaid);
            JsonObject ad = st.home.getAsJsonObject("homeAd").deepCopy();
            ad.addProperty("imageUrl", srv.abs(s(ad, "imageUrl")));
            return obj("aType", "ad", "adResult", ad);
        });
    }

    // ================================================================== points

    private JsonObject pts() {
        return st.shop.getAsJsonObject("points");
    }

    private int studyMinutes(User u) {
        return u.studySeconds.getOrDefault(Store.today(), 0) / 60;
    }

    private boolean signedToday(User u) {
        for (JsonObject s : u.signIns) if (s(s, "day").equals(Store.today())) return true;
        return false;
    }

    private int registerDay(User u) {
        return (int) ((System.currentTimeMillis() - u.created) / 86400000L) + 1;
    }

    private JsonObject signInBean(User u, JsonObject rec, int state) {
        JsonObject poster = arr(pts(), "signInPosters").get(0).getAsJsonObject();
        return obj("id", s(rec, "id"), "state", state, "name", s(pts(), "signInName"), "businessNo", s(poster, "businessNo"),
                "buttonName", "分享", "credit", String.valueOf(i(pts(), "signInCredit")), "qrcode", srv.abs(s(poster, "qrcode")),
                "imageUrl", srv.abs(s(poster, "imageUrl")), "registerDay", registerDay(u), "taskType", i(pts(), "signInShareTaskType"));
    }

    /** "more tasks": state 1 to do, 2 done and not claimed, 3 claimed. */
    private int taskState(User u, JsonObject t) {
        if (u.claimed.contains(s(t, "taskType"))) return 3;
        boolean done;
        switch (s(t, "check")) {
            case "profile":
                done = !u.birthday.isEmpty() && !"3".equals(u.sex) && !"0".equals(u.gradeType);
                break;
            case "listen":
                done = u.lastLesson.containsKey(s(t, "extend"));
                break;
            default:
                done = false;
        }
        return done ? 2 : 1;
    }

    private JsonObject goods(int id) {
        for (JsonElement e : arr(st.shop, "goods")) if (i(e.getAsJsonObject(), "id") == id) return e.getAsJsonObject();
        throw new ApiError(5001, "商品不存在");
    }

    private JsonObject goodsBean(JsonObject g) {
        JsonObject b = g.deepCopy();
        b.addProperty("coverImg", srv.abs(s(g, "coverImg")));
        for (String k : new String[]{"headImg", "detailImg"}) {
            JsonArray a = new JsonArray();
            for (JsonElement e : arr(g, k)) a.add(srv.abs(e.getAsString()));
            b.add(k, a);
        }
        return b;
    }

    private JsonObject pointOrder(User u, String no) {
        for (JsonObject o : u.pointOrders) if (s(o, "orderNo").equals(no)) return o;
        throw new ApiError(5003, "订单不存在");
    }

    private void points() {
        on("/appv2/shop/point/issignin", r -> { // a guest (no token) is answered as not signed in
            User u = r.userOrNull();
            return obj("state", u != null && signedToday(u) ? 1 : 0);
        });
        on("/appv2/shop/point/homesignin", r -> {
            User u = r.user();
            for (JsonObject rec : u.signIns) if (s(rec, "day").equals(Store.today())) return signInBean(u, rec, 2);
            JsonObject rec = obj("id", st.newId(), "day", Store.today(), "time", Store.now());
            u.signIns.add(0, rec);
            st.credit(u, i(pts(), "signInCredit"), "每日签到");
            return signInBean(u, rec, 1);
        });
        on("/appv2/shop/point/daysignin", r -> {
            User u = r.user();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject rec : u.signIns) l.add(signInBean(u, rec, 2));
            return toArray(page(l, r.page(), r.size()));
        });
        on("/appv2/shop/point/all", r -> toArray(page(r.user().pointLog, r.page(), r.size())));
        on("/appv2/shop/point/mybalance", r -> obj("creditTotal", (double) r.user().credit, "balanceTotal", 0.0));
        on("/appv2/shop/point/studyduration", r -> {
            User u = r.user();
            int m = studyMinutes(u);
            return new Reply(m > 0 ? "今日已学习<font color='#FF8200'>" + m + "</font>分钟" : "", obj("studyTime", m));
        });
        on("/appv2/shop/point/mypoint", r -> {
            User u = r.user();
            JsonObject o = new JsonObject();
            o.addProperty("creditTotal", String.valueOf(u.credit));
            o.addProperty("willExpireCredit", "0");
            // this week's sign-in, Monday to Sunday
            JsonArray week = new JsonArray();
            Calendar cal = Calendar.getInstance();
            cal.setFirstDayOfWeek(Calendar.MONDAY);
            cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            for (int k = 0; k < 7; k++) {
                String day = Store.day(cal.getTimeInMillis());
                boolean got = false;
                for (JsonObject rec : u.signIns) got |= s(rec, "day").equals(day);
                week.add(obj("signInDate", day.substring(5).replace('-', '.'), "isReceive", got, "credit", String.valueOf(i(pts(), "signInCredit")),
                        "isCurrDate", day.equals(Store.today())));
                cal.add(Calendar.DAY_OF_MONTH, 1);
            }
            o.add("signInCredit", obj("tips", signedToday(u) ? "今日已签到，明天签到可领取 " + i(pts(), "signInCredit") + " 积分"
                    : "今日签到可领取 " + i(pts(), "signInCredit") + " 积分", "signIn", week));
            int minutes = studyMinutes(u);
            JsonArray info = new JsonArray();
            for (JsonElement e : arr(pts(), "studyTiers")) {
                JsonObject t = e.getAsJsonObject();
                int state = u.claimed.contains(Store.today() + ":" + s(t, "taskType")) ? 3 : minutes >= i(t, "studyTime") ? 2 : 1;
                info.add(obj("taskType", i(t, "taskType"), "studyTime", i(t, "studyTime"), "isReceive", state, "credit", String.valueOf(i(t, "credit"))));
            }
            o.add("studyCredit", obj("currDayStudyTime", minutes, "lastRefresh", minutes, "tips", "今日已学习 <font color='#FF8200'>" + minutes + "</font> 分钟", "studyInfo", info));
            JsonArray more = new JsonArray();
            for (JsonElement e : arr(pts(), "tasks")) {
                JsonObject t = e.getAsJsonObject();
                int state = taskState(u, t);
                more.add(obj("type", i(t, "type"), "taskType", i(t, "taskType"), "title", s(t, "title"), "subTitle", s(t, "subTitle"),
                        "buttonName", state == 1 ? "去完成" : state == 2 ? "领取" : "已完成", "state", state, "extend", s(t, "extend")));
            }
            o.add("moreTasks", more);
            return o;
        });
        on("/appv2/task/complete", r -> {
            User u = r.user();
            int task = r.num("task", 0);
            String day = Store.today();
            int credit = 0;
            String name = null;
            for (JsonElement e : arr(pts(), "studyTiers")) {
                JsonObject t = e.getAsJsonObject();
                if (i(t, "taskType") == task && studyMinutes(u) >= i(t, "studyTime") && u.claimed.add(day + ":" + task)) {
                    credit = i(t, "credit");
                    name = "学习" + i(t, "studyTime") + "分钟";
                }
            }
            for (JsonElement e : arr(pts(), "tasks")) {
                JsonObject t = e.getAsJsonObject();
                if (i(t, "taskType") == task && taskState(u, t) == 2) {
                    u.claimed.add(s(t, "taskType"));
                    credit = i(t, "credit");
                    name = s(t, "title");
                }
            }
            if (task == i(pts(), "signInShareTaskType") && signedToday(u) && u.claimed.add(day + ":" + task)) {
                credit = i(pts(), "shareSignInCredit");
                name = "分享签到";
            }
            if (task == i(pts(), "sharePosterTaskType") && u.claimed.add(day + ":" + task)) {
                credit = i(pts(), "sharePosterCredit");
                name = "分享海报";
            }
            if (name == null) return obj("result", 0, "credit", "0");
            st.credit(u, credit, name);
            return obj("result", 1, "credit", String.valueOf(credit));
        });
        // points mall
        on("/appv2/shop/goods/lists", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : arr(st.shop, "goods")) l.add(goodsBean(e.getAsJsonObject()));
            return toArray(page(l, r.page(), r.size()));
        });
        on("/appv2/shop/goods/info", r -> goodsBean(goods(r.num("id", -1))));
        on("/appv2/shop/order/confirm_order", r -> {
            r.user();
            JsonObject g = goods(r.num("id", -1));
            if (d(g, "stock") <= 0) throw new ApiError(5004, "商品已售罄");
            return goodsBean(g);
        });
        on("/appv2/shop/business/cashiermain", r -> {
            User u = r.user();
            int payType = r.num("payType", 0);
            JsonObject o;
            boolean fresh = !r.has("orderNo");
            if (!fresh) {
                o = pointOrder(u, r.str("orderNo"));
                if (i(o, "state") != 1) throw new ApiError(5005, "订单已关闭或已支付");
            } else {
                JsonObject g = goods(r.num("goodsId", -1));
                int n = Math.max(1, r.num("number", 1));
                if (d(g, "stock") < n) throw new ApiError(5004, "库存不足");
                if (i(g, "virtual") != 1 && (!r.has("receiptName") || !r.has("receiptAddress"))) throw new ApiError(5006, "请先添加收货地址");
                o = new JsonObject();
                o.addProperty("id", st.seq());
                o.addProperty("orderNo", orderNo());
                o.addProperty("goodsId", i(g, "id"));
                o.addProperty("goodsNo", String.valueOf(i(g, "id")));
                o.addProperty("coverImg", srv.abs(s(g, "coverImg")));
                o.addProperty("name", s(g, "name"));
                o.addProperty("description", s(g, "description"));
                o.addProperty("virtual", i(g, "virtual"));
                o.addProperty("saleType", i(g, "saleType"));
                o.addProperty("number", n);
                o.addProperty("payAmount", d(g, "price") * n);
                o.addProperty("payPoints", d(g, "creditPrice") * n);
                o.addProperty("orderTime", Store.now());
                o.addProperty("payTime", "");
                for (String k : new String[]{"receiptName", "receiptPhone", "receiptArea", "receiptAddress"}) o.addProperty(k, r.str(k));
                o.addProperty("shippingStatus", 0);
                o.addProperty("trackingName", "");
                o.addProperty("trackingNumber", "");
                o.addProperty("state", 1);
                o.addProperty("countDown", 0);
            }
            int cost = (int) Math.ceil(d(o, "payPoints"));
            if (payType == 4) {
                if (i(o, "saleType") != 2) throw new ApiError(5007, "该商品不支持纯积分兑换");
                if (u.credit < cost) throw new ApiError(5002, "积分不足");
            } else {
                if (i(o, "saleType") == 2) throw new ApiError(5007, "该商品仅支持积分兑换");
                if (payType != 1 && payType != 2) throw new ApiError(5008, "支付方式错误");
                if (u.credit < cost) throw new ApiError(5002, "积分不足");
            }
            if (fresh) u.pointOrders.add(0, o);
            o.addProperty("payType", payType);
            if (payType == 4) { // points only: settled here from the user's points
                JsonObject g = goods(i(o, "goodsId"));
                g.addProperty("stock", d(g, "stock") - i(o, "number"));
                g.addProperty("sold", d(g, "sold") + i(o, "number"));
                st.credit(u, -cost, "兑换" + s(o, "name"));
                o.addProperty("state", 2);
                o.addProperty("payTime", Store.now());
                return obj("orderNo", s(o, "orderNo"), "state", 2);
            }
            // cash (and points): handed to the payment SDK stand-ins; the order stays unpaid (state 1)
            return obj("orderNo", s(o, "orderNo"), "state", 1, "alipayStr", "standin_alipay&out_trade_no=" + s(o, "orderNo"),
                    "appid", "", "partnerid", "", "prepayid", "standin" + s(o, "orderNo"), "package", "Sign=WXPay",
                    "noncestr", st.token().substring(0, 16), "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "");
        });
        on("/appv2/shop/trade/lists", r -> {
            User u = r.user();
            int state = r.num("state", 0);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : u.pointOrders) if (state == 0 || i(o, "state") == state) l.add(o);
            return toArray(page(l, r.page(), r.size()));
        });
        on("/appv2/shop/order/details", r -> pointOrder(r.user(), r.need("orderNo")));
        on("/appv2/shop/order/cancel", r -> {
            JsonObject o = pointOrder(r.user(), r.need("orderNo"));
            if (i(o, "state") != 1) throw new ApiError(5005, "订单已关闭或已支付");
            o.addProperty("state", 8);
            return ok("订单已取消");
        });
    }

    // ================================================================== shelf, progress

    private void shelfAndProgress() {
        on("/appv2/user/courseHistory", r -> {
            User u = r.user();
            String type = r.need("type");
            JsonArray out = new JsonArray();
            for (JsonObject e : u.shelf) {
                JsonObject c = st.courses.get(s(e, "courseNo"));
                boolean vip = i(c, "courseVipFlag") == 1;
                if ("1".equals(type) != vip) continue;
                JsonObject b = cat.bookBean(c, u);
                b.addProperty("id", s(e, "id"));
                b.addProperty("isNew", "0");
                out.add(b);
            }
            return out;
        });
        on("/appv2/user/course/history/add", r -> {
            User u = r.user();
            JsonObject c = st.course(r.need("courseNo"));
            if (!cat.onShelf(c, u)) u.shelf.add(0, obj("id", st.newId(), "courseNo", s(c, "courseNo"), "time", Store.now()));
            return ok("已加入书架");
        });
        on("/appv2/user/course/history/del", r -> {
            User u = r.user();
            List<String> ids = new ArrayList<>();
            if (r.bodyArray != null) for (JsonElement e : r.bodyArray) ids.add(e.getAsString());
            if (ids.isEmpty()) throw new ApiError(1013, "请选择要移出的课程");
            int before = u.shelf.size();
            u.shelf.removeIf(e -> ids.contains(s(e, "id")));
            if (u.shelf.size() == before) throw new ApiError(1014, "书架中没有这些课程");
            return ok("移出成功");
        });
        on("/appv2/user/course/insertTempLessonsNo", r -> {
            User u = r.user();
            JsonObject l = st.lesson(r.need("lessonsNo"));
            if (!s(l, "courseNo").equals(r.need("courseNo"))) throw new ApiError(1015, "课时不属于该课程");
            u.lastLesson.put(s(l, "courseNo"), s(l, "lessonsNo"));
            return null;
        });
        on("/appv2/user/userLessonsPoint", r -> {
            User u = r.user();
            JsonObject l = st.lesson(r.need("lessonsNo"));
            if (!cat.lessonOpen(l, u)) throw new ApiError(3003, "请先购买课程");
            int p = Math.max(0, Math.min(r.num("pointValue", 0), i(l, "videoTime")));
            int before = u.points.getOrDefault(s(l, "lessonsNo"), 0);
            int delta = p - before;
            if (delta > 0 && delta <= st.config.get("progressInterval").getAsInt() * 6) u.studySeconds.merge(Store.today(), delta, Integer::sum);
            u.points.put(s(l, "lessonsNo"), p);
            u.lastLesson.put(s(l, "courseNo"), s(l, "lessonsNo"));
            return null;
        });
        on("/appv2/course/voidPoint", r -> {
            r.user();
            st.lesson(r.need("lessonsNo"));
            return null;
        });
        on("/app/user/lessons-point/lastPlayedPoint", r -> {
            User u = r.user();
            String no = r.has("lessonsNo") ? r.str("lessonsNo") : u.lastLesson.getOrDefault(r.need("courseNo"), "");
            if (no.isEmpty()) return obj("lessonsNo", "", "pointValue", 0);
            st.lesson(no);
            return obj("lessonsNo", no, "pointValue", u.points.getOrDefault(no, 0));
        });
    }

    // ================================================================== messages, posts, sharing

    private static String showTime(long ms) {
        long m = (System.currentTimeMillis() - ms) / 60000;
        if (m < 1) return "刚刚";
        if (m < 60) return m + "分钟前";
        if (m < 1440) return (m / 60) + "小时前";
        return Store.day(ms);
    }

    private JsonObject post(String no) {
        for (JsonObject p : st.posts) if (s(p, "postNo").equals(no)) return p;
        throw new ApiError(6001, "帖子不存在");
    }

    private JsonObject postBean(JsonObject p, User viewer) {
        User author = st.usersByNo.get(s(p, "userNo"));
        JsonObject b = new JsonObject();
        for (String k : new String[]{"postNo", "topicNo", "topicName", "postContent"}) b.addProperty(k, s(p, k));
        b.addProperty("nickName", author.nickName);
        b.addProperty("userImage", author.imageUrl);
        b.addProperty("showTime", showTime(p.get("createMs").getAsLong()));
        b.add("postImageList", arr(p, "postImageList"));
        JsonArray replies = new JsonArray();
        for (JsonElement c : arr(p, "comments")) {
            if (replies.size() == 3) break;
            User cu = st.usersByNo.get(s(c.getAsJsonObject(), "userNo"));
            replies.add(obj("isTeacher", 0, "nickName", cu.nickName, "postContent", s(c.getAsJsonObject(), "postContent")));
        }
        b.add("replyList", replies);
        b.addProperty("likes", arr(p, "likedBy").size());
        b.addProperty("replies", arr(p, "comments").size());
        b.addProperty("isLikes", viewer != null && Catalog.strings(arr(p, "likedBy")).contains(viewer.userNo) ? 1 : 0);
        b.addProperty("isTeacher", 0);
        return b;
    }

    private JsonObject commentBean(JsonObject p, JsonObject c, User viewer) {
        User cu = st.usersByNo.get(s(c, "userNo"));
        List<String> liked = Catalog.strings(arr(c, "likedBy"));
        return obj("postContent", s(c, "postContent"), "commentNo", s(c, "commentNo"), "showTime", showTime(c.get("createMs").getAsLong()),
                "likes", liked.size(), "isTeacher", 0, "nickName", cu.nickName, "isLikes", viewer != null && liked.contains(viewer.userNo) ? 1 : 0,
                "isOwn", viewer != null && viewer.userNo.equals(s(c, "userNo")) ? 1 : 0, "userImage", cu.imageUrl,
                "isAuthor", s(c, "userNo").equals(s(p, "userNo")) ? 1 : 0);
    }

    private static boolean toggle(JsonObject o, String userNo) {
        JsonArray a = arr(o, "likedBy");
        for (int k = 0; k < a.size(); k++) {
            if (a.get(k).getAsString().equals(userNo)) {
                a.remove(k);
                o.add("likedBy", a);
                return false;
            }
        }
        a.add(userNo);
        o.add("likedBy", a);
        return true;
    }

    private JsonObject message(User u, String id) {
        for (JsonObject m : u.messages) if (s(m, "id").equals(id)) return m;
        throw new ApiError(6101, "消息不存在");
    }

    private void community() {
        on("/notice/message/getMessageLists", r -> toArray(page(r.user().messages, r.page(), r.size())));
        on("/notice/message/getMessageCount", r -> { // a guest (no token) has none
            User u = r.userOrNull();
            int n = 0;
            if (u != null) for (JsonObject m : u.messages) if (i(m, "status") != 2) n++;
            return n;
        });
        on("/notice/message/readMessage", r -> {
            message(r.user(), r.need("id")).addProperty("status", 2);
            return null;
        });
        on("/notice/message/readBatchMessage", r -> {
            for (JsonObject m : r.user().messages) m.addProperty("status", 2);
            return "已全部标为已读";
        });
        on("/notice/message/delMessage", r -> {
            User u = r.user();
            u.messages.remove(message(u, r.need("id")));
            return ok("删除成功");
        });
        on("/appv2/topic/getTopicCategory", r -> {
            st.course(r.need("courseNo"));
            JsonArray out = new JsonArray();
            for (JsonElement e : arr(st.home, "topicCategories")) out.add(obj("topicNo", s(e.getAsJsonObject(), "topicNo"), "name", s(e.getAsJsonObject(), "name"), "selected", false));
            return out;
        });
        on("/appv2/topic/topicList", r -> {
            User u = r.userOrNull();
            String course = r.need("courseNo");
            String topic = r.str("topicNo");
            List<JsonObject> l = new ArrayList<>();
            for (int k = st.posts.size() - 1; k >= 0; k--) {
                JsonObject p = st.posts.get(k);
                if (course.equals(s(p, "courseNo")) && (topic.isEmpty() || "0".equals(topic) || topic.equals(s(p, "topicNo")))) l.add(postBean(p, u));
            }
            return toArray(page(l, r.page(), r.size()));
        });
        on("/appv2/topic/addTopic", r -> {
            User u = r.user();
            JsonObject c = st.course(r.need("courseNo"));
            String topic = r.need("topicNo");
            String name = null;
            for (JsonElement e : arr(st.home, "topicCategories")) if (topic.equals(s(e.getAsJsonObject(), "topicNo"))) name = s(e.getAsJsonObject(), "name");
            if (name == null) throw new ApiError(6002, "话题不存在");
            String text = r.str("postContent"); // may be empty: a post of pictures only
            JsonArray imgs = new JsonArray();
            JsonElement il = r.params.get("imgList");
            if (il != null && il.isJsonArray()) imgs = il.getAsJsonArray();
            else if (il != null && il.isJsonPrimitive()) for (String x : r.str("imgList").split(",")) if (!x.isBlank()) imgs.add(x.trim());
            JsonObject p = obj("postNo", st.newId(), "courseNo", s(c, "courseNo"), "topicNo", topic, "topicName", name, "postContent", text,
                    "postImageList", imgs, "userNo", u.userNo, "createMs", System.currentTimeMillis(), "likedBy", new JsonArray(), "comments", new JsonArray());
            st.posts.add(p);
            return obj("postNo", s(p, "postNo"));
        });
        on("/appv2/topic/getPostDetail", r -> postBean(post(r.need("postNo")), r.userOrNull()));
        on("/appv2/topic/getPostComment", r -> {
            User u = r.userOrNull();
            JsonObject p = post(r.need("postNo"));
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement c : arr(p, "comments")) l.add(commentBean(p, c.getAsJsonObject(), u));
            return toArray(page(l, r.page(), r.size()));
        });
        on("/appv2/topic/postDoLikes", r -> obj("isLikes", toggle(post(r.need("postNo")), r.user().userNo) ? 1 : 0));
        on("/appv2/topic/replayDoLikes", r -> {
            User u = r.user();
            JsonObject p = post(r.need("postNo"));
            String cno = r.need("commentNo");
            for (JsonElement c : arr(p, "comments"))
                if (cno.equals(s(c.getAsJsonObject(), "commentNo"))) return obj("isLikes", toggle(c.getAsJsonObject(), u.userNo) ? 1 : 0);
            throw new ApiError(6003, "评论不存在");
        });
        on("/appv2/topic/postDoReplay", r -> {
            User u = r.user();
            JsonObject p = post(r.need("postNo"));
            JsonObject c = obj("commentNo", st.newId(), "postContent", r.need("postContent"), "userNo", u.userNo,
                    "createMs", System.currentTimeMillis(), "likedBy", new JsonArray());
            JsonArray cs = arr(p, "comments");
            cs.add(c);
            p.add("comments", cs);
            return commentBean(p, c, u);
        });
        on("/appv2/topic/delComment", r -> {
            User u = r.user();
            String cno = r.need("commentNo");
            for (JsonObject p : st.posts) {
                JsonArray cs = arr(p, "comments");
                for (int k = 0; k < cs.size(); k++) {
                    JsonObject c = cs.get(k).getAsJsonObject();
                    if (!cno.equals(s(c, "commentNo"))) continue;
                    if (!u.userNo.equals(s(c, "userNo"))) throw new ApiError(6004, "只能删除自己的评论");
                    cs.remove(k);
                    return ok("删除成功");
                }
            }
            throw new ApiError(6003, "评论不存在");
        });
        on("/appv2/share/getPlaybill", r -> {
            User u = r.user();
            JsonArray t = new JsonArray();
            String business = r.num("source", 1) == 1 ? "" : r.str("businessNo");
            for (JsonElement e : arr(st.shop, "playbills")) {
                JsonObject pb = e.getAsJsonObject();
                t.add(obj("playbillId", s(pb, "playbillId"), "businessNo", business, "imageUrl", srv.abs(s(pb, "imageUrl")),
                        "qrcode", srv.abs(st.config.get("shareQrcode").getAsString())));
            }
            return obj("registerDay", registerDay(u), "templates", t, "isAgent", 0, "appid", "");
        });
        on("/appv2/share/getShareUserList", r -> {
            User u = r.user();
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : arr(st.shop, "invitees"))
                if (u.phone.equals(s(e.getAsJsonObject(), "inviterPhone"))) l.add(e.getAsJsonObject());
            return obj("registerDay", registerDay(u), "count", l.size(), "lists", toArray(page(l, r.page(), r.size())));
        });
    }

    // ================================================================== config, faq, feedback, tracking

    private void misc() {
        on("/appv2/config/config", r -> {
            JsonObject c = st.config.getAsJsonObject("appConfig").deepCopy();
            for (String k : c.keySet()) if (c.get(k).isJsonPrimitive() && c.get(k).getAsJsonPrimitive().isString()) c.addProperty(k, srv.abs(c.get(k).getAsString()));
            return c;
        });
        on("/appv2/config/dictionary", r -> st.config.get("dictionary"));
        on("/app/config/areaCode", r -> st.config.get("areaCodes"));
        on("/app/config/updVersion", r -> {
            JsonObject v = st.config.getAsJsonObject("version").deepCopy();
            v.addProperty("appAndroidDownloadUrl", srv.abs(s(v, "appAndroidDownloadUrl")));
            return v;
        });
        on("/app/home/faq/showAllfaq", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : arr(st.home, "faq")) {
                JsonObject f = e.getAsJsonObject();
                out.add(obj("id", s(f, "id"), "title", s(f, "title"), "description", srv.baseUrl + "/h5/faq/" + s(f, "id"), "desCosKey", "faq-" + s(f, "id")));
            }
            return out;
        });
        on("/app/home/feedback/save", r -> {
            User u = r.userOrNull();
            String content = r.need("content");
            if (content.length() > 300) throw new ApiError(1016, "反馈内容最多300字");
            JsonObject f = obj("id", st.newId(), "type", r.str("type"), "content", content, "contact", r.str("contact"),
                    "imgUrls", r.str("imgUrls"), "userNo", u == null ? r.str("userNo") : u.userNo, "createTime", Store.now());
            st.feedback.add(f);
            System.out.println("[backend] feedback " + f);
            return ok("提交成功");
        });
        on("/event/tracking/report", r -> {
            st.events.add(r.params.deepCopy());
            return null;
        });
    }

    // ================================================================== H5 pages (same host)

    byte[] h5Page(String path, Map<String, String> query) {
        String body;
        if (path.startsWith("/h5/page/")) {
            JsonObject pages = st.config.getAsJsonObject("pages");
            String key = path.substring("/h5/page/".length());
            if (!pages.has(key)) return null;
            body = pages.getAsJsonObject(key).get("html").getAsString();
            return html(s(pages.getAsJsonObject(key), "title"), body);
        }
        if (path.startsWith("/h5/faq/")) {
            String id = path.substring("/h5/faq/".length());
            for (JsonElement e : arr(st.home, "faq")) {
                JsonObject f = e.getAsJsonObject();
                if (id.equals(s(f, "id"))) return html(s(f, "title"), s(f, "answer"));
            }
            return null;
        }
        if (path.startsWith("/h5/material/")) {
            JsonObject l = st.lessons.get(path.substring("/h5/material/".length()));
            if (l == null || !l.has("material")) return null;
            User u = null;
            try {
                u = st.userFor(query.getOrDefault("accesstoken", ""), false);
            } catch (ApiError ignored) {
            }
            if (!cat.lessonOpen(l, u)) return html("伴读资料", "<p>请先购买课程</p>");
            return html(s(l, "name"), s(l, "material"));
        }
        if (path.startsWith("/h5/dyw")) { // member page (#/memberRecharge) and points rules (#/integral-rules)
            StringBuilder sb = new StringBuilder();
            sb.append("<div id='memberRecharge'><h3>开通会员</h3>");
            for (JsonElement e : arr(st.shop, "members")) {
                JsonObject m = memberBean(e.getAsJsonObject());
                String json = m.toString().replace("&", "&amp;").replace("'", "&#39;");
                sb.append("<div class='m'><b>").append(s(m, "memberName")).append("</b> ¥")
                        .append(String.format(Locale.US, "%.2f", d(m, "price"))).append(" / ").append(i(m, "days")).append("天<br>")
                        .append(s(m, "subtitle")).append("<br><button onclick='buy(\"").append(s(m, "memberNo"))
                        .append("\", this)' data-p='").append(json).append("'>立即开通</button></div>");
            }
            sb.append("</div><div id='rules' style='display:none'>").append(s(pts(), "rules")).append("</div>")
                    .append("<script>function buy(no,b){var p=b.getAttribute('data-p');")
                    .append("if(window.syds&&window.syds.buyMember){window.syds.buyMember('',p);}}")
                    .append("if(location.hash.indexOf('integral-rules')>=0){document.getElementById('memberRecharge').style.display='none';")
                    .append("document.getElementById('rules').style.display='block';}</script>");
            return html("会员", sb.toString());
        }
        return null;
    }

    private static byte[] html(String title, String body) {
        return ("<!DOCTYPE html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width,initial-scale=1'>"
                + "<title>" + title + "</title></head><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }
}
