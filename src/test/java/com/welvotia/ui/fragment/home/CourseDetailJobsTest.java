package com.welvotia.ui.fragment.home;

import static com.welvotia.AppRun.closeMain;
import static com.welvotia.AppRun.find;
import static com.welvotia.AppRun.get;
import static com.welvotia.AppRun.openCourse;
import static com.welvotia.AppRun.popup;
import static com.welvotia.AppRun.run;
import static com.welvotia.AppRun.startMain;
import static com.welvotia.AppRun.tap;
import static com.welvotia.AppRun.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dy.common.util.AddCommonHeaderUtils;
import com.dy.common.util.UrlConfigString;
import com.welvotia.AppRun;
import com.welvotia.R;
import com.welvotia.activity.MainActivity;
import com.welvotia.ui.fragment.home.relation.RelationGraphFragment;
import com.welvotia.ui.fragment.home.relation.RelationHistoryTimeFragment;
import com.welvotia.ui.fragment.home.relation.RelationRootFragment;
import com.welvotia.ui.fragment.home.task.CoursePublishTaskDetailInfoFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import backend.BackendServer;

/**
 * J20-J30 (jobs.md §4) for a user logged in by SMS code: a home course card opens the course's detail page, whose
 * header, tabs and buttons are then tapped. 论语精读 is sold and not bought, 古诗词启蒙 free (claimed where a test says
 * so), 国学经典组合课 a bundle, 三国人物志 a phased course with a community and a character atlas.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp") // a phone tall enough to show the tabs under the page header
public class CourseDetailJobsTest {

    private BackendServer server;
    private String token;
    private MainActivity main;

    @Before
    public void startServerAndLogIn() throws Exception {
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0f); // animations off, as on a test device
        server = BackendServer.start();
        UrlConfigString.currentBaseUrl = server.baseUrl();
        token = AppRun.login(server, "13700137020").getAccessToken();
    }

    @After
    public void stopServer() {
        closeMain();
        AddCommonHeaderUtils.clearAuthHeaders();
        server.stop();
    }

    /** The launcher's app, then the detail page of that course from its home card. */
    private DetailFragment open(String course) throws Exception {
        main = startMain();
        return openCourse(main, course);
    }

    /** J20: 加入书架 puts the course on the user's shelf and says so; the header shows no assistant for a course not bought. */
    @Test
    public void joinStudyPutsCourseOnShelf() throws Exception {
        DetailFragment detail = open("论语精读");
        assertEquals(View.GONE, detail.ivAdd.getVisibility());
        detail.tvJoinStudy.performClick();
        run(1500);
        assertEquals("已加入书架", detail.tvJoinStudy.getText().toString());
        assertTrue(get(server, token, "/appv2/user/courseHistory?type=2").contains("\"courseNo\":\"100002\""));
    }

    /** J21/J24: the page's play button continues the course's last lesson, also once a recommended course's page has
     *  been opened over it and left. */
    @Test
    public void playButtonContinuesTheLastLesson() throws Exception {
        get(server, token, "/appv2/order/createOrder?businessType=1&businessNo=100001"); // the free course claimed
        get(server, token, "/appv2/user/course/insertTempLessonsNo?courseNo=100001&lessonsNo=120003"); // 《小池》 last
        DetailFragment detail = open("古诗词启蒙");
        tap(detail.tab, "相关推荐");
        tap(detail.recommendationsFragment.getView(), "论语精读");
        run(2500);
        main.onBackPressed();
        run(1500);
        detail.flCoursePlay.performClick();
        run(2000);
        MediaPlayFragment player = find(main, MediaPlayFragment.class);
        assertEquals(server.baseUrl() + "/media/120003/lesson.wav", player.mediaPlayDataList.get(player.currentIndex).url);
    }

    /** J22: the introduction, the first tab of a course not bought, shows the course's description. */
    @Test
    public void introductionShowsDescription() throws Exception {
        DetailFragment detail = open("论语精读");
        assertEquals(0, detail.viewPager.getCurrentItem());
        String intro = String.join("", texts(detail.introduceFragment.getView(), new ArrayList<>()));
        assertTrue(intro, intro.contains("《论语》精读课，配套伴读资料。"));
    }

    /** J23: on a course the user has claimed, a lesson's material opens, and its share carries its title and link;
     *  复制链接 puts the link on the clipboard. */
    @Test
    public void readingMaterialOpensAndShares() throws Exception {
        get(server, token, "/appv2/order/createOrder?businessType=1&businessNo=100001"); // the free course claimed
        DetailFragment detail = open("古诗词启蒙");
        tap(detail.tab, "伴读资料");
        tap(detail.materialsFragment.getView(), "第一单元 春");
        tap(find(main, ReadingLessonMaterialsFragment.class).getView(), "《春晓》");
        ReadingLessonMaterialDetailInfoFragment material = find(main, ReadingLessonMaterialDetailInfoFragment.class);
        assertTrue(material.url, material.url.startsWith(server.baseUrl() + "/h5/material/120001?"));

        material.toolbar.getMenu().performIdentifierAction(R.id.action_more, 0);
        run(500);
        material.functionPop.shareView.performClick();
        run(500);
        assertEquals("《春晓》", material.sharePop.shareTitle);
        assertEquals(material.url, material.sharePop.shareUrl);
        tap(popup(), "复制链接");
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(material.url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** J24: the bundle lists its courses; buying opens the bundle popup with both chosen (their prices added up; one
     *  alone at its own price), then their order page. */
    @Test
    public void bundleOrdersItsChosenCourses() throws Exception {
        DetailFragment detail = open("国学经典组合课");
        assertTrue(detail.ivService.isShown()); // a bundle offers customer service in place of sharing
        tap(detail.tab, "包含课程");
        List<String> courses = texts(detail.jointListFragment.getView(), new ArrayList<>());
        assertTrue(courses.toString(), courses.contains("论语精读") && courses.contains("古文观止选讲"));

        detail.btnConfirm.performClick();
        run(1500);
        View bundle = popup();
        TextView price = bundle.findViewById(R.id.tvPrice);
        assertEquals("78.90", price.getText().toString());
        tap(bundle, "古文观止选讲"); // left out: 论语精读 alone, at the price its own order charges
        assertEquals("49.00", price.getText().toString());
        tap(bundle, "古文观止选讲");
        bundle.findViewById(R.id.btnConfirm).performClick();
        run(3000);
        ConfirmFragment confirm = find(main, ConfirmFragment.class);
        List<String> order = texts(confirm.rvCourseInfo, new ArrayList<>());
        assertTrue(order.toString(), order.contains("论语精读") && order.contains("古文观止选讲"));
    }

    /** J25: the community tab lists the course's posts; a post opens with its comments and keeps the user's comment and like. */
    @Test
    public void communityPostKeepsCommentAndLike() throws Exception {
        DetailFragment detail = open("三国人物志");
        tap(detail.tab, "学习社区");
        tap(detail.publishTaskFragment.getView(), "书友小张");
        CoursePublishTaskDetailInfoFragment post = find(main, CoursePublishTaskDetailInfoFragment.class);
        assertNotNull(find(post.rv, "一起加油"));

        post.mCommentView.setText("我也读完了");
        post.mSendView.performClick();
        run(1500);
        assertNotNull(find(post.rv, "我也读完了"));
        post.rv.findViewById(R.id.heart_view).performClick(); // the post's own like, in its head row
        run(1000);
        String kept = get(server, token, "/appv2/topic/getPostDetail?postNo=800001");
        assertTrue(kept, kept.contains("\"replies\":2") && kept.contains("\"isLikes\":1"));
    }

    /** J26: 分年级怎么学 has a tab for each tag of a type it shows; the tab tapped is remembered, and the page opens on it
     *  the next time (the stage's first tag, of a type it doesn't show, is not counted). */
    @Test
    public void studyPlanRemembersTheTabTapped() throws Exception {
        get(server, token, "/appv2/order/createOrder?businessType=1&businessNo=100001"); // the free course claimed
        DetailFragment detail = open("古诗词启蒙");
        tap(detail.getView(), "分年级怎么学");
        View tabs = find(main, StudyPlanningFragment.class).getDataBinding().stlTab;
        List<String> titles = texts(tabs, new ArrayList<>());
        assertTrue(titles.toString(), titles.contains("春天的诗") && titles.contains("学习方法") && !titles.contains("每日打卡"));
        tap(tabs, "学习方法");
        String kept = get(server, token, "/appv2/course/studyplant/tags?stageNo=140001");
        assertTrue(kept, kept.matches(".*\"tagNo\":\"141002\"[^}]*\"current\":1.*"));
        main.onBackPressed();
        run(1500);
        tap(detail.getView(), "分年级怎么学");
        assertEquals(1, find(main, StudyPlanningFragment.class).getDataBinding().viewPager.getCurrentItem());
    }

    /** J27: the phased tab shows the first stage's lessons; choosing the second stage shows that stage's. */
    @Test
    public void phasedCourseSwitchesStage() throws Exception {
        DetailFragment detail = open("三国人物志");
        tap(detail.tab, "分阶段学习");
        View phased = detail.phasedFragment.getView();
        List<String> first = texts(phased, new ArrayList<>());
        assertTrue(first.toString(), first.contains("第一阶段 群雄并起") && first.contains("桃园三结义（试听）"));
        tap(phased, "第一阶段 群雄并起");
        tap(phased.findViewById(R.id.rvPlan), "第二阶段 三分天下");
        List<String> second = texts(phased, new ArrayList<>());
        assertTrue(second.toString(), second.contains("三顾茅庐") && !second.contains("桃园三结义（试听）"));
    }

    /** J28: with the atlas switched on by the server's config, the atlas button opens the character graph; a person shows their story and
     * their two lessons, and the history tab lists the periods. */
    @Test
    public void atlasShowsPeopleAndHistory() throws Exception {
        main = startMain();
        DetailFragment detail = openCourse(main, "三国人物志");
        assertTrue(detail.ivRelatin.isShown());
        detail.ivRelatin.performClick();
        run(3000);
        View graph = find(main, RelationGraphFragment.class).getView();
        tap(graph, "刘备");
        List<String> person = texts(graph, new ArrayList<>());
        assertTrue(person.toString(), person.contains("字玄德，蜀汉开国皇帝。"));
        assertEquals(2, ((RecyclerView) graph.findViewById(R.id.rvLessons)).getAdapter().getItemCount());

        tap(find(main, RelationRootFragment.class).getView(), "历史时间");
        List<String> history = texts(find(main, RelationHistoryTimeFragment.class).getView(), new ArrayList<>());
        assertTrue(history.toString(), history.contains("东汉末年"));
    }

    /** J29: on a course the user may learn, the header's add-assistant icon opens the assistant's QR code popup. */
    @Test
    public void assistantIconOpensAssistantPopup() throws Exception {
        get(server, token, "/appv2/order/createOrder?businessType=1&businessNo=100001");
        DetailFragment detail = open("古诗词启蒙");
        assertTrue(detail.ivAdd.isShown());
        detail.ivAdd.performClick();
        run(500);
        assertTrue(detail.assistantPop.isShowing());
        List<String> texts = texts(popup(), new ArrayList<>());
        assertTrue(texts.toString(), texts.contains("添加助教老师") && texts.contains("扫码添加助教，领取诗词卡片"));
    }

    /** J30: the header's share icon opens the course poster; sharing it to WeChat reaches the share SDK and earns points. */
    @Test
    public void sharedPosterEarnsPoints() throws Exception {
        DetailFragment detail = open("论语精读");
        assertTrue(detail.ivShare.isShown());
        detail.ivShare.performClick();
        run(2000);
        tap(popup(), "微信");
        assertTrue(ShadowLog.getLogsForTag("ShareSDK").get(0).msg.startsWith("share of type 2 to Wechat"));
        assertTrue(get(server, token, "/appv2/shop/point/all").contains("分享海报"));
    }
}
