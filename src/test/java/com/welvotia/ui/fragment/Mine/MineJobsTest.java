package com.welvotia.ui.fragment.Mine;

import static com.welvotia.AppRun.await;
import static com.welvotia.AppRun.find;
import static com.welvotia.AppRun.run;
import static com.welvotia.AppRun.startMain;
import static com.welvotia.AppRun.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvotia.AppRun;
import com.welvotia.R;
import com.welvotia.activity.MainActivity;
import com.welvotia.ui.fragment.Mine.fission.FissionInviteFriendFragment;
import com.welvotia.ui.fragment.Mine.fission.FissionInvitedListFragment;

import java.util.ArrayList;
import java.util.List;

import neil.dy.loginlibrary.LoginInputPassWordActivity;
import neil.dy.loginlibrary.LoginInputPasswordFragment;
import neil.dy.loginlibrary.SetPasswordFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * J51 edit profile, J52 settings (FAQ, feedback, version update), J53 account security and J54 invitations, for a user
 * logged in by SMS code, from the Mine tab of MainActivity as the launcher opens it, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    private static final String PHONE = "13700137051";

    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;
    private MainActivity main;

    @Before
    public void startServerAndLogIn() throws Exception {
        server = AppRun.serve();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppRun.login(server, PHONE);
        main = startMain();
        AppRun.selectTab(main, 2);
    }

    @After
    public void stopServer() {
        AppRun.end(server);
    }

    /** J51: a nickname typed in the profile's nickname popup and saved shows on the Mine tab, as the server now has it. */
    @Test
    public void savedNicknameShowsOnMine() throws Exception {
        find(main, MineFragment.class).llyEdit.performClick();
        run(3000);
        UserInfoFragment profile = find(main, UserInfoFragment.class);
        profile.rlyNickName.performClick();
        run(1000);
        confirmPopup("爱读书的人");
        profile.btnConfirm.performClick();
        run(3000);
        assertTrue(texts(find(main, MineFragment.class).getView(), new ArrayList<>()).contains("爱读书的人"));
    }

    /** J52: a FAQ entry opens a page with the server's answer. */
    @Test
    public void faqEntryShowsItsAnswer() throws Exception {
        settings().rlyShowAllfaq.performClick();
        run(3000);
        find(main, SettingQuestionFragment.class).rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        run(3000);
        String answer = find(main, DesTextFragment.class).tvDes.getText().toString();
        assertTrue(answer, answer.contains("立即购买"));
    }

    /** J52: feedback with no contact is refused; with one typed in the contact popup it is sent and the page closes.
     *  Only the chosen kind (优化建议 at first) is drawn chosen. */
    @Test
    public void feedbackNeedsAContactAndIsSent() throws Exception {
        settings().rlyFeedBack.performClick();
        run(3000);
        FeedbackFragment feedback = find(main, FeedbackFragment.class);
        assertTrue(texts(feedback.tag, new ArrayList<>()).contains("BUG"));
        assertEquals(0x1affd200, fill(find(feedback.tag, "优化建议")));
        assertEquals(Color.WHITE, fill(find(feedback.tag, "BUG")));
        feedback.tvDes.setText("希望增加倍速播放");
        feedback.btnConfirm.performClick();
        run(3000);
        assertEquals("请输入联系方式", toast());
        feedback.tvInfo.performClick();
        run(1000);
        confirmPopup("reader@example.com");
        feedback.btnConfirm.performClick();
        run(3000);
        assertEquals("提交成功", toast());
        assertNull(find(main, FeedbackFragment.class));
    }

    /** J52: the version row offers the server's update; confirming downloads it and hands it to the installer. */
    @Test
    public void versionUpdateIsDownloadedAndInstalled() throws Exception {
        SettingFragment settings = settings();
        PopupWindow before = shadowOf(app).getLatestPopupWindow();
        settings.rlyVersionName.performClick();
        run(3000);
        assertNotSame(before, shadowOf(app).getLatestPopupWindow());
        View update = shadowOf(app).getLatestPopupWindow().getContentView();
        assertNotNull(AppRun.find(update, "修复已知问题，优化播放体验"));
        update.findViewById(com.dy.common.R.id.z0).performClick();
        Intent install = await(shadowOf(app)::peekNextStartedActivity);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.welvotia.utilcode.fileprovider", install.getData().getAuthority());
    }

    /** J53: a password set with an SMS code logs the user out to the password login, where the new password logs in. */
    @Test
    public void newPasswordLogsIn() throws Exception {
        settings().mAccountSecurityView.performClick();
        run(3000);
        find(main, AccountSecurityFragment.class).mSetPasswordView.performClick();
        run(3000);
        SetPasswordFragment set = find(main, SetPasswordFragment.class);
        set.mSendCodeView.performClick();
        set.mLoginCodeView.setText(await(() -> server.sentCode(PHONE)));
        set.mLoginInputPassWordView.setText("Read2024");
        set.mLoginInputPassWordAgainView.setText("Read2024");
        set.mConfirmView.performClick();
        run(3000);
        Intent next = null; // the page on top: the last one started
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) next = started;
        assertEquals(LoginInputPassWordActivity.class.getName(), next.getComponent().getClassName());
        LoginInputPassWordActivity login = Robolectric.buildActivity(LoginInputPassWordActivity.class, next).setup().get();
        run(1000);
        LoginInputPasswordFragment password = find(login, LoginInputPasswordFragment.class);
        password.mLoginPassWordView.setText("Read2024");
        run(1000);
        password.btnConfirm.performClick();
        run(3000);
        assertTrue(login.isFinishing());
    }

    /** J54: 邀请好友 opens the invite page, whose 邀请好友 shows the share poster; its 我的邀请 link lists the users the
     * stand-in's data says this user invited. */
    @Test
    public void invitationListShowsTheInvitedUsers() throws Exception {
        find(main, MineFragment.class).llyFission.performClick();
        run(3000);
        View invite = find(main, FissionInviteFriendFragment.class).getView();
        invite.findViewById(R.id.vInviteFriend).performClick();
        run(2000);
        List<String> share = texts(shadowOf(app).getLatestPopupWindow().getContentView(), new ArrayList<>());
        assertTrue(share.toString(), share.contains("微信") && share.contains("朋友圈") && share.contains("保存图片"));
        invite.findViewById(R.id.tvMyInviteList).performClick();
        run(3000);
        List<String> texts = texts(find(main, FissionInvitedListFragment.class).getView(), new ArrayList<>());
        assertTrue(texts.toString(), texts.contains("2") && texts.contains("小书虫") && texts.contains("139****2201")
                && texts.contains("诗词爱好者") && texts.contains("2024-03-10"));
    }

    // ---------------------------------------------------------------------------------------------

    /** The Mine tab's settings entry, tapped. */
    private SettingFragment settings() throws Exception {
        find(main, MineFragment.class).flSetting.performClick();
        run(3000);
        return find(main, SettingFragment.class);
    }

    /** Types text into the input popup on top (TipPOP2) and taps its confirm button. */
    private void confirmPopup(String text) throws Exception {
        View pop = shadowOf(app).getLatestPopupWindow().getContentView();
        ((EditText) pop.findViewById(com.dy.common.R.id.F0)).setText(text);
        pop.findViewById(com.dy.common.R.id.f).performClick();
        run(3000);
    }

    /** The text of the toast shown last (ToastUtils' own layout). */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(com.dy.common.R.id.U0)).getText().toString();
    }

    /** The fill colour of a tag's background. */
    private static int fill(View tag) {
        return ((GradientDrawable) tag.getBackground()).getColor().getDefaultColor();
    }
}
