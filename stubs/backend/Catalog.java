/*
 * Stand-in backend (see BackendServer): the content side - home feed, categories, course detail, lessons,
 * media, search, daily reading, free videos, paired reading, study plan, bundles, phased stages, character atlas -
 * built from backend/data/home.json and courses.json, per user. A lesson's media URL (encrypted, see
 * BackendServer.encodeMediaUrl) is given only to a user who may learn the course (bought it, or VIP on a VIP
 * course) or for a trial lesson (studyFlag 1).
 */
package backend;

import backend.BackendServer.ApiError;
import backend.BackendServer.Reply;
import backend.BackendServer.Req;
import backend.Store.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static backend.Store.arr;
import static backend.Store.d;
import static backend.Store.i;
import static backend.Store.s;

final class Catalog {

    private final BackendServer srv;
    private final Store st;

    Catalog(BackendServer srv) {
        this.srv = srv;
        this.st = srv.store;
    }

    // ------------------------------------------------------------------ access rules

    /** VIP until this time (ms) from the user's paid membership orders; 0 when none. */
    long vipUntil(User u) {
        if (u == null) return 0;
        long until = 0;
        for (JsonObject o : u.orders) {
            if (!"2".equals(s(o, "businessType")) || i(o, "orderStatus") != 1) continue;
            long from = Math.max(until, o.get("payMs").getAsLong());
            until = from + i(o, "days") * 86400000L;
        }
        return until > System.currentTimeMillis() ? until : 0;
    }

    boolean isVip(User u) {
        return vipUntil(u) > 0;
    }

    boolean bought(JsonObject c, User u) {
        return u != null && u.bought.contains(s(c, "courseNo"));
    }

    /** hasLearnPermission as the app computes it: bought, or VIP on a VIP course. */
    boolean mayLearn(JsonObject c, User u) {
        return bought(c, u) || (i(c, "courseVipFlag") == 1 && isVip(u));
    }

    boolean lessonOpen(JsonObject l, User u) {
        return i(l, "studyFlag") == 1 || mayLearn(st.courses.get(s(l, "courseNo")), u);
    }

    List<JsonObject> courseLessons(JsonObject c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement ch : arr(c, "chapters")) for (JsonElement l : arr(ch.getAsJsonObject(), "lessons")) out.add(l.getAsJsonObject());
        return out;
    }

    int seedingRate(JsonObject l, User u) {
        if (u == null || !u.points.containsKey(s(l, "lessonsNo"))) return 0;
        int t = Math.max(1, i(l, "videoTime"));
        return Math.min(100, u.points.get(s(l, "lessonsNo")) * 100 / t);
    }

    String studyRate(JsonObject c, User u) {
        List<JsonObject> ls = courseLessons(c);
        if (ls.isEmpty() || u == null) return "";
        int sum = 0;
        for (JsonObject l : ls) sum += seedingRate(l, u);
        return "已学" + (sum / ls.size()) + "%";
    }

    boolean onShelf(JsonObject c, User u) {
        if (u == null) return false;
        for (JsonObject e : u.shelf) if (s(e, "courseNo").equals(s(c, "courseNo"))) return true;
        return false;
    }

    // ------------------------------------------------------------------ beans

    JsonObject bookBean(JsonObject c, User u) {
        JsonObject b = new JsonObject();
        b.addProperty("courseNo", s(c, "courseNo"));
        b.addProperty("courseName", s(c, "name"));
        b.addProperty("coverUrl", srv.abs(s(c, "coverUrl")));
        b.addProperty("brief", s(c, "brief"));
        b.addProperty("studyCount", String.valueOf(i(c, "studyCount")));
        b.addProperty("joint", i(c, "joint"));
        b.addProperty("buyStatus", bought(c, u) ? 1 : 0);
        b.addProperty("courseVipFlag", String.valueOf(i(c, "courseVipFlag")));
        b.addProperty("studyRate", studyRate(c, u));
        b.addProperty("price", i(c, "pricingType") == 1 ? String.format(Locale.US, "%.2f", d(c, "price")) : "-1");
        b.addProperty("linePrice", i(c, "pricingType") == 1 ? String.format(Locale.US, "%.2f", d(c, "linePrice")) : "-1");
        b.addProperty("couponDes", "");
        b.addProperty("totalLesson", String.valueOf(courseLessons(c).size()));
        return b;
    }

    JsonArray bookBeans(List<String> courseNos, User u) {
        JsonArray a = new JsonArray();
        for (String no : courseNos) if (st.courses.containsKey(no)) a.add(bookBean(st.courses.get(no), u));
        return a;
    }

    static List<String> strings(JsonArray a) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsString());
        return out;
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        int from = (page - 1) * size;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static JsonArray toArray(List<? extends JsonElement> list) {
        JsonArray a = new JsonArray();
        for (JsonElement e : list) a.add(e);
        return a;
    }

    JsonObject lessonBean(JsonObject l, User u) {
        JsonObject c = st.courses.get(s(l, "courseNo"));
        JsonObject b = new JsonObject();
        boolean open = lessonOpen(l, u);
        b.addProperty("lessonsNo", s(l, "lessonsNo"));
        b.addProperty("name", s(l, "name"));
        b.addProperty("courseNo", s(l, "courseNo"));
        b.addProperty("catalogueNo", s(l, "catalogueNo"));
        b.addProperty("coverUrl", srv.abs(l.has("coverUrl") ? s(l, "coverUrl") : s(c, "coverUrl")));
        // the encrypted media URL only for a lesson the user may play, its own per lesson (/media/<lessonsNo>/<file>)
        b.addProperty("fileUrl", open ? srv.encodeMediaUrl(srv.abs(s(l, "media").replace("media/", "media/" + s(l, "lessonsNo") + "/"))) : "");
        b.addProperty("lessonsType", i(l, "lessonsType"));
        b.addProperty("pointType", 1);
        b.addProperty("pointValue", st.config.get("progressInterval").getAsInt());
        b.addProperty("pricingType", i(c, "pricingType"));
        b.addProperty("seedingRate", seedingRate(l, u));
        b.addProperty("sort", i(l, "sort"));
        b.addProperty("hideFlag", 0);
        b.addProperty("studyFlag", i(l, "studyFlag"));
        b.addProperty("videoTime", i(l, "videoTime"));
        b.addProperty("vipFlag", isVip(u) ? 1 : 0);
        b.addProperty("buyFlag", bought(c, u) ? 1 : 0);
        b.addProperty("coursePayed", bought(c, u));
        b.addProperty("courseVipFlag", i(c, "courseVipFlag"));
        b.addProperty("status", 1);
        b.addProperty("lessonCategoryId", "");
        b.addProperty("lessonCategoryName", "");
        return b;
    }

    String lastLesson(JsonObject c, User u) {
        return u == null ? "" : u.lastLesson.getOrDefault(s(c, "courseNo"), "");
    }

    /** CourseDetailInfoBean (getCourseListNew, module catalogues, float player). */
    JsonObject courseInfo(JsonObject c, User u, List<JsonObject> chapters) {
        JsonObject b = new JsonObject();
        b.addProperty("courseNo", s(c, "courseNo"));
        b.addProperty("name", s(c, "name"));
        b.addProperty("coverUrl", srv.abs(s(c, "coverUrl")));
        b.addProperty("brief", s(c, "brief"));
        b.addProperty("buyFlag", bought(c, u) ? 1 : 0);
        b.addProperty("catalogueFlag", 1);
        b.addProperty("putawayFlag", i(c, "putawayFlag"));
        b.addProperty("courseVipFlag", i(c, "courseVipFlag"));
        b.addProperty("totalLesson", String.valueOf(courseLessons(c).size()));
        b.addProperty("assistantTitle", s(c, "assistantTitle"));
        b.addProperty("assistantDes", s(c, "assistantDes"));
        b.addProperty("assistantQRCodeImg", srv.abs(s(c, "assistantQrCodeImg")));
        b.addProperty("price", d(c, "price"));
        b.addProperty("linePrice", d(c, "linePrice"));
        String last = lastLesson(c, u);
        b.addProperty("historyLessonsNo", last);
        b.addProperty("historyLessonsType", last.isEmpty() ? "" : String.valueOf(i(st.lessons.get(last), "lessonsType")));
        b.addProperty("lastLearnLessonNo", last);
        b.addProperty("updateProgress", s(c, "updateProgress"));
        b.addProperty("pricingType", i(c, "pricingType"));
        b.addProperty("vipFlag", isVip(u) ? 1 : 0);
        b.addProperty("bookrackFlag", onShelf(c, u) ? 1 : 0);
        b.addProperty("status", 1);
        b.addProperty("whetherKind", i(c, "whetherKind"));
        b.add("lessonCatetories", new JsonArray());
        JsonArray cat = new JsonArray();
        int sort = 0;
        for (JsonObject ch : chapters) {
            JsonObject cb = new JsonObject();
            cb.addProperty("catalogueNo", s(ch, "catalogueNo"));
            cb.addProperty("catalogueType", 1);
            cb.addProperty("courseNo", s(c, "courseNo"));
            cb.addProperty("showFlag", chapters.size() > 1 ? 1 : 0);
            cb.addProperty("sort", ++sort);
            cb.addProperty("title", s(ch, "title"));
            cb.addProperty("backgroundUrl", "");
            JsonArray ls = new JsonArray();
            for (JsonElement l : arr(ch, "lessons")) ls.add(lessonBean(l.getAsJsonObject(), u));
            cb.add("couresLessons", ls);
            cat.add(cb);
        }
        b.add("courseCatalogue", cat);
        return b;
    }

    List<JsonObject> chapters(JsonObject c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(c, "chapters")) out.add(e.getAsJsonObject());
        return out;
    }

    /** CourseDetailBean (getCourseDetail). */
    JsonObject courseDetail(JsonObject c, User u) {
        JsonObject b = new JsonObject();
        String no = s(c, "courseNo");
        b.addProperty("courseNo", no);
        b.addProperty("name", s(c, "name"));
        b.addProperty("coverUrl", srv.abs(s(c, "coverUrl")));
        b.addProperty("coverColor", s(c, "coverColor"));
        boolean hasTrial = false;
        for (JsonObject l : courseLessons(c)) hasTrial |= i(l, "studyFlag") == 1;
        b.addProperty("studyFlag", hasTrial ? "1" : "0");
        b.addProperty("isAddAssist", 1);
        b.addProperty("assistantTitle", s(c, "assistantTitle"));
        b.addProperty("assistantDes", s(c, "assistantDes"));
        b.addProperty("assistantQrCodeImg", srv.abs(s(c, "assistantQrCodeImg")));
        b.addProperty("pricingType", i(c, "pricingType"));
        b.addProperty("pricingText", s(c, "pricingText"));
        b.addProperty("description", s(c, "description").replace("{base}", srv.baseUrl));
        b.addProperty("studyGuide", s(c, "studyGuide"));
        b.addProperty("studyGuideUrl", "");
        b.addProperty("updateProgress", s(c, "updateProgress"));
        String last = lastLesson(c, u);
        b.addProperty("historyLessonsNo", last);
        b.addProperty("historyLessonsType", last.isEmpty() ? "" : String.valueOf(i(st.lessons.get(last), "lessonsType")));
        b.addProperty("brief", s(c, "brief"));
        b.addProperty("whetherKind", i(c, "whetherKind"));
        b.addProperty("learning", onShelf(c, u) ? 1 : 0);
        b.addProperty("linePrice", d(c, "linePrice"));
        b.addProperty("price", d(c, "price"));
        b.addProperty("courseVipFlag", i(c, "courseVipFlag"));
        b.addProperty("putawayFlag", String.valueOf(i(c, "putawayFlag")));
        b.addProperty("buyFlag", bought(c, u) ? 1 : 0);
        b.addProperty("totalLesson", String.valueOf(courseLessons(c).size()));
        b.addProperty("vipFlag", isVip(u) ? 1 : 0);
        b.addProperty("studyplant", c.has("studyPlan") ? 1 : 0);
        b.addProperty("status", 1);
        b.addProperty("catalogueFlag", 1);
        double best = bestCoupon(c, u);
        b.addProperty("couponPrice", best);
        b.addProperty("isHasCoupon", best > 0 ? 1 : 0);
        b.addProperty("joint", i(c, "joint"));
        return b;
    }

    /** The largest valid coupon of the user that applies to this course at its price, or 0. */
    double bestCoupon(JsonObject c, User u) {
        if (u == null || i(c, "pricingType") != 1 || bought(c, u)) return 0;
        double best = 0;
        for (JsonObject uc : u.coupons) {
            if (srv.api.couponUsable(uc, "1", s(c, "courseNo"), d(c, "price"))) best = Math.max(best, d(uc, "couPrice"));
        }
        return best;
    }

    // ------------------------------------------------------------------ routes

    void register(Api a) {
        // home
        a.on("/appv2/home/appHome", r -> {
            User u = r.userOrNull();
            JsonObject data = new JsonObject();
            JsonObject c = st.course(s(st.home, "weekNewBook"));
            JsonObject w = new JsonObject();
            w.addProperty("coverUrl", srv.abs(s(c, "coverUrl")));
            w.addProperty("courseName", s(c, "name"));
            w.addProperty("brief", s(c, "brief"));
            w.addProperty("studyCount", String.valueOf(i(c, "studyCount")));
            w.addProperty("courseNo", s(c, "courseNo"));
            w.addProperty("courseVipFlag", String.valueOf(i(c, "courseVipFlag")));
            JsonArray avatars = new JsonArray();
            avatars.add(srv.abs(st.config.get("defaultAvatar").getAsString()));
            w.add("studyList", avatars);
            data.add("weekNewBook", w);
            data.add("modelLIst", st.home.get("modelList"));
            JsonArray cats = new JsonArray();
            for (JsonElement e : arr(st.home, "categories")) {
                JsonObject cat = e.getAsJsonObject();
                JsonObject cb = new JsonObject();
                cb.addProperty("cateType", i(cat, "cateType"));
                cb.addProperty("cateNo", s(cat, "cateNo"));
                cb.addProperty("cateName", s(cat, "cateName"));
                cb.addProperty("cateLevel", "1");
                cb.addProperty("cateOrder", String.valueOf(cats.size() + 1));
                cb.addProperty("cateStyle", 1);
                cats.add(cb);
            }
            data.add("category", cats);
            return data;
        });
        a.on("/appv2/home/getHomeBanner", r -> banners(arr(st.home, "banners")));
        a.on("/appv2/home/homeRecommend", r -> {
            User u = r.userOrNull();
            return bookBeans(page(strings(arr(st.home, "recommend")), r.page(), r.size()), u);
        });
        a.on("/appv2/home/recommendCourse", r -> {
            JsonObject rc = st.home.getAsJsonObject("newCourses");
            JsonObject b = new JsonObject();
            b.addProperty("title", s(rc, "title"));
            b.addProperty("descb", s(rc, "descb"));
            b.add("courseList", bookBeans(strings(arr(rc, "courses")), r.userOrNull()));
            return b;
        });
        a.on("/appv2/home/homeActivity", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : arr(st.home, "activities")) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                o.addProperty("cover", srv.abs(s(o, "cover")));
                out.add(o);
            }
            return out;
        });
        a.on("/appv2/home/getList", r -> categoryList(r));
        a.on("/appv2/home/getMemberList", r -> {
            User u = r.userOrNull();
            String sub = r.str("subCateNo");
            List<String> nos = new ArrayList<>();
            for (JsonElement e : arr(vipCategory(), "subList")) {
                JsonObject sc = e.getAsJsonObject();
                if (sub.isEmpty() || "0".equals(sub) || sub.equals(s(sc, "cateNo"))) {
                    for (String no : strings(arr(sc, "courses"))) if (!nos.contains(no)) nos.add(no);
                }
            }
            return bookBeans(page(nos, r.page(), r.size()), u);
        });
        a.on("/appv2/home/coursePlaying", r -> {
            User u = r.userOrNull();
            JsonObject c = st.course(r.need("courseNo"));
            JsonArray out = new JsonArray();
            String pick = null;
            if (mayLearn(c, u)) {
                pick = lastLesson(c, u);
                if (pick.isEmpty() && !courseLessons(c).isEmpty()) pick = s(courseLessons(c).get(0), "lessonsNo");
            } else {
                for (JsonObject l : courseLessons(c)) if (pick == null && i(l, "studyFlag") == 1) pick = s(l, "lessonsNo");
            }
            if (pick != null && !pick.isEmpty()) {
                JsonObject o = new JsonObject();
                o.addProperty("lessonsNo", pick);
                out.add(o);
            }
            return out;
        });
        a.on("/appv2/home/getDailyReading", r -> {
            List<JsonObject> all = dailyReadings(r.userOrNull());
            if (all.isEmpty()) return null;
            JsonObject dr = all.get(0);
            JsonObject b = new JsonObject();
            b.addProperty("id", s(dr, "id"));
            b.addProperty("cover", s(dr, "image"));
            b.addProperty("headline", st.home.getAsJsonObject("dailyReading").get("headline").getAsString());
            b.addProperty("tips", st.home.getAsJsonObject("dailyReading").get("tips").getAsString());
            b.addProperty("readDate", s(dr, "readDate"));
            b.addProperty("readingCount", String.valueOf(st.readingCounts.getOrDefault(s(dr, "id"), 0)));
            b.addProperty("title", s(dr, "title"));
            b.addProperty("introduction", s(dr, "introduction"));
            b.addProperty("week", s(dr, "week"));
            return b;
        });
        a.on("/appv2/home/calendarLists", r -> {
            List<JsonObject> all = dailyReadings(r.userOrNull());
            int n = st.config.get("calendarPageSize").getAsInt();
            List<JsonObject> out = new ArrayList<>();
            if (r.has("readDate")) {
                for (JsonObject o : all) if (s(o, "readDate").compareTo(r.str("readDate")) < 0 && out.size() < n) out.add(o);
            } else {
                out = page(all, r.page(), n);
            }
            return toArray(out);
        });
        a.on("/appv2/home/dailyReadingTotal", r -> {
            String id = r.need("id");
            st.readingCounts.merge(id, 1, Integer::sum);
            return st.readingCounts.get(id);
        });
        // free videos
        a.on("/appv2/video/freeVideoList", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : arr(st.home, "freeVideos")) {
                JsonObject v = e.getAsJsonObject();
                JsonObject b = new JsonObject();
                b.addProperty("videoId", s(v, "videoId"));
                b.addProperty("videoPlayCount", i(v, "videoPlayCount") + st.videoPlays.getOrDefault(s(v, "videoId"), 0));
                b.addProperty("videoCover", srv.abs(s(v, "videoCover")));
                b.addProperty("videoName", s(v, "videoName"));
                b.addProperty("videoUrl", srv.encodeMediaUrl(srv.abs(s(v, "media"))));
                b.addProperty("targetType", s(v, "targetType"));
                b.addProperty("targetText", s(v, "targetText"));
                b.addProperty("targetTitle", s(v, "targetTitle"));
                b.addProperty("targetImageUrl", srv.abs(s(v, "targetImageUrl")));
                all.add(b);
            }
            return toArray(page(all, r.page(), r.size()));
        });
        a.on("/appv2/video/freeVideoPlay", r -> {
            String id = r.need("videoId");
            boolean known = false;
            for (JsonElement e : arr(st.home, "freeVideos")) known |= id.equals(s(e.getAsJsonObject(), "videoId"));
            if (!known) throw new ApiError(404, "视频不存在");
            st.videoPlays.merge(id, 1, Integer::sum);
            return null;
        });
        // course
        a.on("/appv2/course/modules", r -> {
            JsonObject c = st.course(r.need("courseNo"));
            for (JsonElement sg : arr(c, "stages")) if (r.str("stageNo").equals(s(sg.getAsJsonObject(), "stageNo"))) return arr(sg.getAsJsonObject(), "modules");
            return c.has("modules") ? c.get("modules") : defaultModules(c);
        });
        a.on("/appv2/course/getCourseDetail", r -> courseDetail(st.course(r.need("courseNo")), r.userOrNull()));
        a.on("/appv2/courseNew/getCourseListNew", r -> {
            JsonObject c = st.course(r.need("courseNo"));
            return courseInfo(c, r.userOrNull(), chapters(c));
        });
        a.on("/appv2/course/module/catalogues", r -> {
            String[] m = module(r.need("moduleId"));
            JsonObject c = st.course(m[0]);
            List<JsonObject> chs = new ArrayList<>();
            for (JsonObject ch : chapters(c)) if (m[1] == null || m[1].equals(s(ch, "catalogueNo"))) chs.add(ch);
            return courseInfo(c, r.userOrNull(), chs);
        });
        a.on("/appv2/course/module/contents", r -> {
            String[] m = module(r.need("moduleId"));
            JsonObject o = new JsonObject();
            o.addProperty("content", s(st.course(m[0]), "description").replace("{base}", srv.baseUrl));
            o.addProperty("btnType", 0);
            return o;
        });
        a.on("/appv2/course/module/stages", r -> {
            JsonObject c = st.course(module(r.need("moduleId"))[0]);
            JsonArray stages = new JsonArray();
            for (JsonElement sg : arr(c, "stages")) {
                JsonObject b = new JsonObject();
                b.addProperty("stageNo", s(sg.getAsJsonObject(), "stageNo"));
                b.addProperty("stageTitle", s(sg.getAsJsonObject(), "stageTitle"));
                stages.add(b);
            }
            JsonObject o = new JsonObject();
            o.add("stages", stages);
            o.addProperty("stageDesc", s(c, "stageDesc"));
            return o;
        });
        a.on("/appv2/courseNew/checkCourseTips", r -> {
            st.course(r.need("courseNo"));
            JsonObject o = new JsonObject();
            o.addProperty("isTips", 0);
            o.addProperty("tipsImages", "");
            return o;
        });
        a.on("/appv2/courseNew/getCourseTopicAddName", r -> {
            st.course(r.need("courseNo"));
            JsonObject o = new JsonObject();
            o.addProperty("name", "发布");
            return o;
        });
        a.on("/appv2/course/info/verifyLessonsNo", r -> {
            JsonObject l = st.lesson(r.need("lessonsNo"));
            if (i(st.courses.get(s(l, "courseNo")), "putawayFlag") != 1) throw new ApiError(7001, "课程已下架");
            return null;
        });
        a.on("/appv2/course/getLessonsAppendix", r -> {
            User u = r.userOrNull();
            JsonObject l = st.lesson(r.need("lessonsNo"));
            JsonObject o = new JsonObject();
            JsonArray app = new JsonArray();
            JsonArray man = new JsonArray();
            if (lessonOpen(l, u)) {
                for (JsonElement e : arr(l, "appendix")) {
                    JsonObject ap = e.getAsJsonObject();
                    JsonObject b = new JsonObject();
                    b.addProperty("appendixId", s(ap, "appendixId"));
                    b.addProperty("appendixName", s(ap, "appendixName"));
                    b.addProperty("appendixUrlDes", srv.encodeMediaUrl(srv.abs(s(ap, "media"))));
                    b.addProperty("appendixTime", i(ap, "appendixTime"));
                    app.add(b);
                }
                for (JsonElement e : arr(l, "manuscript")) man.add(srv.abs(e.getAsString()));
            }
            o.add("appendix", app);
            o.add("manuscript", man);
            return o;
        });
        a.on("/appv2/courseNew/videoPlayList", r -> {
            User u = r.userOrNull();
            JsonObject c = st.course(r.need("courseNo"));
            JsonObject info = courseInfo(c, u, chapters(c));
            JsonArray all = new JsonArray();
            for (JsonElement ch : info.getAsJsonArray("courseCatalogue")) all.addAll(ch.getAsJsonObject().getAsJsonArray("couresLessons"));
            info.remove("courseCatalogue");
            info.add("couresLessons", all);
            return info;
        });
        a.on("/appv2/courseNew/lessonSearch", r -> lessonSearch(courseLessons(st.course(r.need("courseNo"))), r.str("keywords")));
        a.on("/appv2/course/module/lessonSearch", r -> {
            String[] m = module(r.need("moduleId"));
            List<JsonObject> ls = new ArrayList<>();
            for (JsonObject ch : chapters(st.course(m[0])))
                if (m[1] == null || m[1].equals(s(ch, "catalogueNo"))) for (JsonElement l : arr(ch, "lessons")) ls.add(l.getAsJsonObject());
            return lessonSearch(ls, r.str("keywords"));
        });
        a.on("/appv2/courseNew/getCourseRemList", r -> {
            JsonObject c = st.course(r.need("courseNo"));
            List<String> nos = new ArrayList<>();
            for (JsonObject o : st.courses.values()) {
                if (o == c || i(o, "putawayFlag") != 1) continue;
                if (i(o, "courseVipFlag") == i(c, "courseVipFlag") || nos.size() < 2) nos.add(s(o, "courseNo"));
            }
            return bookBeans(page(nos, 1, 6), r.userOrNull());
        });
        a.on("/appv2/courseNew/getJointCourses", r -> {
            JsonObject o = new JsonObject();
            o.add("courseList", bookBeans(strings(arr(st.course(r.need("courseNo")), "jointCourses")), r.userOrNull()));
            // a member's linePrice is what it costs alone (the price its own order charges)
            for (JsonElement b : o.getAsJsonArray("courseList")) b.getAsJsonObject().add("linePrice", b.getAsJsonObject().get("price"));
            return o;
        });
        // paired reading (lessons with "material" in courses.json)
        a.on("/appv2/courseNew/getCoursePairedReading", r -> {
            JsonObject c = st.course(r.need("courseNo"));
            JsonArray out = new JsonArray();
            int sort = 0;
            for (JsonObject ch : chapters(c)) {
                int n = 0;
                for (JsonElement l : arr(ch, "lessons")) if (l.getAsJsonObject().has("material")) n++;
                if (n == 0) continue;
                JsonObject b = new JsonObject();
                b.addProperty("sort", ++sort);
                b.addProperty("title", s(ch, "title"));
                b.addProperty("couresLessons", String.valueOf(n));
                b.addProperty("courseNo", s(c, "courseNo"));
                b.addProperty("catalogueType", 1);
                b.addProperty("showFlag", 1);
                b.addProperty("catalogueNo", s(ch, "catalogueNo"));
                out.add(b);
            }
            return out;
        });
        a.on("/appv2/courseNew/getCoursePairedReadingSubsection", r -> {
            User u = r.userOrNull();
            String cat = r.need("catalogueNo");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : st.lessons.values()) {
                if (!cat.equals(s(l, "catalogueNo")) || !l.has("material")) continue;
                JsonObject b = new JsonObject();
                b.addProperty("lessonsNo", s(l, "lessonsNo"));
                b.addProperty("courseNo", s(l, "courseNo"));
                b.addProperty("sort", i(l, "sort"));
                b.addProperty("url", lessonOpen(l, u) ? materialUrl(l, r) : "");
                b.addProperty("name", s(l, "name"));
                b.addProperty("status", 1);
                b.addProperty("catalogueNo", cat);
                b.addProperty("hasRead", 1); // the lesson has a material (the app opens it when its url is given too)
                out.add(b);
            }
            return toArray(page(out, r.page(), r.size()));
        });
        a.on("/appv2/courseNew/getCoursePairedReadContent", r -> {
            User u = r.userOrNull();
            JsonObject l = st.lesson(r.need("lessonsNo"));
            if (!l.has("material")) throw new ApiError(404, "暂无伴读资料");
            if (!lessonOpen(l, u)) throw new ApiError(3003, "请先购买课程");
            JsonObject b = new JsonObject();
            b.addProperty("pdfUrl", "");
            b.addProperty("catalogueNo", s(l, "catalogueNo"));
            b.addProperty("courseNo", s(l, "courseNo"));
            b.addProperty("des", s(l, "material"));
            b.addProperty("lessonsNo", s(l, "lessonsNo"));
            b.addProperty("name", s(l, "name"));
            return b;
        });
        a.on("/appv2/courseNew/checkCoursePairedReadContent", r -> {
            User u = r.userOrNull();
            JsonObject l = st.lesson(r.need("lessonsNo"));
            JsonObject b = new JsonObject();
            boolean has = l.has("material");
            b.addProperty("isHas", has ? "1" : "0");
            b.addProperty("url", has && lessonOpen(l, u) ? materialUrl(l, r) : "");
            b.addProperty("lessonsNo", s(l, "lessonsNo"));
            b.addProperty("lessonsName", s(l, "name"));
            return b;
        });
        // study plan ("studyPlan" of a course in courses.json); open to users who may learn the course
        a.on("/appv2/course/studyplant/stages", r -> {
            User u = r.user();
            JsonObject c = st.course(r.need("courseNo"));
            if (!mayLearn(c, u)) throw new ApiError(3003, "请先购买课程");
            JsonArray out = new JsonArray();
            JsonArray stages = c.has("studyPlan") ? arr(c.getAsJsonObject("studyPlan"), "stages") : new JsonArray();
            String cur = u.remembered.getOrDefault("stage:" + s(c, "courseNo"), stages.size() > 0 ? s(stages.get(0).getAsJsonObject(), "stageNo") : "");
            for (JsonElement e : stages) {
                JsonObject sg = e.getAsJsonObject();
                JsonObject b = new JsonObject();
                b.addProperty("stageNo", s(sg, "stageNo"));
                b.addProperty("stageTitle", s(sg, "stageTitle"));
                b.addProperty("current", cur.equals(s(sg, "stageNo")) ? 1 : 0);
                out.add(b);
            }
            return out;
        });
        a.on("/appv2/course/studyplant/tags", r -> {
            User u = r.user();
            Object[] f = findStage(r.need("stageNo"));
            if (!mayLearn((JsonObject) f[0], u)) throw new ApiError(3003, "请先购买课程");
            JsonObject sg = (JsonObject) f[1];
            JsonArray tags = arr(sg, "tags");
            String cur = u.remembered.getOrDefault("tag:" + s(sg, "stageNo"), tags.size() > 0 ? s(tags.get(0).getAsJsonObject(), "tagNo") : "");
            JsonArray out = new JsonArray();
            for (JsonElement e : tags) {
                JsonObject t = e.getAsJsonObject();
                JsonObject b = new JsonObject();
                b.addProperty("tagNo", s(t, "tagNo"));
                b.addProperty("tagTitle", s(t, "tagTitle"));
                b.addProperty("tagType", i(t, "tagType"));
                b.addProperty("current", cur.equals(s(t, "tagNo")) ? 1 : 0);
                out.add(b);
            }
            return out;
        });
        a.on("/appv2/course/studyplant/catalogue", r -> {
            User u = r.user();
            Object[] f = findTag(r.need("tagNo"));
            JsonObject c = (JsonObject) f[0];
            if (!mayLearn(c, u)) throw new ApiError(3003, "请先购买课程");
            List<String> want = strings(arr((JsonObject) f[1], "lessons"));
            List<JsonObject> chs = new ArrayList<>();
            for (JsonObject ch : chapters(c)) {
                JsonObject copy = ch.deepCopy();
                JsonArray keep = new JsonArray();
                for (JsonElement l : arr(ch, "lessons")) if (want.contains(s(l.getAsJsonObject(), "lessonsNo"))) keep.add(st.lessons.get(s(l.getAsJsonObject(), "lessonsNo")));
                copy.add("lessons", keep);
                if (keep.size() > 0) chs.add(copy);
            }
            return courseInfo(c, u, chs);
        });
        a.on("/appv2/course/studyplant/content", r -> {
            User u = r.user();
            Object[] f = findTag(r.need("tagNo"));
            if (!mayLearn((JsonObject) f[0], u)) throw new ApiError(3003, "请先购买课程");
            JsonObject o = new JsonObject();
            o.addProperty("content", s((JsonObject) f[1], "content").replace("{base}", srv.baseUrl));
            return o;
        });
        a.on("/appv2/course/studyplant/tag/remember", r -> {
            User u = r.user();
            String tag = r.need("tagNo");
            for (JsonElement sg : stagesOf((JsonObject) findTag(tag)[0])) {
                for (JsonElement t : arr(sg.getAsJsonObject(), "tags"))
                    if (tag.equals(s(t.getAsJsonObject(), "tagNo"))) u.remembered.put("tag:" + s(sg.getAsJsonObject(), "stageNo"), tag);
            }
            return null;
        });
        a.on("/appv2/course/studyplant/stage/remember", r -> {
            User u = r.user();
            String stage = r.need("stageNo");
            u.remembered.put("stage:" + s((JsonObject) findStage(stage)[0], "courseNo"), stage);
            return null;
        });
        // search
        a.on("/appv2/search/hotWord", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement w : arr(st.home, "hotWords")) {
                JsonObject o = new JsonObject();
                o.addProperty("word", w.getAsString());
                out.add(o);
            }
            return out;
        });
        a.on("/appv2/search/searchRecommendation", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : search(r.str("word"))) {
                JsonObject o = new JsonObject();
                o.addProperty("Name", s(c, "name"));
                o.addProperty("Brief", s(c, "brief"));
                o.addProperty("CourseNo", s(c, "courseNo"));
                o.addProperty("StudyCount", String.valueOf(i(c, "studyCount")));
                out.add(o);
            }
            return toArray(page(toList(out), 1, 10));
        });
        a.on("/appv2/search/searchResult", r -> {
            User u = r.userOrNull();
            List<String> nos = new ArrayList<>();
            for (JsonObject c : search(r.str("word"))) nos.add(s(c, "courseNo"));
            return bookBeans(page(nos, r.page(), r.size()), u);
        });
        // character atlas ("atlas" of courses.json; the entry shows only for two fixed course numbers)
        a.on("/appv2/atlas/getAtlasFamily", r -> absolute(arr(st.atlas, "families").deepCopy(), "familyImg"));
        a.on("/appv2/atlas/getYearList", r -> {
            JsonArray years = arr(st.atlas, "years").deepCopy();
            for (JsonElement y : years) for (JsonElement l : arr(y.getAsJsonObject(), "list")) absolute(arr(l.getAsJsonObject(), "peoples"), "peopleHead");
            return years;
        });
        a.on("/appv2/atlas/getPeopleList", r -> people(null, r.userOrNull()));
        a.on("/appv2/atlas/getFamilyPeople", r -> {
            JsonArray out = people(r.need("familyNo"), r.userOrNull());
            if (out.size() == 0) throw new ApiError(404, "家族不存在");
            return out;
        });
        a.on("/appv2/atlas/getPeopleDetail", r -> {
            String no = r.need("peopleNo");
            for (JsonElement p : people(null, r.userOrNull())) if (no.equals(s(p.getAsJsonObject(), "peopleNo"))) return p;
            throw new ApiError(404, "人物不存在");
        });
        a.on("/appv2/activity/qixi/getActivityContent", r -> {
            User u = r.userOrNull();
            JsonObject q = category(6), out = new JsonObject();
            for (String k : new String[]{"master", "subsidiary"}) {
                JsonObject c = st.course(s(q, k)), b = new JsonObject();
                b.addProperty("buyFlag", bought(c, u) ? 1 : 0);
                b.addProperty("brief", s(c, "brief"));
                b.addProperty("courseNo", s(c, "courseNo"));
                b.addProperty("coverUrl", srv.abs(s(c, "coverUrl")));
                b.addProperty("name", s(c, "name"));
                b.addProperty("price", String.format(Locale.US, "%.2f", d(c, "price")));
                out.add(k, b);
            }
            JsonArray free = new JsonArray();
            for (String img : strings(arr(q, "free"))) free.add(srv.abs(img));
            out.add("free", free);
            return out;
        });
    }

    static List<JsonObject> toList(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    /** The atlas people, of one family or all, with their lessons as lesson beans. */
    JsonArray people(String familyNo, User u) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(st.atlas, "people")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            if (familyNo != null && !familyNo.equals(s(p, "familyNo"))) continue;
            JsonArray lessons = new JsonArray();
            for (String l : strings(arr(p, "lessons"))) lessons.add(lessonBean(st.lesson(l), u));
            p.add("lessons", lessons);
            p.addProperty("peopleHead", srv.abs(s(p, "peopleHead")));
            p.addProperty("peopleBust", srv.abs(s(p, "peopleBust")));
            out.add(p);
        }
        return out;
    }

    /** The objects of a, their key made an absolute URL (in place). */
    JsonArray absolute(JsonArray a, String key) {
        for (JsonElement e : a) e.getAsJsonObject().addProperty(key, srv.abs(s(e.getAsJsonObject(), key)));
        return a;
    }

    JsonArray banners(JsonArray src) {
        JsonArray out = new JsonArray();
        for (JsonElement e : src) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("imageUrl", srv.abs(s(o, "imageUrl")));
            for (String k : new String[]{"id", "name", "description", "businessType", "businessNo", "hrefUlr", "targetType", "targetText", "targetPath"})
                if (!o.has(k)) o.addProperty(k, "");
            out.add(o);
        }
        return out;
    }

    JsonObject vipCategory() {
        for (JsonElement e : arr(st.home, "categories")) if (i(e.getAsJsonObject(), "cateType") == 1) return e.getAsJsonObject();
        return new JsonObject();
    }

    /** /appv2/home/getList: the answer depends on the category's type (1 member zone, 2 read-together, 3/4 page, 7 and 8
     *  the campaign's membership or course). */
    Object categoryList(Req r) {
        User u = r.userOrNull();
        String no = r.need("cateNo");
        JsonObject cat = null;
        for (JsonElement e : arr(st.home, "categories")) if (no.equals(s(e.getAsJsonObject(), "cateNo"))) cat = e.getAsJsonObject();
        if (cat == null) throw new ApiError(404, "分类不存在");
        int type = i(cat, "cateType");
        JsonObject out = new JsonObject();
        if (type == 1) {
            JsonObject mi = new JsonObject();
            long until = vipUntil(u);
            boolean wasVip = false;
            if (u != null) for (JsonObject o : u.orders) wasVip |= "2".equals(s(o, "businessType")) && i(o, "orderStatus") == 1;
            mi.addProperty("status", u == null ? "4" : until > 0 ? "3" : wasVip ? "2" : "1");
            mi.addProperty("desc", u == null ? s(cat, "descLoggedOut") : until > 0 ? "会员有效期至 " + Store.day(until) : s(cat, "descNotMember"));
            out.add("memberInfo", mi);
            JsonArray subs = new JsonArray();
            for (JsonElement e : arr(cat, "subList")) {
                JsonObject sc = e.getAsJsonObject();
                JsonObject b = new JsonObject();
                b.addProperty("cateNo", s(sc, "cateNo"));
                b.addProperty("cateLevel", "2");
                b.addProperty("cateName", s(sc, "cateName"));
                b.addProperty("cateType", "1");
                b.addProperty("cateOrder", String.valueOf(subs.size() + 1));
                subs.add(b);
            }
            out.add("subList", subs);
            // "learn now": the member-zone courses this user has begun
            List<String> begun = new ArrayList<>();
            if (u != null) for (JsonElement e : arr(cat, "subList"))
                for (String cno : strings(arr(e.getAsJsonObject(), "courses")))
                    if (!begun.contains(cno) && u.lastLesson.containsKey(cno)) begun.add(cno);
            out.add("memberBooks", bookBeans(begun, u));
        } else if (type == 2) {
            out.add("banner", banners(arr(cat, "banner")));
            JsonArray list = new JsonArray();
            for (JsonElement e : arr(cat, "courseList")) {
                JsonObject g = new JsonObject();
                g.addProperty("cateName", s(e.getAsJsonObject(), "cateName"));
                g.add("cateList", bookBeans(strings(arr(e.getAsJsonObject(), "courses")), u));
                list.add(g);
            }
            out.add("courseList", list);
        } else if (type == 7) {
            // the campaign's membership, as ConfirmFragment.newInstanceVip reads it
            for (JsonElement e : arr(st.shop, "members")) if (s(cat, "memberNo").equals(s(e.getAsJsonObject(), "memberNo"))) {
                JsonObject m = e.getAsJsonObject().deepCopy();
                m.addProperty("coverImg", srv.abs(s(m, "coverImg")));
                out.add("memberInfo", m);
            }
        } else if (type == 8) {
            out.addProperty("contentText", s(cat, "contentText"));
            out.addProperty("courseNo", s(cat, "courseNo"));
            out.addProperty("isBuy", bought(st.course(s(cat, "courseNo")), u) ? "1" : "0");
        } else if (cat.has("extend")) {
            JsonObject ex = cat.getAsJsonObject("extend");
            for (String k : ex.keySet()) out.add(k, ex.get(k));
        }
        return out;
    }

    /** The first home category of that cateType (the qixi campaign page is served from the cateType 6 one). */
    JsonObject category(int type) {
        for (JsonElement e : arr(st.home, "categories")) if (i(e.getAsJsonObject(), "cateType") == type) return e.getAsJsonObject();
        throw new ApiError(404, "活动已结束");
    }

    JsonArray defaultModules(JsonObject c) {
        JsonArray a = new JsonArray();
        String no = s(c, "courseNo");
        a.add(module(no + "01", "课程介绍", 1));
        a.add(module(no + "02", "课程目录", 2));
        boolean material = false;
        for (JsonObject l : courseLessons(c)) material |= l.has("material");
        if (material) a.add(module(no + "03", "伴读资料", 3));
        a.add(module(no + "05", "相关推荐", 5));
        return a;
    }

    private static JsonObject module(String id, String name, int type) {
        JsonObject m = new JsonObject();
        m.addProperty("moduleId", id);
        m.addProperty("moduleName", name);
        m.addProperty("moduleType", type);
        m.addProperty("isTry", "0");
        return m;
    }

    /** moduleId -> {courseNo, catalogueNo or null}: modules of courses.json ("catalogueNo" for types 7/8) or default ids. */
    String[] module(String moduleId) {
        for (JsonObject c : st.courses.values()) {
            JsonArray mods = (c.has("modules") ? c.getAsJsonArray("modules") : defaultModules(c)).deepCopy();
            for (JsonElement sg : arr(c, "stages")) mods.addAll(arr(sg.getAsJsonObject(), "modules"));
            for (JsonElement e : mods) {
                JsonObject m = e.getAsJsonObject();
                if (moduleId.equals(s(m, "moduleId"))) return new String[]{s(c, "courseNo"), m.has("catalogueNo") ? s(m, "catalogueNo") : null};
            }
        }
        throw new ApiError(404, "模块不存在");
    }

    /** The study plan's stages and the phased stages (type-6 module) of a course. */
    JsonArray stagesOf(JsonObject c) {
        JsonArray all = c.has("studyPlan") ? arr(c.getAsJsonObject("studyPlan"), "stages").deepCopy() : new JsonArray();
        all.addAll(arr(c, "stages"));
        return all;
    }

    Object[] findStage(String stageNo) {
        for (JsonObject c : st.courses.values())
            for (JsonElement sg : stagesOf(c)) if (stageNo.equals(s(sg.getAsJsonObject(), "stageNo"))) return new Object[]{c, sg.getAsJsonObject()};
        throw new ApiError(404, "阶段不存在");
    }

    Object[] findTag(String tagNo) {
        for (JsonObject c : st.courses.values())
            for (JsonElement sg : stagesOf(c))
                for (JsonElement t : arr(sg.getAsJsonObject(), "tags"))
                    if (tagNo.equals(s(t.getAsJsonObject(), "tagNo"))) return new Object[]{c, t.getAsJsonObject()};
        throw new ApiError(404, "标签不存在");
    }

    JsonArray lessonSearch(List<JsonObject> ls, String keywords) {
        JsonArray out = new JsonArray();
        List<String> ws = BackendServer.words(keywords);
        for (JsonObject l : ls) {
            boolean hit = false;
            for (String w : ws) hit |= !w.isEmpty() && s(l, "name").contains(w);
            if (!hit) continue;
            JsonObject o = new JsonObject();
            o.addProperty("lessonsNo", s(l, "lessonsNo"));
            o.addProperty("name", s(l, "name"));
            out.add(o);
        }
        return out;
    }

    /** Courses on sale whose name, brief, teacher or keywords contain any of the words sent. */
    List<JsonObject> search(String word) {
        List<JsonObject> out = new ArrayList<>();
        List<String> ws = BackendServer.words(word);
        for (JsonObject c : st.courses.values()) {
            if (i(c, "putawayFlag") != 1) continue;
            String text = s(c, "name") + " " + s(c, "brief") + " " + s(c, "teacher") + " " + arr(c, "keywords");
            boolean hit = false;
            for (String w : ws) hit |= !w.isEmpty() && text.contains(w);
            if (hit) out.add(c);
        }
        return out;
    }

    String materialUrl(JsonObject l, Req r) {
        return srv.baseUrl + "/h5/material/" + s(l, "lessonsNo") + "?accesstoken=" + r.token();
    }

    /** Daily readings newest first, dated from today backwards ("daysAgo" in home.json); a VIP-only one is locked for non-members. */
    List<JsonObject> dailyReadings(User u) {
        List<JsonObject> out = new ArrayList<>();
        String[] weeks = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        for (JsonElement e : arr(st.home.getAsJsonObject("dailyReading"), "items")) {
            JsonObject d = e.getAsJsonObject();
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DAY_OF_MONTH, -i(d, "daysAgo"));
            boolean locked = i(d, "vipOnly") == 1 && !isVip(u);
            JsonObject b = new JsonObject();
            b.addProperty("id", s(d, "id"));
            b.addProperty("title", s(d, "title"));
            b.addProperty("introduction", s(d, "introduction"));
            b.addProperty("content", s(d, "content"));
            b.addProperty("background", srv.abs(s(d, "image")));
            b.addProperty("image", srv.abs(s(d, "image")));
            b.addProperty("appendix", locked ? "" : srv.encodeMediaUrl(srv.abs(s(d, "media"))));
            b.addProperty("appendixName", s(d, "title"));
            b.addProperty("appendixTime", i(d, "appendixTime"));
            b.addProperty("readDate", Store.day(cal.getTimeInMillis()));
            b.addProperty("week", weeks[cal.get(Calendar.DAY_OF_WEEK) - 1]);
            b.addProperty("qrcode", srv.abs(st.config.get("shareQrcode").getAsString()));
            b.addProperty("calendar", String.valueOf(cal.get(Calendar.DAY_OF_MONTH)));
            b.addProperty("lunar", "");
            b.addProperty("dateSort", Store.day(cal.getTimeInMillis()).replace("-", ""));
            b.addProperty("isLock", locked ? 1 : 0);
            out.add(b);
        }
        out.sort((x, y) -> s(y, "readDate").compareTo(s(x, "readDate")));
        return out;
    }

    static Reply ok(String msg) {
        return new Reply(msg, null);
    }
}
