/*
 * Shows one course's detail page: a collapsing header with the cover, price and purchase bar, over
 * a ViewPager whose tab pages are built from a module list the presenter returns. Loading runs in
 * a chain: loadCourseTabs asks the presenter for modules, showMainMessageE passes them to
 * setupTabs (which builds the pages and loads lesson data) and then calls loadCourseDetail, whose
 * callback onCourseDetailLoaded fills the header and bottom bar and finishes with
 * updatePurchaseState. Share, add-to-shelf, buy and study-planning clicks go through
 * InterceptAspect with the "aop_intercepter_login" value, and the static do* bodies run only if
 * the aspect proceeds. RxBus payment and login events reload the whole page.
 */
package com.welvotia.ui.fragment.home;

import android.animation.ObjectAnimator;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cc.shinichi.library.ImagePreview;

import cn.com.superLei.aoparms.annotation.Intercept;
import cn.com.superLei.aoparms.aspect.InterceptAspect;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.dy.common.bean.BookBean;
import com.dy.common.bean.CourseTabListBean;
import com.dy.common.presenter.MainPresenter;
import com.dy.common.util.Config;
import com.dy.common.util.CrashUtils;
import com.dy.common.util.GsonUtils;
import com.dy.common.util.IWXAPIUtils;
import com.dy.common.util.JsonUtils;
import com.dy.common.util.RxBus;
import com.dy.common.util.RxViewUtils;
import com.dy.common.util.ToastUtils;
import com.dy.common.util.UserSPUtils;
import com.dy.common.view.popup.CourseAssistantPOP;
import com.dy.common.view.popup.DetailSharePOP;
import com.dy.common.widget.SlidingTabLayout;
import com.welvotia.R;
import com.welvotia.activity.MainActivity;
import com.welvotia.activity.manager.FloatAudioPlayerViewManager;
import com.welvotia.adapter.ViewpagerFragmentAdapter;
import com.welvotia.bean.CourseDetailBean;
import com.welvotia.bean.CourseDetailInfoBean;
import com.welvotia.bean.CourseLessonInfoBean;
import com.welvotia.model.FissionModel;
import com.welvotia.ui.fragment.CourseJointListFragment;
import com.welvotia.ui.fragment.DraggerFragment;
import com.welvotia.ui.fragment.Mine.vip.OpenVIPFragment;
import com.welvotia.ui.fragment.home.listener.ICheckPayed;
import com.welvotia.ui.fragment.home.listener.ICourseDetailInfoFunction;
import com.welvotia.ui.fragment.home.relation.RelationRootFragment;
import com.welvotia.ui.fragment.home.task.CoursePublishTaskTopicCategoryListFragment;
import com.welvotia.ui.fragment.home.task.CoursePublishTaskWithTopicFragment;
import com.welvotia.ui.fragment.root.RootFragment;
import com.welvotia.ui.video.AGEpsodeEntity;
import com.welvotia.ui.video.popup.CourseDetailInfoFunctionPOP;
import com.welvotia.ui.video.popup.VideoEpisodePopup;
import com.welvotia.ui.video.utils.ScreenRotateUtils;
import com.welvotia.ui.view.pop.BookCacheListPop;
import com.welvotia.ui.view.pop.CourseJointPop;
import com.welvotia.ui.view.pop.FissionSharePOP;
import com.welvotia.ui.view.pop.JointBean;
import com.welvotia.ui.view.pop.StudyPlanningYIndao1Pop;
import com.welvotia.util.GlideUtils;
import com.welvotia.util.MobclickAgentUtils;
import com.welvotia.util.ObjectAnimatorUtils;
import com.welvotia.util.SYDSAgentUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.JsonParseException;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.luck.picture.lib.utils.SpUtils;

import dagger.Lazy;

import io.reactivex.functions.Consumer;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONObject;

public class DetailFragment extends DraggerFragment<MainPresenter> implements ScreenRotateUtils.OrientationChangeListener, VideoEpisodePopup.EpisodeClickListener, ICheckPayed {

    /**
     * Join-point descriptions for the four intercepted methods, built once in ajc$preClinit and
     * passed to Factory.makeJP on every intercepted call.
     */
    public static JoinPoint.StaticPart shareStaticPart;
    public static JoinPoint.StaticPart joinStudyStaticPart;
    public static JoinPoint.StaticPart startConfirmOrderStaticPart;
    public static JoinPoint.StaticPart clickPlanningStaticPart;
    /**
     * Intercept annotations of the intercepted methods, looked up by reflection on first use and
     * then cached; being static, the cache is shared by every DetailFragment.
     */
    public static Annotation shareAnnotation;
    public static Annotation joinStudyAnnotation;
    public static Annotation startConfirmOrderAnnotation;
    public static Annotation clickPlanningAnnotation;
    /**
     * Static, so it reflects the most recently created detail page: set when the source argument
     * contains "七夕" in onCreateView and readArguments, and reset to false in onDestroyView.
     */
    public static boolean sourceIsSpecial;
    /**
     * Values stored in vipType (1 course, 2 member); modeOne is also the mode passed to
     * CourseAssistantPOP.
     */
    public final int modeOne = 1;
    public final int modeTwo = 2;

    static {
        // Must run before any intercepted method is called, because makeJP reads the static parts
        // it fills in.
        ajc$preClinit();
        sourceIsSpecial = false;
    }

    @Inject
    public Lazy<DetailSharePOP> sharePopLazy;
    @BindView(R.id.fl_teacher_add)
    public FrameLayout flTeacherAdd;
    @BindView(R.id.ctl_view)
    public CollapsingToolbarLayout ctlView;
    @BindView(R.id.app_bar)
    public AppBarLayout appBar;
    @BindView(R.id.iv_toobar)
    public ImageView ivToobar;
    @BindView(R.id.v_empty)
    public View vEmpty;
    @BindView(R.id.v_empty1)
    public View vEmpty1;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.v_top_bg)
    public View vTopBg;
    @BindView(R.id.btn_confirm)
    public Button btnConfirm;
    @BindView(R.id.btn_purchase)
    public Button btnPurchase;
    @BindView(R.id.btn_study_planning)
    public View btnStudyPlanning;
    @BindView(R.id.fl_publish_guide)
    public View flPublishGuide;
    @BindView(R.id.iv_publish_guide)
    public ImageView ivPublishGuide;
    @BindView(R.id.iv_share)
    public ImageView ivShare;
    @BindView(R.id.tv_publish_task)
    public TextView mPublishTaskView;
    @BindView(R.id.tv_join_study)
    public TextView tvJoinStudy;
    @BindView(R.id.rl_ybtn2)
    public RelativeLayout rlyBotton1;
    @BindView(R.id.viewpager)
    public ViewPager viewPager;
    @BindView(R.id.tab)
    public SlidingTabLayout tab;
    @BindView(R.id.cdl)
    public CoordinatorLayout cdl;
    @BindView(R.id.btn_confirm_vip)
    public Button btnConfirmVip;
    @BindView(R.id.mFunctionMore)
    public ImageView mFunctionMore;
    @BindView(R.id.iv_symbol)
    public ImageView ivSymbol;
    @BindView(R.id.tv_line_price)
    public TextView tvLinePrice;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.iv_image)
    public ImageView ivImage;
    @BindView(R.id.rl_ybtn1)
    public RelativeLayout rlyBotton2;
    @BindView(R.id.btn_confirm_vip1)
    public Button btnConfirmVip1;
    @BindView(R.id.rl_ybtn)
    public RelativeLayout rlyBotton;
    @BindView(R.id.tv_student_manual)
    public TextView tvStudyManual;
    @BindView(R.id.tv_brief)
    public TextView tvBrief;
    @BindView(R.id.iv_add2)
    public ImageView ivAdd2;
    @BindView(R.id.iv_toolbar_course_play_icon)
    public ImageView ivCoursePlayIcon;
    @BindView(R.id.iv_service2)
    public ImageView ivService2;
    @BindView(R.id.iv_service)
    public ImageView ivService;
    @BindView(R.id.ly_)
    public RelativeLayout rly;
    @BindView(R.id.iv_share2)
    public ImageView ivShare2;
    @BindView(R.id.tv_toolbar_title)
    public TextView tvToolbarTitle;
    @BindView(R.id.mFunctionMore1)
    public ImageView mFunctionMore1;
    @BindView(R.id.fl_course_play)
    public FrameLayout flCoursePlay;
    @BindView(R.id.iv_add)
    public ImageView ivAdd;
    @BindView(R.id.btn_commit)
    public TextView btnCommit;
    @BindView(R.id.tv_teacher_add_tip)
    public TextView tvTeacherAddTip;
    @BindView(R.id.fly_back)
    public ImageView flyBack;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    public Unbinder unbinder;
    public CourseJointListFragment jointListFragment;
    /**
     * Created by animHandler for the slide-back of the assistant prompt; cancelled in
     * onDestroyView so it stops with the view.
     */
    public ObjectAnimator teacherAddAnimator;
    /**
     * Set in onSupportVisible; stays 0 until the page is first visible, which makes onInvisible
     * skip the stay-duration report.
     */
    public long visibleStartTime;
    @BindView(R.id.iv_relatin)
    public View ivRelatin;
    public int lessonTabIndex = 1;// 课程列表tab
    /**
     * Rebuilt with a fresh list on every setupTabs call; the page listener and click handlers
     * always read this field, so they see the current pages.
     */
    public ViewpagerFragmentAdapter pagerAdapter;
    public CourseIntroduceFragment introduceFragment;//  课程详情介绍fragment
    public CoursePhasedFragment phasedFragment;//  课程详情阶段说明fragment
    public CourseDetailPageLessonListFragment lessonListFragment;//课程列表fragment
    public CoursePublishTaskWithTopicFragment publishTaskFragment;//  课程详情发布任务fragment(属于任务)
    public ReadingCourseMaterialsFragment materialsFragment;//  课程详情资料fragment
    public CourseRelevantRecommendationsFragment recommendationsFragment;//  课程详情推荐fragment
    /**
     * Key for every presenter request on this page; reloadAll does nothing while it is empty.
     */
    public String courseNo;
    public CourseAssistantPOP assistantPop;//分享群聊 POP
    public CourseDetailBean courseDetailBean;//课程详情bean
    /**
     * Copied from the detail bean in updatePurchaseState; read by showCommitButton and by
     * onCourseDetailLoaded, which runs before that copy and so sees the previous load's value
     * (false on the first load).
     */
    public boolean learnPermission = false;
    /**
     * True only when the detail bean's study flag is the string "1"; combined with learnPermission
     * to decide the lesson tab tip.
     */
    public boolean studyFlag = false;
    /**
     * Becomes true in onCourseDetailLoaded once the QR image, a logged-in token and learn
     * permission are all present; it is never set back to false.
     */
    public boolean assistantEnabled = false; //服务 ICON 是否显示
    public boolean isAddAssist = false;//是否已经加过辅导老师
    public BookCacheListPop bookCachePop;//整本书下载
    public CourseDetailInfoFunctionPOP functionPop;//功能case
    public String source;

    public static void showDetailInRoot(MainActivity mainActivity, String courseNo) {
        // Opens the page through RootFragment with request code 1 and the default source "其他".
        DetailFragment fragment = DetailFragment.newInstance(courseNo, "其他");
        mainActivity.findFragment(RootFragment.class).startFragmentForResult(fragment, 1);
    }

    public static void showDetailInRootWithSource(MainActivity mainActivity, String courseNo, String source) {
        mainActivity.findFragment(RootFragment.class).startFragmentForResult(newInstance(courseNo, source), 1);
    }

    /**
     * Same arguments as newInstance(courseNo, "其他"); the source must not be null because
     * onCreateView calls contains on it.
     */
    public static DetailFragment newInstanceWithDefaultSource(String courseNo) {
        Bundle args = new Bundle();
        args.putString("courseNo", courseNo);
        args.putString("source", "其他");
        DetailFragment fragment = new DetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static DetailFragment newInstance(String courseNo, String source) {
        Bundle args = new Bundle();
        args.putString("courseNo", courseNo);
        args.putString("source", source);
        DetailFragment fragment = new DetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Body of clickPlanning, reached through the closure once the login intercept proceeds.
     * isPayed posts a buy dialog event and returns false when the course is locked, so nothing
     * opens then. Otherwise it reports the click, starts the planning page and hooks its callbacks
     * back into this fragment's lesson list and tabs.
     */
    public static final void openStudyPlanning_aroundBody0(DetailFragment detailFragment, JoinPoint joinPoint) {
        if (detailFragment.isPayed()) {
            SYDSAgentUtils.INSTANCE.reportWithBusinessNo("APP_coursepage_plan_click", detailFragment.courseNo, new HashMap<>());

            StudyPlanningFragment studyPlanningFragment = StudyPlanningFragment.newInstance(detailFragment.courseNo);
            detailFragment.activity.startFragment(studyPlanningFragment);
            studyPlanningFragment.setPageListener(new StudyPlanningFragment.OnPageListener() {
                @Override
                public void onLessonSelected(CourseLessonInfoBean lessonInfo) {
                    if (lessonInfo != null) {
                        // Narrows the lesson list page to the lesson chosen in the planning page.
                        detailFragment.lessonListFragment.filterLessons(lessonInfo.lessonsNo);
                    }
                }

                @Override
                public void onCommunityClick() {
                    // tabListBean stays null until showMainMessageE has run setupTabs with a
                    // viewPager, so there are no pages to search yet.
                    if (detailFragment.tabListBean == null) {
                        return;
                    }
                    // Picks the first page of a type 4 module (the task tab), by its pager position.
                    for (int i = 0; i < detailFragment.pagerAdapter.getCount(); i++) {
                        if (detailFragment.pagerAdapter.getItem(i) instanceof CoursePublishTaskWithTopicFragment) {
                            detailFragment.selectTab(i);
                            break;
                        }
                    }
                }
            });
        }
    }

    public void showCommitButton() {
        // btnCommit is null before ButterKnife binding and after unbinding.
        if (btnCommit == null) {
            return;
        }
        // Only shows the button; hiding it is left to the page listener when a page without an
        // action button is selected.
        if (learnPermission && rlyBotton.getVisibility() != View.VISIBLE) {
            btnCommit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onOrientationChanged(int orientation) {
    }

    @Override
    public void onEpisodeClick(AGEpsodeEntity entity, int type) {
    }

    @Override
    public boolean isPayed() {
        if (courseDetailBean != null) {
            int auth = courseDetailBean.getShowWhat();
            /**展示内容 ,0：能看，1：vip可看，2：付费可看**/
            if (auth == 0) {
                return true;
            } else {
                CourseDetailInfoBean courseDetailInfoBean = new CourseDetailInfoBean();
                courseDetailInfoBean.courseNo = courseDetailBean.getCourseNo();
                courseDetailInfoBean.name = courseDetailBean.getName();
                courseDetailInfoBean.price = courseDetailBean.getPrice();
                courseDetailInfoBean.pricingType = courseDetailBean.getPricingType();
                if (auth == 2) {//付费可以看
                    RxBus.getBus().post("show_buy_course_dialog", courseDetailInfoBean);
                } else if (auth == 1) {//vip可看
                    RxBus.getBus().post("show_buy_vip_dialog", courseDetailInfoBean);
                }
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * 重新加载所有.
     */
    public void reloadAll() {
        // Lesson data reloads only if a lesson list page exists; the detail reload then refreshes
        // the header and purchase state.
        if (!TextUtils.isEmpty(courseNo)) {
            loadLessonData();
            loadCourseDetail();
        }
    }

    /**
     * Set by updatePurchaseState and sent as the mode in doShare's playbill request; stays 0 until
     * the detail has loaded.
     */
    public int vipType = 0;//1 课程，2会员

    @Override
    public void showMainMessageE(String response) {
        super.showMainMessageE(response);
        CourseTabListBean courseTabListBean = null;
        try {
            if (!TextUtils.isEmpty(response)) {
                courseTabListBean = GsonUtils.fromJson(response, CourseTabListBean.class);
            }
        } catch (JsonParseException e) {
        }
        setupTabs(courseTabListBean);
        loadCourseDetail();
    }

    /**
     * Rebuilds every tab page from the module list in server order, keeping references to the
     * pages the rest of the fragment talks to. A second module of the same type replaces the
     * earlier reference, and module types not handled here add no page. Returns before touching
     * tabListBean when the view is not bound.
     */
    public final void setupTabs(CourseTabListBean bean) {
        if (viewPager == null) {
            return;
        }
        this.tabListBean = bean;
        ArrayList<Pair<String, Fragment>> fragments = new ArrayList<>();
        // Pages are built only for a response whose code equals Config.okCode with a non-empty
        // data list.
        if (bean != null && bean.code == Config.okCode) {
            if (bean.data != null && !bean.data.isEmpty()) {
                // Stays "default_channel" if the package lookup fails or the metadata lacks the
                // key; the catch also covers a null metaData bundle.
                String channel = "default_channel";
                try {
                    if (activity.getPackageManager() != null && activity.getPackageName() != null) {
                        channel = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
                                PackageManager.GET_META_DATA).metaData.getString("app_channel");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                for (CourseTabListBean.TabInfo tabInfo : bean.data) {
                    if (1 == tabInfo.moduleType) {
                        introduceFragment = CourseIntroduceFragment.newInstanceWithCourseNo(courseNo);
                        fragments.add(new Pair<>(tabInfo.moduleName, introduceFragment));
                    } else if (2 == tabInfo.moduleType) {
                        lessonListFragment = CourseDetailPageLessonListFragment.newInstance();
                        // The lesson page reports play status so the toolbar play icon can switch
                        // between play and pause.
                        lessonListFragment.setPlayStatusListener(this::updatePlayIcon);
                        // Every page's scroll listener slides the assistant prompt away and back
                        // via hideTeacherAddDelayed.
                        lessonListFragment.setScrollListener(this::onLessonRefresh);
                        fragments.add(new Pair<>(tabInfo.moduleName, lessonListFragment));
                    } else if (3 == tabInfo.moduleType) {
                        materialsFragment = ReadingCourseMaterialsFragment.newInstance(courseNo);
                        // The materials page checks access through isPayed, which also raises the
                        // buy dialog.
                        materialsFragment.setCheckPayed(DetailFragment.this);
                        fragments.add(new Pair<>(tabInfo.moduleName, materialsFragment));
                        materialsFragment.setScrollListener(this::onMaterialsRefresh);
                    } else if (5 == tabInfo.moduleType) {
                        recommendationsFragment = CourseRelevantRecommendationsFragment.newInstance(courseNo);
                        fragments.add(new Pair<>(tabInfo.moduleName, recommendationsFragment));
                        recommendationsFragment.setScrollListener(this::onRecommendRefresh);
                    } else if (4 == tabInfo.moduleType) {
                        // The "bbg" channel shows no task tab
                        if ("bbg".equals(channel)) {
                            continue;
                        }
                        publishTaskFragment = CoursePublishTaskWithTopicFragment.newInstance(courseNo);
                        fragments.add(new Pair<>(tabInfo.moduleName, publishTaskFragment));
                        publishTaskFragment.setScrollListener(this::onPublishRefresh);
                        ((MainPresenter) presenter).loadCourseTopicAddName(courseNo, this::onPublishTaskNameLoaded);
                    } else if (11 == tabInfo.moduleType) {
                        jointListFragment = CourseJointListFragment.Companion.newInstance(courseNo);
                        fragments.add(new Pair<>(tabInfo.moduleName, jointListFragment));
                        jointListFragment.setScrollListener(this::onJointRefresh);
                    } else if (6 == tabInfo.moduleType) {
                        phasedFragment = CoursePhasedFragment.Companion.newInstance(courseNo, tabInfo.moduleId);
                        fragments.add(new Pair<>(tabInfo.moduleName, phasedFragment));
                        phasedFragment.setScrollListener(this::onPhasedRefresh);
                    } else if (7 == tabInfo.moduleType
                            || 8 == tabInfo.moduleType) {
                        // These pages are not kept in fields; each one gets its catalogue by
                        // module id and is bound in onCourseInfoLoaded2.
                        CourseDetailPageLessonListFragment2 fragment = CourseDetailPageLessonListFragment2.newInstance();
                        fragment.setPlayStatusListener(status -> {
                        });
                        fragment.setScrollListener(this::onLessonTwoRefresh);
                        fragments.add(new Pair<>(tabInfo.moduleName, fragment));
                        ((MainPresenter) presenter).loadCatalogues(tabInfo.moduleId,
                                response -> onCourseInfoLoaded2(tabInfo, fragment, response));
                    } else if (9 == tabInfo.moduleType
                            || 10 == tabInfo.moduleType) {
                        CourseIntroduceFragment fragment = CourseIntroduceFragment.newInstanceWithModule(tabInfo.moduleType, tabInfo.moduleId);
                        fragments.add(new Pair<>(tabInfo.moduleName, fragment));
                    }
                }
            }
        }
        // An offscreen limit of count minus one keeps every page alive; for zero or one page the
        // value is below 1 and ViewPager uses its default.
        pagerAdapter = new ViewpagerFragmentAdapter(getChildFragmentManager(), fragments);
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount() - 1);
        viewPager.setAdapter(pagerAdapter);
        // With more than four tabs on a screen smaller than large, equal tab spacing is turned
        // off.
        if (pagerAdapter.getCount() > 4 && !isTabletScreen()) {
            tab.disableTabSpaceEqual();
        }
        // Selected tab text uses sp_16 and unselected sp_14.
        tab.setSelectSize(getContext().getResources().getDimensionPixelSize(R.dimen.sp_16));
        tab.setUnSelectSize(getContext().getResources().getDimensionPixelSize(R.dimen.sp_14));
        tab.setViewPager(viewPager);
        tab.setCurrentTab(0);
        if (tab != null && tab.getTabCount() > 1) {
            // lessonTabIndex is the pager position of the first type 2 module's page. It stays at its
            // previous value (1 at first) if there is none.
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                // Searches the adapter's pages in order, so the first lesson list page found wins.
                if (pagerAdapter.getItem(i) instanceof CourseDetailPageLessonListFragment) {
                    lessonTabIndex = i;
                    break;
                }
            }
            // Reapplies the tip state stored by the last purchase or detail update, since the tab
            // strip was just rebuilt.
            tab.setTabTipVisible(lessonTabIndex, lessonTabTipVisible);
        }
        // Runs after the loop because loadLessonData only requests data when lessonListFragment
        // has been created.
        loadLessonData();
    }

    @Override
    public void readArguments(Bundle args) {
        super.readArguments(args);
        courseNo = args.getString("courseNo");
        source = args.getString("source");
        sourceIsSpecial = source.contains("七夕");
        SPUtils.getInstance().remove("lessonsNo");
        if (appBar != null) {
            appBar.setExpanded(true, true);
        }
        updateRelationVisibility();
        loadCourseTabs();
    }

    @Override
    public void initComponent() {
        createFragmentComponent().inject(this);
    }

    @Subscribe(tags = {
            @Tag("paySuccessful_KEY")
    })
    public void buyCourseSuccess(String test) {
        reloadAll();

        if (courseDetailBean != null && courseDetailBean.getJoint() == 1) {
            if (jointListFragment != null) {
                jointListFragment.onDataChanged();
            }
        }
        FloatAudioPlayerViewManager audioPlayerViewManager = FloatAudioPlayerViewManager.getInstance();
        if (audioPlayerViewManager != null) {
            String floatAudioPlayerCourseNo = audioPlayerViewManager.getCourseNo();
            if (!TextUtils.isEmpty(floatAudioPlayerCourseNo)) {
                // Compares against the bean from before the reload, since loadCourseDetail answers
                // later.
                if (courseDetailBean != null && floatAudioPlayerCourseNo.equals(courseDetailBean.getCourseNo())) {
                    audioPlayerViewManager.reloadPlayer(getContext());
                }
            }
        }
    }

    /**
     * Login event on "loginSuccessful_key"; reloads the page, since access and assistant state
     * depend on the user.
     */
    @Subscribe(tags = @Tag("loginSuccessful_key"))
    public void replace(Integer integer) {
        reloadAll();
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    /**
     * 统计停留时长
     */
    @Override
    public void onInvisible() {
        super.onInvisible();
        if (visibleStartTime > 0 && courseDetailBean != null) {
            long value = System.currentTimeMillis() - visibleStartTime;
            if (value > 0) {
                int duration = (int) (value / 1000);
                MobclickAgentUtils.onEventDetailPageStayDuration(getContext(), courseDetailBean.getName(),
                        duration);
            }
        }
    }

    /**
     * Kept so setupTabs can restore the lesson tab tip after it rebuilds the tab strip.
     */
    public boolean lessonTabTipVisible = false;

    //修改购买状态
    public final void updatePurchaseState() {
        if (courseDetailBean == null) {
            return;
        }
        tvJoinStudy.setText(courseDetailBean.isAddBookRack() ? "已加入书架" : "加入书架");
        if (courseDetailBean.isVipCourse()) {
            /**
             * 1 课程，2会员
             */
            vipType = modeTwo;
            if (courseDetailBean.isLearnPermission()) {
                rlyBotton.setVisibility(View.GONE);
            } else {
                rlyBotton.setVisibility(View.VISIBLE);
                btnConfirmVip.setVisibility(courseDetailBean.isFreeCourse() ? View.GONE : View.VISIBLE);
            }
        } else {
            vipType = modeOne;
            if (courseDetailBean.isNotSellCourse()) {
                rlyBotton.setVisibility(View.GONE);
            } else {
                rlyBotton.setVisibility(courseDetailBean.isPayed() ? View.GONE : View.VISIBLE);
            }
        }
        learnPermission = courseDetailBean.isLearnPermission();
        // Must follow the visibility change above, since the margin is derived from rlyBotton's
        // visibility.
        updateBottomMargin();

        if (tab != null && tab.getTabCount() > 1) {
            lessonTabTipVisible = studyFlag && !courseDetailBean.isLearnPermission();
            tab.setTabTipVisible(lessonTabIndex, studyFlag && !courseDetailBean.isLearnPermission());
        }
        // Without a lesson list page, loadLessonData never requests data and onCourseInfoLoaded
        // never picks a tab, so the choice is made here: tab 1 with learn permission, otherwise
        // tab 0.
        if (lessonListFragment == null) {
            selectTab(courseDetailBean.isLearnPermission() ? 1 : 0);
        }
        if (courseDetailBean.isLearnPermission()) {
            checkPublishTip();
        }
    }


    public final void checkPublishTip() {
        // Once onPublishGuideResult stores "publish_tip_has_show", the guide is never requested
        // again while that preference lasts.
        if (!SPUtils.getInstance().getBoolean("publish_tip_has_show", false)) {
            ((MainPresenter) presenter).checkCourseTips(courseNo, this::onPublishGuideResult);
        }
    }


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binds the views, reads the arguments, sizes the status bar spacer and registers for
        // RxBus events (unregistered in onDestroyView), then wraps the view for swipe-back.
        View contentView = inflater.inflate(R.layout.fragment_detail, container, false);
        unbinder = ButterKnife.bind(this, contentView);
        courseNo = getArguments().getString("courseNo");
        source = getArguments().getString("source");
        sourceIsSpecial = source.contains("七夕");
        SPUtils.getInstance().remove("lessonsNo");
        setStatusBarHeight(vEmpty1);
        RxBus.getBus().register(this);
        return attachToSwipeBack(contentView);
    }

    private void showPlanningPop() {
        // Anchored at the planning button's top, so it is called through post after layout;
        // accepting the popup goes through onPlanningResult to clickPlanning.
        StudyPlanningYIndao1Pop pop = new StudyPlanningYIndao1Pop(activity, btnStudyPlanning.getTop(), this::onPlanningResult);
        pop.showPopupWindow();
    }

    /**
     * Shows the guide image overlay only when isTips is 1 and stores the shown flag at the same
     * time; a tap on the overlay hides it. Any other value or an unparsable response hides it.
     */
    public Unit onPublishGuideResult(String response) {
        JSONObject object = JsonUtils.parseObject(response);
        if (object != null) {
            int isTips = object.optInt("isTips");
            if (isTips == 1) {
                SPUtils.getInstance().put("publish_tip_has_show", true);
                flPublishGuide.setVisibility(View.VISIBLE);
                String tipsImage = object.optString("tipsImages");
                GlideUtils.INSTANCE.displayUrl(tipsImage, ivPublishGuide);
                flPublishGuide.setOnClickListener(this::hidePublishGuide);
            } else {
                flPublishGuide.setVisibility(View.GONE);
            }
        } else {
            flPublishGuide.setVisibility(View.GONE);
        }
        return null;
    }

    /**
     * Binds the course detail to the header, bottom bar, study guide, planning button, toolbar
     * icons and assistant prompt. It returns early for an unparsable response or when the views
     * are already unbound. It ends with updatePurchaseState, which depends on the bean set here,
     * and hides the loading HUD shown by loadCourseTabs.
     */
    private Unit onCourseDetailLoaded(String response) {
        JSONObject object = JsonUtils.parseObject(response);
        if (object == null) {
            return null;
        }
        if (ivImage == null || vTopBg == null) {
            return null;
        }
        courseDetailBean = GsonUtils.fromJson(object.toString(), CourseDetailBean.class);
        try {
            String coverColor = courseDetailBean.getCoverColor();
            // A colour without "#" gets one prefixed: "1A2B3C" becomes "#1A2B3C". An unparsable
            // colour is reported with the course number; any other exception, such as a null
            // colour, is ignored and the background stays unchanged.
            if (!coverColor.contains("#")) {
                coverColor = "#" + coverColor.trim();
            }
            vTopBg.setBackgroundColor(Color.parseColor(coverColor.trim()));
        } catch (IllegalArgumentException iae) {
            CrashUtils.Companion.reportCatchedError("detail_top_bgcolor", "课程详情头部背景色", "课程id:" + courseNo + "   背景色值：" + courseDetailBean.getCoverColor());
        } catch (Exception e) {
        }

        if (!TextUtils.isEmpty(courseDetailBean.getCoverUrl()) && ivImage != null) {
            GlideUtils.INSTANCE.displayUrl(courseDetailBean.getCoverUrl(), ivImage);
        }
        studyFlag = "1".equals(courseDetailBean.getStudyFlag());

        // Uses learnPermission from the previous update; updatePurchaseState below recomputes the
        // tip with this bean's permission.
        if (tab != null && tab.getTabCount() > 1) {
            lessonTabTipVisible = studyFlag && !learnPermission;
            tab.setTabTipVisible(lessonTabIndex, studyFlag && !learnPermission);
        }
        // isAddAssist is true when the bean's value is 0.
        isAddAssist = courseDetailBean.isAddAssist() == 0;
        // assistantEnabled is only set further down in this method, so on a first load this check
        // is false and the later block shows the prompt.
        if (assistantEnabled && isAddAssist) {
            flTeacherAdd.setVisibility(View.VISIBLE);
        }
        tvTeacherAddTip.setText(courseDetailBean.getAssistantTitle());
        // pricingType as text selects the bar: "1" shows the price with currency symbol, "0" shows
        // the pricing text and a claim button, "2" hides the price row and shows rlyBotton2. Other
        // values leave rlyBotton1 as it was.
        String pricingNode = courseDetailBean.getPricingType() + "";
        String pricingText = courseDetailBean.getPricingText();
        rlyBotton2.setVisibility(View.GONE);
        btnPurchase.setVisibility(View.GONE);
        if (TextUtils.equals(pricingNode, "1")) {
            rlyBotton1.setVisibility(View.VISIBLE);
            if (object.has("linePrice")) {
                tvLinePrice.setText(new SpanUtils()
                        .append(String.format("%.2f", courseDetailBean.getLinePrice()))
                        .setStrikethrough()
                        .create());
                // Compared using Locale.US formatting so the separator is a dot whatever the
                // device locale; a line price of 0 clears the struck-through text.
                if (TextUtils.equals(String.format(Locale.US, "%.2f", courseDetailBean.getLinePrice()), "0.00")) {
                    tvLinePrice.setText("");
                } else {
                    tvLinePrice.setVisibility(View.VISIBLE);
                }
            } else {
                tvLinePrice.setText("");
            }
            // With a coupon the shown price is price minus coupon price, e.g. 99.00 and 20.00 give
            // "79.00", and the purchase button replaces the confirm button.
            if (courseDetailBean.isHasCoupon() == 1) {
                btnConfirm.setVisibility(View.GONE);
                btnPurchase.setVisibility(View.VISIBLE);
                tvPrice.setText(String.format("%.2f", courseDetailBean.getPrice() - courseDetailBean.getCouponPrice()));
            } else {
                btnConfirm.setVisibility(View.VISIBLE);
                btnConfirm.setText("立即购买");
                tvPrice.setText(String.format("%.2f", courseDetailBean.getPrice()));
            }
            ivSymbol.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(pricingNode, "0")) {
            rlyBotton1.setVisibility(View.VISIBLE);
            tvPrice.setText(pricingText);
            btnConfirm.setVisibility(View.VISIBLE);
            btnConfirm.setText("立即领取");
            tvLinePrice.setText("");
            ivSymbol.setVisibility(View.GONE);
        } else if (TextUtils.equals(pricingNode, "2")) {
            ivSymbol.setVisibility(View.GONE);
            tvPrice.setText("");
            tvLinePrice.setText("");
            rlyBotton1.setVisibility(View.GONE);
            rlyBotton2.setVisibility(View.VISIBLE);
        }

        String descriptionContent = courseDetailBean.getDescription();
        // The description goes to the intro and phase pages only if setupTabs created them.
        if (introduceFragment != null) {
            introduceFragment.showIntroduction(descriptionContent);
            introduceFragment.setScrollListener(this::onIntroduceRefresh);
        }
        if (phasedFragment != null) {
            phasedFragment.setDescription(descriptionContent);
        }
        String studyGuide = courseDetailBean.getStudyGuide();
        // A non-empty guide title shows a link that previews the guide image; otherwise the link
        // is hidden and its listener removed.
        if (!TextUtils.isEmpty(studyGuide)) {
            tvStudyManual.setVisibility(View.VISIBLE);
            tvStudyManual.setText(studyGuide);
            tvStudyManual.setOnClickListener(this::onStudyGuideClick);
        } else {
            tvStudyManual.setVisibility(View.GONE);
            tvStudyManual.setText("");
            tvStudyManual.setOnClickListener(null);
        }
        // A value of 1 shows the planning button. The first-time popup is posted only while
        // "hasshowstudyplanning1tip" is false and a user with an access token is stored.
        if (courseDetailBean.getStudyplant() == 1) {
            btnStudyPlanning.setVisibility(View.VISIBLE);
            if (!SpUtils.getBoolean(activity, "hasshowstudyplanning1tip", false)) {
                if (UserSPUtils.getInstance().getUserInfo(activity) != null
                        && !TextUtils.isEmpty(UserSPUtils.getInstance().getUserInfo(activity).getAccessToken())) {
                    btnStudyPlanning.post(this::showPlanningPop);
                }
            }
            btnStudyPlanning.setOnClickListener(this::onPlanningViewClick);
        } else {
            btnStudyPlanning.setVisibility(View.GONE);
        }

        // Combination courses swap the play, shelf, share and more icons for the service icons;
        // other courses get the opposite set.
        if (courseDetailBean.getJoint() == 1) { //课程组合
            ivCoursePlayIcon.setVisibility(View.GONE);
            tvJoinStudy.setVisibility(View.GONE);
            ivShare.setVisibility(View.GONE);
            ivShare2.setVisibility(View.GONE);
            mFunctionMore.setVisibility(View.GONE);
            mFunctionMore1.setVisibility(View.GONE);
            ivService.setVisibility(View.VISIBLE);
            ivService2.setVisibility(View.VISIBLE);
        } else {
            ivCoursePlayIcon.setVisibility(View.VISIBLE);
            tvJoinStudy.setVisibility(View.VISIBLE);
            ivShare.setVisibility(View.VISIBLE);
            ivShare2.setVisibility(View.VISIBLE);
            mFunctionMore.setVisibility(View.VISIBLE);
            mFunctionMore1.setVisibility(View.VISIBLE);
            ivService.setVisibility(View.GONE);
            ivService2.setVisibility(View.GONE);
        }
        // The add-assistant icons need a QR image, a logged-in user with a token and learn
        // permission; the prompt itself also needs isAddAssist.
        if (!TextUtils.isEmpty(courseDetailBean.getAssistantQrCodeImg())) {
            if (UserSPUtils.getInstance().getUserInfo(getContext()) != null
                    && !TextUtils.isEmpty(UserSPUtils.getInstance().getUserInfo(getContext()).getAccessToken()) && courseDetailBean.isLearnPermission()) {//显示加好友图标
                assistantEnabled = true;
                ivAdd.setVisibility(View.VISIBLE);
                ivAdd2.setVisibility(View.VISIBLE);
                if (isAddAssist) {
                    flTeacherAdd.setVisibility(View.VISIBLE);//显示加好友弹框
                }
            }
        }
        tvName.setText(courseDetailBean.getName());
        tvToolbarTitle.setText(courseDetailBean.getName());
        tvBrief.setText(courseDetailBean.getBrief());

        updatePurchaseState();
        hideKProgressHUD();
        return null;
    }

    /**
     * Binds the lesson list from the course list response, then selects tab 1 with learn
     * permission or tab 0 without. A parse failure, such as a null parse result, is printed and
     * leaves the tabs unchanged.
     */
    private Unit onCourseInfoLoaded(String response) {
        try {
            CourseDetailInfoBean bean = GsonUtils.getGson().fromJson(JsonUtils.parseObject(response).toString(),
                    CourseDetailInfoBean.class);
            if (lessonListFragment != null) {
                lessonListFragment.bindCourseDetail(bean);
            }
            if (lessonListFragment != null) {
                lessonListFragment.updateEmptyView();
            }
            selectTab(bean.hasLearnPermission() ? 1 : 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public CourseTabListBean tabListBean;

    /**
     * Scroll callbacks from the tab pages; each one slides the assistant prompt away and schedules
     * its return.
     */
    private void onIntroduceRefresh() {
        hideTeacherAddDelayed();
    }

    private void onPhasedRefresh() {
        hideTeacherAddDelayed();
    }

    private void onPublishRefresh() {
        hideTeacherAddDelayed();
    }

    private void onLessonRefresh() {
        hideTeacherAddDelayed();
    }

    private void onLessonTwoRefresh() {
        hideTeacherAddDelayed();
    }

    private void onJointRefresh() {
        hideTeacherAddDelayed();
    }

    private void onMaterialsRefresh() {
        hideTeacherAddDelayed();
    }

    private void onRecommendRefresh() {
        hideTeacherAddDelayed();
    }

    private void onStudyGuideClick(View v) {
        // Opens a full-screen preview of the study guide image at getStudyGuideUrl.
        ImagePreview.getInstance()
                .setContext(activity)
                .I(false)
                .setImage(courseDetailBean.getStudyGuideUrl())
                .start();
    }

    private void onPlanningViewClick(View v) {
        clickPlanning();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        updateRelationVisibility();
        applyStatusBarPadding();

        RxViewUtils.bindThrottledClick(this::onViewClick, ivRelatin, flyBack, ivToobar, btnConfirm, btnPurchase,
                btnConfirmVip, tvJoinStudy, btnConfirmVip1, mFunctionMore, mFunctionMore1, ivAdd, ivAdd2, ivShare, ivShare2,
                flTeacherAdd, mPublishTaskView, flCoursePlay, ivService, ivService2, btnCommit);

        appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) this::onAppBarOffsetChanged);
        // 允许 AppBarLayout 始终可拖动
        appBar.post(new Runnable() {
            @Override
            public void run() {
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBar.getLayoutParams();
                AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) layoutParams.getBehavior();
                behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                    @Override
                    public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                        return true;
                    }
                });
                // Layout params are set again after the behavior change.
                appBar.setLayoutParams(layoutParams);
            }
        });
        // The error page's retry starts the whole chain again from the module list.
        setReloadListener(this::onRetryLoad);
        setupPageListener();
        loadCourseTabs();
    }

    private void hidePublishGuide(View v) {
        flPublishGuide.setVisibility(View.GONE);
    }

    /**
     * 购买课程
     */
    @Intercept("aop_intercepter_login")
    private void startConfirmOrder() {
        try {
            JoinPoint joinPoint = Factory.makeJP(startConfirmOrderStaticPart, this, this);
            InterceptAspect aspect = InterceptAspect.aspectOf();
            Object[] state = {this, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new DetailFragment$AjcClosure5(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = startConfirmOrderAnnotation;
            if (annotation == null) {
                annotation = DetailFragment.class.getDeclaredMethod("startConfirmOrder").getAnnotation(Intercept.class);
                startConfirmOrderAnnotation = annotation;
            }
            aspect.doInterceptMethod(proceedingJoinPoint, (Intercept) annotation);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * True while the expanded header is shown; onSupportVisible uses it to restore the status bar
     * style.
     */
    public boolean toolbarTopVisible = true;

    /***
     * 根据 AppBarLayout 的偏移切换头部与 toolbar 的显示
     * @param appBarLayout
     * @param verticalOffset
     */
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        try {
            if (!isAdded()) {
                return;
            }
            int[] location = new int[2];
            tab.getLocationInWindow(location);
            if (verticalOffset == 0) {
                toolbarTopVisible = true;
                rly.setVisibility(View.VISIBLE);
                toolbar.setVisibility(View.GONE);
                setStatusBarStyle(true);
            } else if ((location[1] - toolbar.getMeasuredHeight()) > 0
                    && Math.abs(verticalOffset) < appBarLayout.getTotalScrollRange()) {
                if (isAdded()) {
                    toolbarTopVisible = false;
                    toolbar.setVisibility(View.VISIBLE);
                    rly.setVisibility(View.INVISIBLE);
                    float alpha = Math.abs(verticalOffset) / 570.0f * 255;
                    toolbar.setAlpha(alpha);
                    toolbar.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                    setStatusBarStyle(false);
                }
            } else {
                toolbarTopVisible = false;
                rly.setVisibility(View.INVISIBLE);
                toolbar.setVisibility(View.VISIBLE);
                setStatusBarStyle(false);
                toolbar.setAlpha(1f);
                toolbar.setBackgroundColor(Color.argb(255, 255, 255, 255));
            }

            // Any collapse slides the assistant prompt out of the way.
            if (verticalOffset != 0) {
                if (flTeacherAdd.getVisibility() == View.VISIBLE) {
                    hideTeacherAddDelayed();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Callback from the assistant popup; hides the prompt and clears isAddAssist until the next
     * detail load sets it again.
     */
    private Unit hideTeacherAdd() {
        isAddAssist = false;
        if (flTeacherAdd != null) {
            flTeacherAdd.setVisibility(View.GONE);
        }
        return null;
    }

    public final void hideTeacherAddDelayed() {
        // Moves the prompt right by dp_102 at once and restarts a 300 ms timer; repeated calls
        // keep pushing the timer back, so the prompt returns 300 ms after the last scroll.
        flTeacherAdd.setTranslationX(activity.getResources().getDimension(R.dimen.dp_102));
        animHandler.removeMessages(0);
        animHandler.sendEmptyMessageDelayed(0, 300L);
    }

    @Intercept("aop_intercepter_login")
    private void clickPlanning() {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickPlanningStaticPart, this, this);
            InterceptAspect aspect = InterceptAspect.aspectOf();
            Object[] state = {this, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new DetailFragment$AjcClosure7(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = clickPlanningAnnotation;
            if (annotation == null) {
                annotation = DetailFragment.class.getDeclaredMethod("clickPlanning").getAnnotation(Intercept.class);
                clickPlanningAnnotation = annotation;
            }
            aspect.doInterceptMethod(proceedingJoinPoint, (Intercept) annotation);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Callback from the planning popup; opens the planning page through the login intercept.
     */
    public Unit onPlanningResult() {
        clickPlanning();
        return null;
    }

    /**
     * Handles clicks on every view bound in onLazyInitView, matched by identity.
     */
    private void onViewClick(View v) {
        if (v == flyBack || v == ivToobar) {
            // Both the back arrow and the toolbar icon close the page.
            popFragment();
        } else if (v == btnConfirm || v == btnPurchase) {
            if (courseDetailBean != null) {
                MobclickAgentUtils.onEventDetailPageBuyClick(getContext(), courseDetailBean.getName());
            }
            startConfirmOrder();
        } else if (v == tvJoinStudy) {
            joinStudy();
        } else if (v == btnConfirmVip || v == btnConfirmVip1) {
            try {
                // Both member buttons open the membership page with the same source label.
                startFragment(OpenVIPFragment.newInstance("伴读详情-开通会员"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v == ivAdd2 || v == ivAdd || v == flTeacherAdd) {
            if (courseDetailBean != null) {
                // The popup gets the current isAddAssist and calls hideTeacherAdd when it is
                // dismissed.
                assistantPop = new CourseAssistantPOP(getContext(),
                        courseDetailBean.getAssistantDes(),
                        courseDetailBean.getAssistantTitle(),
                        isAddAssist,
                        courseNo,
                        courseDetailBean.getAssistantQrCodeImg(),
                        modeOne,
                        this::hideTeacherAdd);
                assistantPop.showPopupWindow();
            }
        } else if (v == mFunctionMore || v == mFunctionMore1) {
            int[] location = new int[2];
            toolbar.getLocationInWindow(location);
            // The popup is built once and reused. Its detail action opens the book cache list only
            // when isPayed passes, and its other action opens customer service.
            if (functionPop == null) {
                functionPop = new CourseDetailInfoFunctionPOP(activity, new ICourseDetailInfoFunction() {
                    @Override
                    public void showDetail() {
                        if (isPayed()) {
                            if (courseDetailBean != null) {
                                bookCachePop = new BookCacheListPop(activity, courseDetailBean.getCourseNo(), courseDetailBean.getName(),
                                        courseDetailBean.getCoverUrl());
                                bookCachePop.showPopupWindow();
                            }
                        }
                    }

                    @Override
                    public void hideDetail() {
                        IWXAPIUtils.openCustomerService(getContext(), null);
                    }
                });
                functionPop.setBackgroundColor(Color.parseColor("#00000000"));
            }
            if (!functionPop.isShowing()) {
                // Placed below the toolbar, overlapping by dp_6: a toolbar at y 60 and 150 high,
                // with dp_6 at 18 px, gives y 192; x is the toolbar width.
                int clickY = (int) (location[1] + toolbar.getMeasuredHeight() - activity.getResources().getDimension(R.dimen.dp_6));
                functionPop.showPopupWindow(toolbar.getMeasuredWidth(), clickY);
            }
        } else if (v == ivShare || v == ivShare2) {
            share();//分享
        } else if (v == mPublishTaskView) {
            activity.findFragment(RootFragment.class).startFragment(CoursePublishTaskTopicCategoryListFragment.newInstance(courseNo));
        } else if (v == ivRelatin) {
            RelationRootFragment fragment = RelationRootFragment.Companion.newInstance(courseNo);
            activity.startFragment(fragment);
            fragment.setCheckPayed(this);
        } else if (v == flCoursePlay) {
            if (lessonListFragment != null) {
                lessonListFragment.resumePlayback();
            }
        } else if (v == ivService || v == ivService2) {//客服服务
            IWXAPIUtils.openCustomerService(getContext(), null);
        } else if (v == btnCommit) {
            // Jumps to the task page, if one exists, like the planning page's community callback.
            if (tabListBean == null) {
                return;
            }
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                if (pagerAdapter.getItem(i) instanceof CoursePublishTaskWithTopicFragment) {
                    selectTab(i);
                    break;
                }
            }
        }
    }

    /**
     * 加入书架
     */
    @Intercept("aop_intercepter_login")
    private void joinStudy() {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinStudyStaticPart, this, this);
            InterceptAspect aspect = InterceptAspect.aspectOf();
            Object[] state = {this, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new DetailFragment$AjcClosure3(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = joinStudyAnnotation;
            if (annotation == null) {
                annotation = DetailFragment.class.getDeclaredMethod("joinStudy").getAnnotation(Intercept.class);
                joinStudyAnnotation = annotation;
            }
            aspect.doInterceptMethod(proceedingJoinPoint, (Intercept) annotation);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * 课程分享
     */
    @Intercept("aop_intercepter_login")
    private void share() {
        try {
            JoinPoint joinPoint = Factory.makeJP(shareStaticPart, this, this);
            InterceptAspect aspect = InterceptAspect.aspectOf();
            Object[] state = {this, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new DetailFragment$AjcClosure1(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = shareAnnotation;
            if (annotation == null) {
                annotation = DetailFragment.class.getDeclaredMethod("share").getAnnotation(Intercept.class);
                shareAnnotation = annotation;
            }
            aspect.doInterceptMethod(proceedingJoinPoint, (Intercept) annotation);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Static so each type 7 or 8 page's callback binds only its own page; the module id is set on
     * the bean before binding. Parse failures are printed and leave the page empty.
     */
    public static Unit onCourseInfoLoaded2(CourseTabListBean.TabInfo tabInfo, CourseDetailPageLessonListFragment2 fragment, String response) {
        try {
            CourseDetailInfoBean bean = GsonUtils.getGson()
                    .fromJson(JsonUtils.parseObject(response).toString(), CourseDetailInfoBean.class);
            bean.setModuleId(tabInfo.moduleId);
            if (fragment != null) {
                fragment.bindCourseDetail(bean);
            }
            if (fragment != null) {
                fragment.updateEmptyView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public final void setupPageListener() {
        // Registered once in onLazyInitView; it reads pagerAdapter on each call, so it keeps
        // working after setupTabs replaces the adapter.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (pagerAdapter != null) {
                    Fragment pager = pagerAdapter.getItem(position);
                    if (pager instanceof CoursePublishTaskWithTopicFragment) {
                        // The publish button shows on the task page only while the purchase bar is
                        // hidden.
                        mPublishTaskView.setVisibility(rlyBotton.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                    } else {
                        mPublishTaskView.setVisibility(View.GONE);
                    }

                    // The commit button is kept only on an intro page that has an action button,
                    // and only if showCommitButton's conditions hold.
                    if ((pager instanceof CourseIntroduceFragment) && ((CourseIntroduceFragment) pager).hasActionButton) {
                        showCommitButton();
                    } else {
                        btnCommit.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * @return 是否是平板设备
     */
    public boolean isTabletScreen() {
        // True for the large and extra-large screen size classes, since the masked size values
        // increase with screen size.
        return (activity.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    private void onRetryLoad() {
        loadCourseTabs();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        setStatusBarStyle(toolbarTopVisible);
        FloatAudioPlayerViewManager.refreshView(getContext());
        updateBottomMargin();
        visibleStartTime = System.currentTimeMillis();
    }

    public void loadCourseDetail() {
        ((MainPresenter) presenter).loadCourseDetail(courseNo, this::onCourseDetailLoaded);
    }

    public final void loadLessonData() {
        // Skipped when no lesson list page exists; updatePurchaseState then picks the starting tab
        // instead.
        if (lessonListFragment != null) {
            ((MainPresenter) presenter).loadCourseListNew(courseNo, this::onCourseInfoLoaded);//加载课程列表
        }
    }

    public final void loadCourseTabs() {
        // Shows the loading HUD that onCourseDetailLoaded hides; the module result arrives in
        // showMainMessageE.
        showKProgressHUD();
        presenter.loadModules(courseNo, "");
    }

    // 关联入口只对指定课程开放
    public final void updateRelationVisibility() {
        // Needs the "relationSwitch" preference to be "1" and the course number to match one of
        // the two listed; equal tab spacing is turned off while the relation icon shows.
        if (tab == null) {
            return;
        }
        if ("1".equals(SPUtils.getInstance().getString("relationSwitch"))
                && ("1548912074522935296".equals(courseNo) || "1537809393083531264".equals(courseNo))) {
            tab.disableTabSpaceEqual();
            ivRelatin.setVisibility(View.VISIBLE);
        } else {
            tab.setTabSpaceEqual(true);
            ivRelatin.setVisibility(View.GONE);
        }
    }

    public final void selectTab(int index) {
        // Does nothing while the tab strip is unbound; the switch is smooth.
        if (tab != null) {
            tab.switchTab(index, true);
        }
    }

    public final void updateBottomMargin() {
        // Reserves dp_61 under the content while the purchase bar shows, and tells the floating
        // audio player whether it shows.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cdl.getLayoutParams();
        if (rlyBotton.getVisibility() == View.GONE) {
            layoutParams.bottomMargin = 0;
        } else {
            layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dp_61);
        }
        cdl.setLayoutParams(layoutParams);
        FloatAudioPlayerViewManager.refreshMargin(getContext(), rlyBotton.getVisibility() == View.VISIBLE);
    }

    /**
     * 更新播放ICON
     */
    private void updatePlayIcon(int status) {
        if (status == 3) {
            ivCoursePlayIcon.setImageResource(R.mipmap.icon_course_pause);
        } else {
            ivCoursePlayIcon.setImageResource(R.mipmap.icon_course_play);
        }
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        SPUtils.getInstance().remove("lessonsNoUpdate");
        SPUtils.getInstance().remove("seedingRate");
        SPUtils.getInstance().remove("historyLessonsNo");
        RxBus.getBus().unregister(this);
        sourceIsSpecial = false;
        if (teacherAddAnimator != null) {
            teacherAddAnimator.cancel();
        }
        if (animHandler != null) {
            animHandler.removeCallbacksAndMessages(null);
            animHandler = null;
        }
        super.onDestroyView();
    }

    /**
     * Maps each book to a combination entry, with buy status 1 stored as 0 and any other value as
     * 1. An empty list shows a toast instead of the popup.
     */
    public Unit onJointBooksResult(List books) {
        List<JointBean> beans = new ArrayList<>();
        for (Object book1 : books) {
            BookBean book = (BookBean) book1;
            JointBean bean = new JointBean(book.getCourseNo(), book.getBuyStatus() == 1 ? 0 : 1, book.getCourseName(), book.getPrice(), book.getLinePrice());
            beans.add(bean);
        }
        if (beans.isEmpty()) {
            ToastUtils.showShortToast("组合课程为空");
        } else {
            new CourseJointPop(activity, courseNo, beans).showPopupWindow();
        }
        return null;
    }

    // 延时把加好友提示滑回来
    public Handler animHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (flTeacherAdd != null) {
                    float[] floats = new float[]{activity.getResources().getDimension(R.dimen.dp_102), 0};
                    teacherAddAnimator = ObjectAnimatorUtils.INSTANCE.createAnimator(flTeacherAdd, "translationX", 100L, new LinearInterpolator(), floats,
                            () -> null);
                    teacherAddAnimator.start();
                }
            }
        }
    };

    private Unit onPublishTaskNameLoaded(String response) {
        JSONObject object = JsonUtils.parseObject(response);
        if (object != null) {
            // An empty or missing name falls back to "发布"; an unparsable response leaves the label
            // unchanged.
            mPublishTaskView.setText(TextUtils.isEmpty(object.optString("name")) ? "发布" : object.optString("name"));
        }
        return null;
    }

    public static void ajc$preClinit() {
        // Builds one method-execution description per intercepted method; called from the static
        // initializer before any of them can run.
        Factory factory = new Factory("DetailFragment.java", DetailFragment.class);
        shareStaticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "2",
                        "share",
                        "com.welvotia.ui.fragment.home.DetailFragment",
                        "",
                        "",
                        "",
                        "void"),
                491);
        joinStudyStaticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "2",
                        "joinStudy",
                        "com.welvotia.ui.fragment.home.DetailFragment",
                        "",
                        "",
                        "",
                        "void"),
                565);
        startConfirmOrderStaticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "2",
                        "startConfirmOrder",
                        "com.welvotia.ui.fragment.home.DetailFragment",
                        "",
                        "",
                        "",
                        "void"),
                610);
        clickPlanningStaticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "2",
                        "clickPlanning",
                        "com.welvotia.ui.fragment.home.DetailFragment",
                        "",
                        "",
                        "",
                        "void"),
                927);
    }

    /**
     * Body of joinStudy. It returns when the label already reads "已加入书架" or the detail has not
     * loaded. A response carrying Config.okCode marks the course as learning, updates the label
     * and reports the shelf add. The outer catch covers only starting the request, not the
     * callback.
     */
    public static final void doJoinStudy(DetailFragment detailFragment, JoinPoint joinPoint) {
        try {
            if (TextUtils.equals(detailFragment.tvJoinStudy.getText().toString(), "已加入书架") || detailFragment.courseDetailBean == null) {
                return;
            }
            detailFragment.presenter.addCourseHistory(detailFragment.courseNo, new Consumer<String>() {
                @Override
                public void accept(String response) throws Exception {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt(Config.codeKey) == Config.okCode) {
                        detailFragment.courseDetailBean.setLearning(1);
                        detailFragment.tvJoinStudy.setText("已加入书架");
                        SYDSAgentUtils.INSTANCE.reportWithBusinessNo("APP_shelf_add", detailFragment.courseNo, new HashMap<>());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Body of share. It asks for playbill templates with type 2 and the current vipType, and shows
     * the share popup when the response parses. The share click is reported straight away, before
     * any response arrives.
     */
    public static final void doShare(DetailFragment detailFragment, JoinPoint joinPoint) {
        ((MainPresenter) detailFragment.presenter).loadPlaybill(detailFragment.courseNo, 2, detailFragment.vipType, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String response) {
                JSONObject object = JsonUtils.parseObject(response);
                // An unparsable response or a null bean shows no popup.
                if (object == null) {
                    return null;
                }
                FissionModel.FissionBean fissionBean = GsonUtils.fromJson(object.toString(), FissionModel.FissionBean.class);
                if (fissionBean == null) {
                    return null;
                }
                FissionSharePOP pop = new FissionSharePOP(detailFragment.activity, "course", fissionBean.getTemplates(), fissionBean.isAgent(), fissionBean.getRegisterDay(), this::requestFissionShare);
                pop.showPopupWindow();
                return null;
            }

            // Called by the share popup with the shared URL; reports it as task 24 and ignores the
            // result.
            private Unit requestFissionShare(String url) {
                ((MainPresenter) detailFragment.presenter).completeTask(24, url, 0L, result -> null);
                return null;
            }
        });
        SYDSAgentUtils.INSTANCE.reportWithBusinessNo("APP_detailPage_forward", detailFragment.courseNo, new HashMap<>());
    }

    /**
     * Body of startConfirmOrder. Combination courses fetch their book list and show the
     * combination popup. Free courses go to the pay-loading page with price "0" when the price
     * label reads "免费", otherwise with the label text. Other courses open the order confirmation
     * page. Before the detail loads, the null bean makes getJoint throw; the catch prints it and
     * nothing opens.
     */
    public static final void doStartConfirmOrder(DetailFragment detailFragment, JoinPoint joinPoint) {
        try {
            if (detailFragment.courseDetailBean.getJoint() == 1) { //课程组合
                if (detailFragment.jointListFragment != null) {
                    detailFragment.jointListFragment.getJointList(detailFragment.courseNo, detailFragment::onJointBooksResult);
                }
            } else {
                if (detailFragment.courseDetailBean != null && detailFragment.courseDetailBean.isFreeCourse()) {
                    detailFragment.startFragment(PayLoadingFragment.newInstance(detailFragment.courseNo, TextUtils.equals("免费", detailFragment.tvPrice.getText().toString()) ? "0" : detailFragment.tvPrice.getText().toString(), "1", "0"));
                } else {
                    detailFragment.startFragment(ConfirmFragment.newInstance(detailFragment.courseNo));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 不声明受检异常直接抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    /**
     * 子页面滚动回调
     */
    public interface OnScrollIngListener {
        void onScrolling();
    }

}
