/*
 * Drives the app's LoginPresenter and MainPresenter against a BackendServer started fresh for each
 * test, and compares their answers with the JSON files under backend/data in the test resources.
 * Each presenter call gets a callback that drops the answer into an AtomicReference, and await
 * then pumps the main looper until that answer arrives. Logging in goes through loginAnswer:
 * request a code, read it back from the server, submit it (maybe altered), and capture what
 * showLoginWarning receives. @Before points UrlConfigString at the server, and @After restores the
 * URL and clears the auth headers, so no token or address leaks into the next test.
 */
package com.dy.common.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.text.TextUtils;

import backend.BackendServer;

import com.blankj.utilcode.util.Utils;
import com.dy.common.bean.BookBean;
import com.dy.common.bean.HomeBean;
import com.dy.common.contract.LoginContract;
import com.dy.common.contract.MainContract;
import com.dy.common.model.user.UserInfo;
import com.dy.common.util.AddCommonHeaderUtils;
import com.dy.common.util.GsonUtils;
import com.dy.common.util.JsonUtils;
import com.dy.common.util.UrlConfigString;
import com.dy.common.util.UserSPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.welvotia.bean.CourseChapterInfoBean;
import com.welvotia.bean.CourseDetailBean;
import com.welvotia.bean.CourseDetailInfoBean;
import com.welvotia.bean.CourseLessonInfoBean;
import com.welvotia.bean.MyAddressBean;

import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Jobs J7, J11, J18/J21 and J45 through the app's own presenters, against the backend stand-in (stubs/backend) on
 * loopback, reached through the app's own setting UrlConfigString.currentBaseUrl. Each presenter call is made as the
 * screen named beside it makes it; the view is a recorder of what the presenter hands it.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendJobsTest {

    /**
     * The phone each login uses; server.sentCode looks up the code sent to it.
     */
    private static final String PHONE = "13700137000";

    private Application app;
    private BackendServer server;
    private String savedBaseUrl;

    @Before
    public void startServer() {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app); // as MyApplication.onCreate
        OkGo.getInstance().init(app);
        server = BackendServer.start();
        // Kept so stopServer can restore the base URL other tests expect; each test gets a new
        // server, so its data starts fresh.
        savedBaseUrl = UrlConfigString.currentBaseUrl;
        UrlConfigString.currentBaseUrl = server.baseUrl();
    }

    @After
    public void stopServer() {
        AddCommonHeaderUtils.clearAuthHeaders(); // OkGo's common headers outlive the test
        UrlConfigString.currentBaseUrl = savedBaseUrl;
        server.stop();
    }

    /** J7: the SMS code sent to the phone logs in; the token the app keeps opens the account (HomeFragment.loadUserInfo). */
    @Test
    public void smsCodeLogsIn() throws Exception {
        UserInfo user = login(PHONE);
        assertFalse(TextUtils.isEmpty(user.getAccessToken()));
        assertEquals(PHONE, user.getUserTokenResult().getUserName());
        // The token in the answer must also be the one UserSPUtils stored when login saved the
        // user.
        assertEquals(user.getAccessToken(), UserSPUtils.getInstance().getUserInfo(app).getAccessToken());

        AtomicReference<String> info = new AtomicReference<>();
        mainPresenter().loadUserInfo(info::set);
        // loadUserInfo succeeds only because login added the token header, and the answer's
        // userName must be the phone.
        assertEquals(PHONE, JsonUtils.parseObject(await(info::get)).getString("userName"));
    }

    /** J7: a wrong code is refused: the answer gives the login screen nothing to keep, and the account stays closed. */
    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        // typed changes only the first digit of the sent code, one up with 9 wrapping to 0, so
        // 482913 becomes 582913 and 905 becomes 005; the submitted code therefore always differs
        // from the sent one.
        String answer = loginAnswer(PHONE, code -> (code.charAt(0) == '9' ? "0" : String.valueOf((char) (code.charAt(0) + 1))) + code.substring(1));
        assertNotEquals(200, new JSONObject(answer).getInt("code"));
        // JsonUtils.parseObject must give null for a non-200 answer, which leaves the login screen
        // nothing to store.
        assertNull(JsonUtils.parseObject(answer));

        AtomicReference<String> info = new AtomicReference<>();
        mainPresenter().loadUserInfo(info::set);
        // No token header was added in this test, so the user info request must come back with
        // code 4001 instead of data.
        assertEquals(4001, new JSONObject(await(info::get)).getInt("code"));
    }

    /** J11: RecommendFragment.getHomeData / getListData: this week's book, the section titles, the recommend list. */
    @Test
    public void homeFeed() throws Exception {
        // home.json holds the expected feed; its weekNewBook and recommend entries are course
        // numbers, which course() resolves to names.
        JSONObject home = data("home.json");
        MainPresenter main = mainPresenter();

        AtomicReference<String> appHome = new AtomicReference<>();
        main.loadAppHome(into(appHome));
        HomeBean model = GsonUtils.fromJson(JsonUtils.parseObject(await(appHome::get)).toString(), HomeBean.class);
        assertEquals(course(home.getString("weekNewBook")).getString("name"), model.getWeekNewBook().getCourseName());
        // Only the second section title is compared, which also requires the list to hold at least
        // two sections.
        assertEquals(home.getJSONArray("modelList").getJSONObject(1).getString("name"), model.getModelLIst().get(1).getName());
        assertEquals(home.getJSONArray("categories").length(), model.getCategory().size());

        AtomicReference<String> recommend = new AtomicReference<>();
        main.loadHomeRecommend(null, 1, into(recommend));
        List<BookBean> books = new Gson().fromJson(JsonUtils.parseArray(await(recommend::get)).toString(),
                new TypeToken<ArrayList<BookBean>>() {}.getType());
        JSONArray expected = home.getJSONArray("recommend");
        // Count and order must both match: the i-th book must carry the name of the course whose
        // number is the i-th entry of recommend.
        assertEquals(expected.length(), books.size());
        for (int i = 0; i < books.size(); i++) {
            assertEquals(course(expected.getString(i)).getString("name"), books.get(i).getCourseName());
        }
    }

    /** J18/J21: DetailFragment.loadCourseDetail and loadLessonData: a paid course with a trial lesson, not bought. */
    @Test
    public void courseDetailAndLessons() throws Exception {
        // Expected values come from courses.json; this test never logs in, so the server sees a
        // user who has not bought course 100002.
        JSONObject course = course("100002");
        MainPresenter main = mainPresenter();

        AtomicReference<String> detail = new AtomicReference<>();
        main.loadCourseDetail("100002", into(detail));
        CourseDetailBean bean = GsonUtils.fromJson(JsonUtils.parseObject(await(detail::get)).toString(), CourseDetailBean.class);
        assertEquals(course.getString("name"), bean.getName());

        AtomicReference<String> lessons = new AtomicReference<>();
        main.loadCourseListNew("100002", into(lessons));
        CourseDetailInfoBean info = GsonUtils.getGson().fromJson(JsonUtils.parseObject(await(lessons::get)).toString(),
                CourseDetailInfoBean.class);
        // Without a token the catalogue must deny learn permission, which is what makes the media
        // check below meaningful.
        assertFalse(info.hasLearnPermission());
        JSONArray chapters = course.getJSONArray("chapters");
        assertEquals(chapters.length(), info.courseCatalogue.size());
        // Counts the trial lessons, whose studyFlag is 1; with flags 1, 0, 0 in one chapter and 0
        // in another, trial ends at 1.
        int trial = 0;
        for (int c = 0; c < chapters.length(); c++) {
            CourseChapterInfoBean chapter = info.courseCatalogue.get(c);
            JSONArray ls = chapters.getJSONObject(c).getJSONArray("lessons");
            assertEquals(chapters.getJSONObject(c).getString("title"), chapter.title);
            assertEquals(ls.length(), chapter.couresLessons.size());
            for (int l = 0; l < ls.length(); l++) {
                CourseLessonInfoBean lesson = chapter.couresLessons.get(l);
                assertEquals(ls.getJSONObject(l).getString("name"), lesson.name);
                // only a trial lesson carries its media to a user who has not bought the course
                assertEquals(lesson.studyFlag == 1, !lesson.fileUrl.isEmpty());
                trial += lesson.studyFlag;
            }
        }
        // At least one trial lesson must exist, or the fileUrl check above would only have tested
        // empty URLs.
        assertTrue(trial > 0);
    }

    /** J45: EditAddressFragment saves a new address; MyAddressFragment lists it; EditAddressFragment reads it back. */
    @Test
    public void addressIsSavedAndReadBack() throws Exception {
        // The token header that login adds ties the new address to this phone's account.
        login(PHONE);
        MainPresenter main = mainPresenter();

        AtomicReference<String> added = new AtomicReference<>();
        main.addAddress("张三", "13900139000", "浙江省", "杭州市", "西湖区", "灵隐街道", "灵隐路 1 号", 1, into(added));
        // Only the answer code is checked here; the new address id is taken from the list below.
        assertEquals(200, new JSONObject(await(added::get)).getInt("code"));

        AtomicReference<String> list = new AtomicReference<>();
        main.loadAddressList(into(list));
        List<MyAddressBean> addresses = new Gson().fromJson(JsonUtils.parseArray(await(list::get)).toString(),
                new TypeToken<ArrayList<MyAddressBean>>() {}.getType());
        // The server is new for this test, so the list must hold exactly the one address just
        // added.
        assertEquals(1, addresses.size());

        AtomicReference<String> detail = new AtomicReference<>();
        // Reads the address back by the id the list gave.
        main.loadAddressDetail(addresses.get(0).getAddressId(), into(detail));
        MyAddressBean a = new Gson().fromJson(JsonUtils.parseObject(await(detail::get)).toString(), MyAddressBean.class);
        assertEquals("张三", a.getReceiptName());
        assertEquals("13900139000", a.getReceiptPhone());
        // Joining province, city, county and town with spaces checks all four fields against the
        // values addAddress sent in a single assertion.
        assertEquals("浙江省 杭州市 西湖区 灵隐街道",
                a.getReceiptProvince() + " " + a.getReceiptCity() + " " + a.getReceiptCounty() + " " + a.getReceiptTown());
        assertEquals("灵隐路 1 号", a.getReceiptAddress());
        // Matches the 1 given as the last argument to addAddress above.
        assertEquals(1, a.getIsDefault());
    }

    // ---------------------------------------------------------------------------------------------

    /**
     * LoginByNumberFragment.submitPhoneBind, then LoginByNumber2Fragment's code entry with the code the phone
     * received (typed maps it to the code entered); a 200 answer is kept as LoginByNumber2Fragment.showLoginWarning
     * keeps it (token header, UserSPUtils).
     */
    private UserInfo login(String phone) throws Exception {
        String answer = loginAnswer(phone, UnaryOperator.identity());
        // The answer is the failure message, so a refused login shows what the server said.
        assertEquals(answer, 200, new JSONObject(answer).getInt("code"));
        UserInfo user = GsonUtils.fromJson(JsonUtils.parseObject(answer).toString(), UserInfo.class);
        // Later presenter calls send the token through OkGo's common headers, which stopServer
        // clears.
        AddCommonHeaderUtils.addTokenHeader(user.getAccessToken());
        UserSPUtils.getInstance().saveUserInfo(app, user);
        return user;
    }

    private String loginAnswer(String phone, UnaryOperator<String> typed) throws Exception {
        // Keyed by view method name; holds the last String each single-String callback received.
        Map<String, String> seen = new ConcurrentHashMap<>();
        LoginPresenter login = new LoginPresenter(null);
        login.attachView(recorder(LoginContract.LoginView.class, seen));
        login.sendAuthCode(2, phone, "86");
        // The code exists only once the server has handled sendAuthCode, so its 200 answer is
        // awaited before sentCode is read.
        assertEquals(200, new JSONObject(await(() -> seen.get("sendAuthCodeCallback"))).getInt("code"));
        String code = server.sentCode(phone);
        // Null would mean the server sent no code to this phone.
        assertNotNull(code);
        // loginAppMultiDevice needs an Activity; a plain one built and set up by Robolectric
        // serves.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        login.loginAppMultiDevice(activity, "", typed.apply(code), "", "", "2", "", phone);
        // Both accepted and refused logins are read from showLoginWarning, so the wrong-code test
        // can inspect a refusal too.
        return await(() -> seen.get("showLoginWarning"));
    }

    private MainPresenter mainPresenter() {
        // The recorder's map is dropped, because MainPresenter's answers are read through the
        // callbacks each test passes.
        MainPresenter main = new MainPresenter(null);
        main.attachView(recorder(MainContract.MainView.class, new ConcurrentHashMap<>()));
        return main;
    }

    /** A view that keeps, per callback, the last text the presenter handed it. */
    private static <V> V recorder(Class<V> type, Map<String, String> seen) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, m, args) -> {
            switch (m.getName()) {
                // Identity equality and hash keep the proxy usable wherever the presenter compares
                // or stores its view.
                case "equals": return proxy == args[0];
                case "hashCode": return System.identityHashCode(proxy);
                case "toString": return type.getSimpleName();
                default:
                    // Only calls with exactly one String argument are recorded, keyed by method
                    // name, a later answer replacing an earlier one; all other calls are ignored.
                    if (args != null && args.length == 1 && args[0] instanceof String) seen.put(m.getName(), (String) args[0]);
                    return null;
            }
        }));
    }

    /**
     * Adapts an AtomicReference to the Kotlin callback MainPresenter takes; Function1 must return
     * Unit.INSTANCE rather than nothing.
     */
    private static Function1<String, Unit> into(AtomicReference<String> ref) {
        return s -> {
            ref.set(s);
            return Unit.INSTANCE;
        };
    }

    /** Runs the main looper (OkGo/Rx deliver there) until the answer is in, for up to 10 s. */
    private static String await(Supplier<String> answer) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (answer.get() == null && System.currentTimeMillis() < end) {
            // idle runs only what is already posted, and the sleep gives the network threads real
            // time to post the answer.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no answer within 10 s", answer.get());
        return answer.get();
    }

    private static JSONObject data(String name) throws Exception {
        // Reads the same resource files the expectations come from, off the test classpath;
        // try-with-resources closes the stream.
        try (InputStream in = BackendJobsTest.class.getClassLoader().getResourceAsStream("backend/data/" + name)) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    private static JSONObject course(String courseNo) throws Exception {
        JSONArray courses = data("courses.json").getJSONArray("courses");
        // Linear search by courseNo as a string; the first match wins.
        for (int i = 0; i < courses.length(); i++) {
            if (courses.getJSONObject(i).getString("courseNo").equals(courseNo)) return courses.getJSONObject(i);
        }
        // An assertion failure, so a missing course fails the test with the number named instead
        // of erroring.
        throw new AssertionError("no course " + courseNo + " in backend/data/courses.json");
    }
}
