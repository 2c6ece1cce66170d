/*
 * Records user actions in the app as analytics events through the Umeng MobclickAgent API. Each
 * public onEvent method carries the @Async annotation and passes its arguments, with a null join
 * point, to a matching static body method. The body builds a fresh HashMap of attributes and sends
 * it with a fixed event ID to MobclickAgent.onEventObject. Several bodies add the member status
 * read from UserSPUtils, and the two video error reports add the current user number from
 * getUserNo2. The class keeps no fields, so calls share no state and need no order; every event
 * body catches Exception, so a failed event is dropped and never thrown to the caller.
 */
package com.welvotia.util;

import android.content.Context;
import android.text.TextUtils;

import cn.com.superLei.aoparms.annotation.Async;

import com.blankj.utilcode.util.LogUtils;
import com.dy.common.model.user.UserInfo;
import com.dy.common.util.UserSPUtils;
import com.welvotia.MyApplication;
import com.welvotia.bean.CourseDetailInfoBean;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.json.JSONObject;

/**
 * Has only static methods and no fields, so each method works from its arguments and the stores it
 * reads.
 */
public class MobclickAgentUtils {
    /**
     * Generic entry point: the caller chooses both the event ID and the attribute map, and unlike
     * the named wrappers there is no separate body method.
     */
    @Async
    public static void onEvent(final Context context, final String eventID, final Map<String, Object> map) {
        try {
            // extraFinal keeps the caller's map and is replaced only when that map is null, so a
            // non-null map is sent exactly as given, even when it is empty.
            Map<String, Object> extraFinal = map;
            if (map == null) {
                // A null map becomes a one-entry map, so the event still carries an attribute;
                // onEvent(ctx, "x", null) sends event x with {btn_click=1}.
                extraFinal = new HashMap<>();
                extraFinal.put("btn_click","1");
            }
            // A null context falls back to MyApplication.getOrCreateInstance(). The body methods
            // below have no such fallback and pass their context to MobclickAgent unchanged.
            MobclickAgent.onEventObject(context == null ? MyApplication.getOrCreateInstance() : context, eventID, extraFinal);
        } catch (Exception e) {
            // Any Exception from building or sending the event is logged through LogUtils and
            // swallowed, so the caller never sees a failure.
            LogUtils.e(e);
        }
    }

    /**
     * 精品试听播放
     * @param name 课程名字
     * @param id 课程编码
     * @param type 精品课/会员课
     * @param source 课程的来源
     */
    @Async(bindUntilEvent = false)
    public static void onEventObjectStayTime(final Context context, final String source, final String name, final String id, final long time, final String type){
        // This wrapper alone sets bindUntilEvent to false on its @Async annotation; all the others
        // use the default. Its arguments reach clickPlayAudio in the same order: source, name, id,
        // time, type.
        clickPlayAudio(context, source, name, id, time, type, null);
    }


    /**
     * 课程开通VIP
     */
    @Async
    public static void onEventObjectOpenVip(final Context context, final String courseNo, final String source){
        // clickCourseOpenVip sends the course number under the key ID, next to source.
        clickCourseOpenVip(context, courseNo, source, null);
    }

    /**
     * 进入VIP页面
     */
    @Async
    public static void onEventObjectStartOpenVip(final Context context, final String source, final String state){
        // source and state reach clickVipDetail in the order they arrive here.
        clickVipDetail(context, source, state, null);
    }

    /**
     * 点击开通VIP按钮
     */
    @Async
    public static void onEventObjectOpenVipClickButton(final Context context, final String state){
        clickOpenVip(context, state, null);
    }

    /**
     *  选择商品，进入订单详情页
     * @param type 商品类型：会员课/精品课
     * @param id  商品编码
     * @param source   进入详情入口
     * @param name    商品名称
     */
    @Async
    public static void onEventObjectOrderPay(final Context context, final String type, final String id,final String source,final String name){
        // clickOrderDetailPay stores these four values under the keys type, ID, source and name.
        clickOrderDetailPay(context, type, id, source, name, null);
    }

    /**
     * 购买成功界面
     */
    @Async
    public static void onEventObjectPaySuccess(final Context context, final String source, final String name, final String id){
        recordPaySuccess(context, source, name, id, null);
    }

    /**
     * 共读banner点击
     * @param id banner的id
     * @param name banner的标题
     */
    @Async
    public static void onEventTogetherReadBannerClick(final Context context,final String id, final String name, final String tab){
        // The id is sent under banner_id and the name under name, together with the tab.
        clickTogetherReadBanner(context, id, name, tab, null);
    }

    /**
     *  进入课程详情页
     */
    @Async
    public static void onEventObjectDetail(final Context context, final String source,CourseDetailInfoBean courseDetailInfoBean){
        // The bean must not be null. clickCourseDetail calls its methods, so a null bean ends in a
        // caught NullPointerException and no event is sent.
        clickCourseDetail(context, source, courseDetailInfoBean, null);
    }

    /**
     * JSON overload of the course-buy event. Both overloads send click_course_buy with the same
     * four keys; this one reads courseNo and name from the JSON object.
     */
    @Async
    public static void onEventObjectBuy(final Context context, final String type, final String source, final JSONObject courseJson){
        clickCourseBuyJson(context, type, source, courseJson, null);
    }

    /**
     * Bean overload. ID and name come from the bean's courseNo and name fields.
     */
    @Async
    public static void onEventObjectBuy(final Context context, final String type, final String source, final CourseDetailInfoBean courseDetailInfoBean){
        clickCourseBuyInfo(context, type, source, courseDetailInfoBean, null);
    }

    @Async
    public static void onEventCourseDetailShareClick(final Context context, final String courseName){
        // The share, directory and customer-service events each send only course_name.
        clickCourseForward(context, courseName, null);
    }


    @Async
    public static void onEventCourseDetailDirectoryClick(final Context context, final String courseName){
        clickCourseDirectory(context, courseName, null);
    }

    @Async
    public static void onEventCourseDetailCustomerServiceClick(final Context context, final String courseName){
        clickCourseCustomerService(context, courseName, null);
    }
    /**
     *  播放出错上报
     * @param errorCode 错误码
     * @param errorCore 错误反馈核心
     */
    @Async
    public static void onEventAliYunPlayError(final Context context, final String errorCode, final String errorCore){
        // Both values are strings and are sent under keys of the same names. The video error
        // reports below take an int code instead.
        reportErrorInformation(context, errorCode, errorCore, null);
    }

    /**
     *   弹出付费弹窗
     * @param courseName
     */
    @Async
    public static void onEventPayDialogShow(final Context context, final String courseName){
        // The body adds a fixed toast_name beside the course name.
        ejectPayToast(context, courseName, null);
    }

    /**
     * 付费弹窗-确认
     * @param courseName
     */
    @Async
    public static void onEventPayDialogConfirmClick(final Context context, final String courseName){
        // The body adds a fixed btn_name for the confirm button.
        clickToastPay(context, courseName, null);
    }

    /**
     * 点击投屏
     * @param courseName
     */
    @Async
    public static void onEventCastClick(final Context context, final String courseName){
        // The body adds a fixed btn_name for the screencast button.
        clickVideoScreencast(context, courseName, null);
    }

    /**
     * 课程详情页，点击“加入专属小书童”
     */
    @Async
    public static void onEventCourseDetailAddAssistantEnterClick(final Context context, final String courseName){
        // Sends the course name together with the member status read when the event is built.
        clickCourseAssistant(context, courseName, null);
    }

    @Async
    public static void onEventVipDetailPageAddAssistantEnterClick(final Context context){
        // Only the context is needed; the body adds a fixed button label and the member status.
        clickVipPageAssistant(context, null);
    }

    @Async
    public static void onEventDouYinOrderSwitchAccount(final Context context){
        // The body sends a fixed btn_name and the member status under click_Switchaccount.
        clickSwitchAccount(context, null);
    }
    /**
     * 停留在VIP页面时间
     */
    @Async
    public static void onEventOpenVipPageStayDuration(final Context context, int duration){
        // The int duration is stored unconverted under event_duration, so the attribute is an
        // Integer. clickPlayAudio, by contrast, turns its time into a String.
        stayVipPage(context, duration, null);
    }


    @Async
    public static void onEventDetailPageStayDuration(final Context context, final String courseName, int duration){
        // The detail-tab, audio and video stay-duration events share the keys course_name,
        // event_duration and is_vip, and differ only in event ID.
        stayCourseDetailTab(context, courseName, duration, null);
    }

    @Async
    public static void onEventDetailPageAddBookShelf(final Context context, final String courseName){
        // Sends only course_name under the bookshelf event of the course page.
        clickCourseBookshelf(context, courseName, null);
    }

    @Async
    public static void onEventDetailPageOpenVipClick(final Context context, final String courseName){
        // The body adds a fixed button label and the member status.
        clickCoursePageOpenVip(context, courseName, null);
    }

    @Async
    public static void onEventDetailPageBuyClick(final Context context, final String courseName){
        // The body adds a fixed button label and the member status.
        clickCoursePageBuyNow(context, courseName, null);
    }



    @Async
    public static void onEventAudioPlayDuration(final Context context, final String courseName, int duration){
        // Same keys as the detail-tab duration; only the event ID differs.
        stayCourseAudioDuration(context, courseName, duration, null);
    }

    @Async
    public static void onEventBookShelfPlayClick(final Context context, final String courseName){
        // The body adds a fixed play label and the member status.
        clickBookshelfPlayVideo(context, courseName, null);
    }

    @Async
    public static void onEventBookShelfLookDetailClick(final Context context, final String courseName){
        // The body sends course_name and the member status.
        clickBookshelfCourse(context, courseName, null);
    }

    @Async
    public static void onEventVideoPlayDuration(final Context context, final String courseName, int duration){
        // Same keys as the other stay durations, under the video event ID.
        stayCourseVideoDuration(context, courseName, duration, null);
    }

    //首页的搜索栏点击
    @Async
    public static void onEventSearchBarCLick(final Context context){
        // The search bar event has no data of its own, so the body sends a fixed bar_click of "1".
        clickHomeSearchBar(context, null);
    }

    //首页的banner点击
    @Async
    public static void onEventRecommednBannerCLick(final Context context,final String title,final String id){
        // title and id arrive in the order the body expects them, as banner_name then banner_id.
        clickRecommendBanner(context, title, id, null);
    }

    //首页vip入口点击
    @Async
    public static void onEventReadVipButtonCLick(final Context context, final String vip_type){
        // vip_type is sent under a key of the same name.
        clickHomeVipBar(context, vip_type, null);
    }

    //进入vip页面，点击tab切换
    @Async
    public static void onEventReadVipTabSlid(final Context context, final String tabName){
        // The tab name ends up under the key column_name.
        slideHomeVipColumn(context, tabName, null);
    }

    @Async
    public static void onEventHomeTabSlid(final Context context, final String tabName){
        // The tab name is sent under btn_name.
        clickHomeTabButton(context, tabName, null);
    }

    //如果视频播放过程中出现异常
    @Async
    public static void onEventAttachVideoPlayError(final Context context, int errorCode){
        // The int code is turned into two attributes: the plain code and the code joined to the
        // user number.
        reportAttachVideoPlayError(context, errorCode, null);
    }

    //如果视频播放过程中出现异常
    @Async
    public static void onEventFreeVideoPlayError(final Context context, int errorCode){
        // Builds the same two attributes as the attached-video report, under a different event ID.
        reportFreeVideoPlayError(context, errorCode, null);
    }


    // Event bodies; the join point argument is not used.

    /**
     * 课程详情页停留时长
     * @param courseName 课程名
     * @param time 停留时间
     */
    public static final void stayCourseDetailTab(final Context context, final String courseName, int time,JoinPoint joinPoint) {
        try {
            // Each call gets a new map, so no attribute carries over between events or between
            // threads.
            Map<String, Object> map = new HashMap<>();
            map.put("course_name", courseName);
            map.put("event_duration", time);
            // is_vip comes from UserSPUtils.getMemberStatus at send time, so it reflects
            // membership when the event is reported, not when the stay began.
            map.put("is_vip", UserSPUtils.getMemberStatus(context));
            // A null context reaches MobclickAgent as it is, since this body has no application
            // fallback.
            MobclickAgent.onEventObject(context, "stay_course_page_tab_Detail", map);
        } catch (Exception e) {
            // The failure is both printed and logged, and the event is lost.
            e.printStackTrace();
            LogUtils.e(e);
        }
    }

    /**
     * 课程视频停留时长
     * @param courseName 课程名
     * @param time 停留时间
     */
    public static final void stayCourseVideoDuration(final Context context, final String courseName, int time,JoinPoint joinPoint) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("course_name", courseName);
            map.put("event_duration", time);
            map.put("is_vip", UserSPUtils.getMemberStatus(context));
            // The event ID is the only difference from stayCourseDetailTab and
            // stayCourseAudioDuration.
            MobclickAgent.onEventObject(context, "stay_course_content_video", map);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e);
        }
    }

    /**
     * 视频播放页的投屏按钮
     * @param courseName 课程名
     */
    public static final void clickVideoScreencast(final Context context, final String courseName,JoinPoint joinPoint) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("course_name", courseName);
            // A fixed button label goes with the course name, so each report names the control
            // that was pressed.
            map.put("btn_name", "投屏");
            MobclickAgent.onEventObject(context, "click_video_btn_screencast", map);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e);
        }
    }

    /**
     * 课程音频停留时长
     * @param courseName 课程名
     * @param time 停留时间
     */
    public static final void stayCourseAudioDuration(final Context context, final String courseName, int time,JoinPoint joinPoint) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("course_name", courseName);
            map.put("event_duration", time);
            map.put("is_vip", UserSPUtils.getMemberStatus(context));
            // Same three keys as the other stay-duration bodies.
            MobclickAgent.onEventObject(context, "stay_course_content_audio", map);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e);
        }
    }

    /**
     * 书架点击课程
     * @param courseName 课程名
     */
    public static final void clickBookshelfCourse(final Context context, final String courseName,JoinPoint joinPoint) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("course_name", courseName);
            map.put("is_vip", UserSPUtils.getMemberStatus(context));
            // No button label here, unlike the bookshelf play event.
            MobclickAgent.onEventObject(context, "click_bookshelf_course", map);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e);
        }
    }

    /**
     * 书架点击PlayVideo
     * @param courseName 课程名
     */
    public static final void clickBookshelfPlayVideo(final Context context, final String courseName,JoinPoint joinPoint) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("course_name", courseName);
            map.put("btn_name", "播放");
            map.put("is_vip", UserSPUtils.getMemberStatus(context));
            // Uses the same course_name and is_vip keys as clickBookshelfCourse, plus a fixed
            // label.
            MobclickAgent.onEventObject(context, "click_bookshelf_btn_PlayVideo", map);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e);
        }
    }

    /**
     * 开通VIP点击按钮
     * @param state state
     */
    public static final void clickOpenVip(final Context context, final String state,JoinPoint joinPoint) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("state", state);
            // state is passed through unchanged and is the only attribute.
            MobclickAgent.onEventObject(context, "click_open_vip", map);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e);
        }
    }

    /**
     * 开通VIP点击按钮
     * @param id  ID
     * @param source source
     */
    public static final void clickCourseOpenVip(final Context context, final String id,final  String source,JoinPoint joinPoint) {
        try {
            Map<String, Object> map = new HashMap<>();
            // The key ID is in capitals, as in the other purchase and course events.
            map.put("ID", id);
            map.put("source", source);
            MobclickAgent.onEventObject(context, "click_course_open_vip", map);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e);
        }
    }

    /**
     *  选择商品，进入订单详情页
     * @param type 商品类型：会员课/精品课
     * @param ID  商品编码
     * @param source   进入详情入口
     * @param name    商品名称
     */
    public static final void clickOrderDetailPay(final Context context, final String type, final String ID, final String source, final String name,JoinPoint joinPoint) {
        try {
            Map<String, Object> map = new HashMap<>();
            // These four keys match click_course_buy and record_pay_success, so the purchase steps
            // can be matched by ID and name.
            map.put("type", type);
            map.put("source", source);
            map.put("ID", ID);
            map.put("name", name);
            MobclickAgent.onEventObject(context, "click_order_detail_pay", map);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e);
        }
    }

    /**
     * 购买成功界面
     * @param source source
     * @param name name
     * @param ID ID
     */
    public static final void recordPaySuccess(final Context context, final String source, final String name,final String ID,JoinPoint joinPoint) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("source", source);
            map.put("name", name);
            map.put("ID", ID);
            // Sends source, name and ID unchanged; a null argument is put into the map as a null
            // value.
            MobclickAgent.onEventObject(context, "record_pay_success", map);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e);
        }
    }

    /**
     *
     * @param type type 精品课/会员课
     * @param source source 课程的来源
     * @param courseDetailInfoBean 属性
     */
    public static final void clickCourseBuyInfo(final Context context, final String type, final String source, final CourseDetailInfoBean courseDetailInfoBean,JoinPoint joinPoint) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("type", type);
            // A null bean throws here, before anything is sent, and the catch below drops the
            // event.
            map.put("ID", courseDetailInfoBean.courseNo);
            map.put("source", source);
            map.put("name", courseDetailInfoBean.name);
            MobclickAgent.onEventObject(context, "click_course_buy", map);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e);
        }
    }

    /**
     *
     * @param type type 精品课/会员课
     * @param source source 课程的来源
     * @param courseJson 属性
     */
    public static final void clickCourseBuyJson(final Context context, final String type, final String source, final JSONObject courseJson,JoinPoint joinPoint) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("type", type);
            // JSONObject.getString throws JSONException when the key is missing, so JSON without
            // courseNo or name sends no event; the catch handles it.
            map.put("ID", courseJson.getString("courseNo"));
            map.put("source", source);
            map.put("name", courseJson.getString("name"));
            MobclickAgent.onEventObject(context, "click_course_buy", map);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e);
        }
    }

    /**
     * 进入课程详情页
     * @param source  source
     * @param courseDetailInfoBean  courseDetailInfoBean
     */
    public static final void clickCourseDetail(final Context context, final String source, final CourseDetailInfoBean courseDetailInfoBean,JoinPoint joinPoint) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("source", source);
            // The bean's flags pick fixed labels: isVipCourse() true gives "会员课" and false gives
            // "精品课".
            map.put("type", courseDetailInfoBean.isVipCourse() ? "会员课" : "精品课");
            // isPayed() true gives "有权益（已购买）" and false gives "无权益（未购买）".
            map.put("state", courseDetailInfoBean.isPayed() ? "有权益（已购买）" : "无权益（未购买）");
            map.put("ID", courseDetailInfoBean.courseNo);
            map.put("name", courseDetailInfoBean.name);
            MobclickAgent.onEventObject(context, "click_course_detail", map);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e);
        }
    }

    /**
     * 进入VIP页面
     * @param state state
     */
    public static final void clickVipDetail(final Context context, final String source,final String state,JoinPoint joinPoint) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("source", source);
            map.put("state", state);
            // source and state are sent unchanged, with no default for empty values.
            MobclickAgent.onEventObject(context, "click_vip_detail", map);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e);
        }
    }

    /**
     * 精品试听播放
     * @param type type
     * @param ID  ID
     * @param name 名称
     * @param time 时间
     * @param source source
     */
    public static final void clickPlayAudio(final Context context, final String source,final String name,final String ID, final long time,final String type,JoinPoint joinPoint) {
        try {
            Map<String, Object> map = new HashMap<>();
            // TextUtils.isEmpty is true for both null and "", so either becomes "其他"; any other
            // source is kept.
            map.put("source", TextUtils.isEmpty(source) ? "其他" : source);
            map.put("name", name);
            map.put("ID", ID);
            // The long time is sent as text: 1500L gives "1500".
            map.put("time", String.valueOf(time));
            map.put("type", type);
            MobclickAgent.onEventObject(context, "click_play_audio", map);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e);
        }
    }

    /**
     * 停留在VIP页面时间
     */
    public static final void stayVipPage(final Context context, int time,JoinPoint joinPoint) {
        try {
            Map<String, Object> map = new HashMap<>();
            // The only stay event without a course name: duration and member status only.
            map.put("event_duration", time);
            map.put("is_vip", UserSPUtils.getMemberStatus(context));
            MobclickAgent.onEventObject(context, "stay_page_vip", map);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e);
        }
    }


    /**
     * 付费弹窗的确认按钮
     * @param courseName courseName
     */
    public static final void clickToastPay(final Context context, final String courseName,JoinPoint joinPoint) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("course_name", courseName);
            map.put("btn_name", "确认");
            // The fixed label sets this event apart from the dialog-shown event, which sends
            // toast_name instead.
            MobclickAgent.onEventObject(context, "click_btn_toast_pay", map);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e);
        }
    }

    /**
     * 弹出付费弹窗
     * @param courseName courseName
     */
    public static final void ejectPayToast(final Context context, final String courseName,JoinPoint joinPoint) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("course_name", courseName);
            // The dialog name is fixed, so all pay-dialog displays report the same toast_name.
            map.put("toast_name", "付费弹窗");
            MobclickAgent.onEventObject(context, "eject_toast_pay", map);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e);
        }
    }

    /**
     *  点击首页vip入口
     * @param vip_type  vip type
     */
    public static final void clickHomeVipBar(final Context context, final String vip_type,JoinPoint joinPoint) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("vip_type", vip_type);
            // This body and the next few home-page bodies only print the stack trace; they do not
            // call LogUtils.
            MobclickAgent.onEventObject(context, "homePage_vip_idBar_click", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Reports a tab change on the VIP page. The parameter is named vip_type, but its value is sent
     * under column_name.
     */
    public static final void slideHomeVipColumn(final Context context, String vip_type,JoinPoint joinPoint) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("column_name", vip_type);
            MobclickAgent.onEventObject(context, "homePage_vip_column_slid", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 首页banner的点击率
     * @param banner_name  banner_name
     * @param banner_id banner_id
     */
    public static final void clickRecommendBanner(final Context context, final String banner_name, final String banner_id,JoinPoint joinPoint) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("banner_name", banner_name);
            map.put("banner_id", banner_id);
            // Name and ID are sent as given, with no default.
            MobclickAgent.onEventObject(context, "homePage_recommend_banner_click", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 首页搜索栏点击
     */
    public static final void clickHomeSearchBar(final Context context,JoinPoint joinPoint) {
        try {
            Map<String, Object> map = new HashMap<>();
            // The constant "1" is the only attribute, so each call counts one click.
            map.put("bar_click", "1");
            MobclickAgent.onEventObject(context, "homePage_search_bar_click", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 共读模块点击按钮
     * @param id  id
     * @param name banner的标题
     */
    public static final void clickTogetherReadBanner(final Context context, final String id,final String name, String tab,JoinPoint joinPoint) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("name", name);
            map.put("banner_id", id);
            // tab is sent unchanged beside the banner id and name.
            map.put("tab", tab);
            MobclickAgent.onEventObject(context, "homePage_together_read_banner_click", map);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e);
        }
    }



    /**
     * 进入课程详情/点击“加入专属小书童”
     */
    public static final void clickCourseAssistant(final Context context,String courseName,JoinPoint joinPoint) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("course_name", courseName);
            map.put("is_vip", UserSPUtils.getMemberStatus(context));
            // Course name plus member status, under the course-page assistant event.
            MobclickAgent.onEventObject(context, "course_coursePage_assistant_click", map);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e);
        }
    }

    /**
     * VIP页面点击“专属小书童”
     */
    public static final void clickVipPageAssistant(final Context context,JoinPoint joinPoint) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("btn_name", "专属小书童");
            // A fixed label plus member status; there is no course here.
            map.put("is_vip", UserSPUtils.getMemberStatus(context));
            MobclickAgent.onEventObject(context, "click_vip_page_btn_assistant", map);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e);
        }
    }


    /**
     * 进入课程详情--客服图标
     */
    public static final void clickCourseCustomerService(final Context context,final String courseName,JoinPoint joinPoint) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("course_name", courseName);
            // Only course_name is sent, with no member status.
            MobclickAgent.onEventObject(context, "course_coursePage_customer_click", map);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e);
        }
    }


    /**
     * 进入课程详情--目录
     */
    public static final void clickCourseDirectory(final Context context,String courseName,JoinPoint joinPoint) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("course_name", courseName);
            // Only course_name is sent, under the directory event.
            MobclickAgent.onEventObject(context, "course_coursePage_directory_click", map);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e);
        }
    }

    /**
     * 进入课程详情/点击“分享”按钮
     */
    public static final void clickCourseForward(final Context context,String courseName,JoinPoint joinPoint) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("course_name", courseName);
            // Only course_name is sent, under the forward event.
            MobclickAgent.onEventObject(context, "course_coursePage_forward_click", map);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e);
        }
    }

    /**
     * 进入课程详情/点击“我的书架”按钮
     */
    public static final void clickCourseBookshelf(final Context context,String courseName,JoinPoint joinPoint) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("course_name", courseName);
            // Only course_name is sent, under the bookshelf event.
            MobclickAgent.onEventObject(context, "course_coursePage_bookshelf_click", map);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e);
        }
    }

    /**
     * 课程/点击“立即购买”按钮
     */
    public static final void clickCoursePageBuyNow(final Context context,String courseName,JoinPoint joinPoint) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("course_name", courseName);
            map.put("btn_name", "立即购买");
            map.put("is_vip", UserSPUtils.getMemberStatus(context));
            // Same keys as the open-VIP button event; only the label and event ID differ.
            MobclickAgent.onEventObject(context, "click_course_page_btn_BuyNow", map);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e);
        }
    }

    /**
     * 课程/点击“开通会员免费听”按钮
     */
    public static final void clickCoursePageOpenVip(final Context context,String courseName,JoinPoint joinPoint) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("course_name", courseName);
            map.put("btn_name", "开通会员免费听");
            map.put("is_vip", UserSPUtils.getMemberStatus(context));
            // Same keys as the buy-now button event; only the label and event ID differ.
            MobclickAgent.onEventObject(context, "click_course_page_btn_OpenVip", map);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e);
        }
    }

    /**
     * 点击切换账号
     */
    public static final void clickSwitchAccount(final Context context,JoinPoint joinPoint) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("btn_name", "切换账号");
            map.put("is_vip", UserSPUtils.getMemberStatus(context));
            // A fixed label and member status, under click_Switchaccount.
            MobclickAgent.onEventObject(context, "click_Switchaccount", map);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e);
        }
    }

    /**
     * 当前用户编号，取不到时返回空串
     */
    public static String getUserNo2(final Context context) {
        // The user info, its token result and the user number must all be present. A null at any
        // step, or an empty number, falls through to the empty-string return below.
        UserInfo userInfo = UserSPUtils.getInstance().getUserInfo(context);
        if (userInfo != null && userInfo.getUserTokenResult() != null && !TextUtils.isEmpty(userInfo.getUserTokenResult().getUserNo())){
            // The token result is read a second time here instead of being kept in a local
            // variable.
            return userInfo.getUserTokenResult().getUserNo();
        }
        // Never returns null, so callers can join the result with "+" without a null check.
        return "";
    }

    /**
     * Reports a free-video playback error: the code as text and the code joined to the current
     * user number.
     */
    public static final void reportFreeVideoPlayError(final Context context, int errorCode,JoinPoint joinPoint) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("error_code", String.valueOf(errorCode));
            // Example: errorCode -38 with user number "U100" gives error_code "-38" and
            // error_code_id "-38_U100".
            map.put("error_code_id", errorCode + "_" + getUserNo2(context));
            MobclickAgent.onEventObject(context, "Report_error_free_video_play", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same two attributes as reportFreeVideoPlayError, under the attached-video event ID.
     */
    public static final void reportAttachVideoPlayError(final Context context, int errorCode,JoinPoint joinPoint) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("error_code", String.valueOf(errorCode));
            map.put("error_code_id", errorCode + "_" + getUserNo2(context));
            // Exceptions, including any from getUserNo2, are caught below and only printed.
            MobclickAgent.onEventObject(context, "Report_error_attach_video_play", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 首页tab切换
     * @param btnName tab按钮的名字
     */
    public static final void clickHomeTabButton(final Context context, final String btnName,JoinPoint joinPoint) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("btn_name", btnName);
            // The tab's button name is the only attribute.
            MobclickAgent.onEventObject(context, "homePage_tab_btn_click", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 课程出错上报
     * @param errorCode 错误码
     * @param errorCore 类型
     */
    public static final void reportErrorInformation(final Context context, final String errorCode, final String errorCore,JoinPoint joinPoint) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("errorCode", errorCode);
            map.put("errorCore", errorCore);
            // Both values are sent as given; a failure is only printed, not logged through
            // LogUtils.
            MobclickAgent.onEventObject(context, "Report_error_information", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
