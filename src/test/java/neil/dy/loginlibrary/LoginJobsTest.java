package neil.dy.loginlibrary;

import static com.welvotia.AppRun.await;
import static com.welvotia.AppRun.find;
import static com.welvotia.AppRun.run;
import static com.welvotia.AppRun.selectTab;
import static com.welvotia.AppRun.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.dy.common.util.UrlConfigString;
import com.dy.common.util.UserSPUtils;
import com.welvotia.AppRun;
import com.welvotia.activity.MainActivity;
import com.welvotia.ui.fragment.Mine.AccountSecurityFragment;
import com.welvotia.ui.fragment.Mine.MineFragment;
import com.welvotia.ui.fragment.Mine.SettingFragment;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import neil.dy.loginlibrary.setting.AppEnvSettingActivity;
import neil.dy.loginlibrary.setting.AppEnvSettingFragment;

/**
 * The login library's jobs from the launcher: J5 WeChat login, J6 one-key login, J8 password set and login, J10 the
 * hidden server switch; the login screen is the one the Mine tab's login button opens.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    private static final String PHONE = "13700137000";

    private BackendServer server;

    @Before
    public void startServer() {
        server = AppRun.serve();
    }

    @After
    public void stopServer() {
        AppRun.end(server);
    }

    /** J5: the WeChat button asks for the terms first, then hands over to WeChat, which this device lacks. */
    @Test
    public void wechatLoginNeedsTheTermsThenWeChat() throws Exception {
        LoginFragment login = openLogin();
        login.btnWx.performClick();
        run(3000);
        assertEquals("请同意服务条款", lastToast());
        login.checkbox.performClick();
        login.btnWx.performClick();
        run(1000);
        assertEquals("请先安装微信客户端", lastToast());
    }

    /** J6: one-key login, where the carrier gives no number (no SIM), goes on to SMS login. */
    @Test
    public void oneKeyLoginFallsBackToSmsLogin() throws Exception {
        LoginFragment login = openLogin();
        login.checkbox.performClick();
        login.btnPhoneNum.performClick();
        run(2000);
        assertEquals(LoginByNumberActivity.class.getName(), next().getComponent().getClassName());
    }

    /** J8: a user sets a password (account security, with an SMS code), is logged out, and logs in with it. */
    @Test
    public void passwordSetThenLogsIn() throws Exception {
        AppRun.login(server, PHONE);
        MainActivity main = startMain();
        selectTab(main, 2);
        find(main, MineFragment.class).flSetting.performClick();
        run(2000);
        find(main, SettingFragment.class).mAccountSecurityView.performClick();
        run(2000);
        find(main, AccountSecurityFragment.class).mSetPasswordView.performClick();
        run(2000);
        SetPasswordFragment set = find(main, SetPasswordFragment.class);
        set.mSendCodeView.performClick();
        set.mLoginCodeView.setText(await(() -> server.sentCode(PHONE)));
        set.mLoginInputPassWordView.setText("Abcd1234");
        set.mLoginInputPassWordAgainView.setText("Abcd1234");
        set.mConfirmView.performClick();
        run(3000);
        assertTrue(TextUtils.isEmpty(UserSPUtils.getInstance().getUserInfo(main).getAccessToken()));

        LoginInputPassWordActivity again = Robolectric.buildActivity(LoginInputPassWordActivity.class, next()).setup().get();
        run(1000);
        LoginInputPasswordFragment password = find(again, LoginInputPasswordFragment.class);
        password.mLoginPassWordView.setText("Abcd1234");
        run(500);
        password.btnConfirm.performClick();
        run(2000);
        assertEquals(PHONE, UserSPUtils.getInstance().getUserInfo(main).getUserTokenResult().getUserName());
        assertTrue(again.isFinishing());
    }

    /** J10: the login screen's hidden taps open the server switch; switched to test, the next start uses that server. */
    @Test
    public void hiddenSwitchPicksTheTestServerForTheNextStart() throws Exception {
        String production = UrlConfigString.productionBaseUrl;
        String test = UrlConfigString.testBaseUrl;
        BackendServer testServer = BackendServer.start();
        UrlConfigString.productionBaseUrl = server.baseUrl();
        UrlConfigString.testBaseUrl = testServer.baseUrl();
        try {
            LoginFragment login = openLogin();
            login.tvTip.performClick();
            for (int i = 0; i < 6; i++) login.tvWelcome.performClick();
            AppEnvSettingActivity env = Robolectric.buildActivity(AppEnvSettingActivity.class, next()).setup().get();
            run(1000);
            AppEnvSettingFragment envScreen = find(env, AppEnvSettingFragment.class);
            assertTrue(envScreen.mEnvSwitchBtn.isChecked()); // release
            long now = SystemClock.uptimeMillis(); // a tap on the switch
            envScreen.mEnvSwitchBtn.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
            envScreen.mEnvSwitchBtn.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
            run(500);
            envScreen.mConfirmBtn.performClick();
            run(500);
            assertTrue(next().getBooleanExtra("needRestartApp", false)); // MainActivity.restartApp ends the process

            AppRun.closeMain(); // the restarted process: MyApplication, then the launcher
            RuntimeEnvironment.getApplication().onCreate();
            assertEquals(testServer.baseUrl(), UrlConfigString.getBaseUrl());
            MainActivity main = startMain();
            assertTrue(AppRun.texts(main.getWindow().getDecorView(), new ArrayList<>()).contains("论语精读"));
        } finally {
            UrlConfigString.productionBaseUrl = production;
            UrlConfigString.testBaseUrl = test;
            SPUtils.getInstance().remove(UrlConfigString.appServerSpKey); // SPUtils' cache outlives the test
            testServer.stop();
        }
    }

    // ---------------------------------------------------------------------------------------------

    /** The login screen, as a guest opens it from the Mine tab's login button. */
    private static LoginFragment openLogin() throws Exception {
        MainActivity main = startMain();
        selectTab(main, 2);
        find(main, MineFragment.class).tvStartLogin.performClick();
        run(1000);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next()).setup().get();
        run(2000);
        return find(login, LoginFragment.class);
    }

    /** The activity started last (any started before it are dropped). */
    private static Intent next() {
        Intent last = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // older ones
        }
        return last;
    }

    /** The text of the toast shown last (ToastUtils' own layout). */
    private static String lastToast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(com.dy.common.R.id.U0)).getText().toString();
    }
}
