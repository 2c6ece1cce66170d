package neil.dy.loginlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import backend.BackendServer;

import com.dy.common.model.user.UserInfo;
import com.dy.common.util.AddCommonHeaderUtils;
import com.dy.common.util.JsonUtils;
import com.dy.common.util.UrlConfigString;
import com.dy.common.util.UserSPUtils;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J7 through the login library's own screens: LoginByNumberActivity → LoginByNumberFragment (phone, "get code")
 * → LoginByNumber2Fragment (the code the phone received) → its success path keeps the user and token; the server
 * then opens this phone's account with the kept token.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsLoginScreenTest {

    private static final String PHONE = "13700137000";

    private Application app;
    private BackendServer server;
    private String savedBaseUrl;

    @Before
    public void startServer() {
        app = RuntimeEnvironment.getApplication(); // MyApplication (manifest): Utils, OkGo
        server = BackendServer.start();
        savedBaseUrl = UrlConfigString.currentBaseUrl;
        UrlConfigString.currentBaseUrl = server.baseUrl();
    }

    @After
    public void stopServer() {
        AddCommonHeaderUtils.clearAuthHeaders(); // OkGo's common headers outlive the test
        UrlConfigString.currentBaseUrl = savedBaseUrl;
        server.stop();
    }

    @Test
    public void smsCodeLogsInThroughTheScreens() throws Exception {
        LoginByNumberActivity activity = Robolectric.buildActivity(LoginByNumberActivity.class).setup().get();
        LoginByNumberFragment phone = await(() -> find(activity, LoginByNumberFragment.class));
        phone.edtMobilNo.setText(PHONE);
        await(() -> phone.btnConfirm.isEnabled() && phone.btnConfirm.hasOnClickListeners() ? true : null);
        phone.btnConfirm.performClick();

        LoginByNumber2Fragment codeScreen = await(() -> find(activity, LoginByNumber2Fragment.class));
        String code = await(() -> server.sentCode(PHONE));
        await(() -> codeScreen.verifyCode != null && codeScreen.countDownConsumer != null ? true : null);
        codeScreen.verifyCode.setText(code);

        UserInfo saved = await(() -> {
            UserInfo u = UserSPUtils.getInstance().getUserInfo(app);
            return u == null || TextUtils.isEmpty(u.getAccessToken()) ? null : u;
        });
        assertEquals(PHONE, saved.getUserTokenResult().getUserName());
        assertFalse(TextUtils.isEmpty(saved.getAccessToken()));
        assertTrue("the screen's success path finishes the activity", activity.isFinishing());

        // the server knows the kept token (sent as the auth header the screen set) as this phone's account
        AtomicReference<String> info = new AtomicReference<>();
        codeScreen.mPresenter.loadUserInfo(info::set);
        assertEquals(PHONE, JsonUtils.parseObject(await(info::get)).getString("userName"));
    }

    private static <F extends Fragment> F find(LoginByNumberActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        }
        return null;
    }

    /** Runs the main looper in small steps (a popup's endless animation never lets idle() end) for up to 10 s. */
    private static <T> T await(Supplier<T> answer) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        T value = answer.get();
        while (value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
            value = answer.get();
        }
        assertNotNull("not within 10 s", value);
        return value;
    }
}
