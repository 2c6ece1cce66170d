/*
 * Routes the app's navigation requests: a string type code, a deep link URI or a course id is
 * turned into a fragment opened on the current activity, an external intent, or a request that
 * launches a mini program through the WeChat open SDK. jumpByTypeWithPath is the central
 * dispatcher; jumpByType and the deep-link host "jiguang" both feed into it. Two flows make a
 * network request first and act on its result: the mini-program booking flow and playCourse. Most
 * targets need the context to be a MainActivity (or a MvpBaseActivity for deep links), because
 * they start fragments on that activity's stack.
 */
package com.welvotia.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.dy.common.base.activity.BaseYoKeyWordActivity;
import com.dy.common.base.activity.MvpBaseActivity;
import com.dy.common.fragment.BaseMainFragment;
import com.dy.common.fragment.webview.H5DetailFragment;
import com.dy.common.interfase.ServerApi;
import com.dy.common.util.JsonUtils;
import com.dy.common.util.MapParamsUtils;
import com.dy.common.util.RxBus;
import com.dy.common.util.ToastUtils;
import com.dy.common.util.TransformerUtils;
import com.dy.common.util.UrlConfigString;
import com.dy.common.util.UserSPUtils;
import com.welvotia.MyApplication;
import com.welvotia.activity.MainActivity;
import com.welvotia.activity.SplashActivity;
import com.welvotia.activity.manager.FloatAudioPlayerViewManager;
import com.welvotia.ui.fragment.Mine.DesTextFragment;
import com.welvotia.ui.fragment.Mine.coupon.MyCouponFragment;
import com.welvotia.ui.fragment.Mine.order.OrderDetailFragment;
import com.welvotia.ui.fragment.Mine.vip.OpenVIPFragment;
import com.welvotia.ui.fragment.home.DetailFragment;
import com.welvotia.ui.fragment.home.home.HomeFragment;
import com.welvotia.ui.fragment.root.RootFragment;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JumpUtils {
    /**
     * Log tag used by the deep-link parsing and handling methods.
     */
    public static final String TAG = "JumpUtils";

    //回到首页并重置首页
    public static void jumpToHomeAndReset(MvpBaseActivity activity) {
        // Switches the root to tab 0, moves the home page's inner tab to 0, then pops back to
        // RootFragment. Returns early if there is no activity or no RootFragment on its stack.
        if (activity == null) {
            return;
        }
        RootFragment rootFragment = activity.findFragment(RootFragment.class);
        if (rootFragment == null) {
            return;
        }
        rootFragment.setCurrentTab(0);
        // Assumes slot 0 of the root holds a BaseMainFragment. If no HomeFragment is found inside
        // it, only the root tab and the back stack are reset.
        BaseMainFragment baseMainFragment = (BaseMainFragment) rootFragment.fragments[0];
        HomeFragment homeFragment = (HomeFragment) baseMainFragment.findChildFragment(HomeFragment.class);
        if (homeFragment != null) {
            homeFragment.selectTab(0);
        }

        boolean isHide = false;
        activity.popToFragment(RootFragment.class, isHide);
    }

    public static void jumpByType(Context context, String courseType, String text, String title, String activityName) {
        // Passes an empty mini-program path prefix, so a type "5" jump sends only the
        // "?channeler=...&from=Android" query as the path.
        jumpByTypeWithPath(context, courseType, text, "", title, activityName);
    }

    public static void jumpByTypeWithPath(Context context, String courseType, String text, String miniAppLinkText, String title, String activityName) {
        // courseType is a string code from "1" to "9"; any other value, or a code whose branch
        // needs a MainActivity when the context is not one, does nothing. The meaning of text
        // depends on the type: a course id, an H5 URL, HTML content, a mini-program user name, a
        // deep link URI or an order id.
        if (context == null) return;
        if ("1".equals(courseType) && context instanceof MainActivity) {
            if (TextUtils.isEmpty(activityName)) {
                // With no activityName the detail page opens without a source label.
                DetailFragment.showDetailInRoot((MainActivity) context, text);
            } else {
                DetailFragment.showDetailInRootWithSource((MainActivity) context, text, activityName);
            }
        } else if ("2".equals(courseType) && context instanceof MainActivity) {//进入H5
            // Hides the floating audio player before the H5 page covers the screen.
            FloatAudioPlayerViewManager.hideView();
            H5DetailFragment h5DetailFragment = H5DetailFragment.newInstance(text, title);
            ((MainActivity) context).supportDelegate.start(h5DetailFragment, 1);
        } else if ("3".equals(courseType) && context instanceof MainActivity) {//进入文本页
            DesTextFragment desTextFragment = DesTextFragment.newInstance(title);
            ((MainActivity) context).startFragment(desTextFragment);
            desTextFragment.setHtmlContent(text);
        } else if ("4".equals(courseType) && context instanceof MainActivity) {//进入购买vip
            OpenVIPFragment openVIPFragment = OpenVIPFragment.newInstance(activityName);
            ((MainActivity) context).startFragment(openVIPFragment);
        } else if ("5".equals(courseType)) { //进入小程序直播预约
            MvpBaseActivity activity = (MvpBaseActivity) context;
            // Without a RootFragment the branch returns before any analytics or request, so
            // nothing is reported or launched.
            RootFragment rootFragment = activity.findFragment(RootFragment.class);
            if (rootFragment == null) {
                return;
            }
            Map<String, Object> maps = new HashMap<>();
            maps.put("etn_name", activityName);
            MobclickAgentUtils.onEvent(context, "click_Bookinglivebroadcast", maps);
            HashMap<String, Object> paramsSYDS = new HashMap<>();
            paramsSYDS.put("ghid", text);
            paramsSYDS.put("activityName", activityName);
            SYDSAgentUtils.INSTANCE.report("APP_jump_miniprogram", paramsSYDS);
            if ("寒假活动".equals(activityName)) {
                // For this one activityName, the event depends on where the tap came from: an
                // H5DetailFragment on top of the root stack or a tab. The check matches the top
                // fragment's simple class name.
                if (rootFragment.getTopFragment().getClass().getSimpleName().contains("H5DetailFragment")) {
                    SYDSAgentUtils.INSTANCE.report("APP_H5_hanjia_booking", null);
                } else {
                    SYDSAgentUtils.INSTANCE.report("APP_tab_hanjia_booking", null);
                }
            }
            // The request body is an empty JSON object. The returned agent code becomes the
            // channeler value in the mini-program path.
            JSONObject jsonObject = new JSONObject();
            final String getUserAgentCodeUrl = UrlConfigString.getBaseUrl() + "/appv2/user/getUserAgentCode";
            ServerApi.postJson(String.class, jsonObject, getUserAgentCodeUrl)
                    .compose(TransformerUtils.ioToMainTransformer())
                    .doOnSubscribe(disposable -> ((MainActivity) context).showKProgressHUD())//点击开始加载loading
                    .subscribe(stringResponse -> {//网络请求成功
                        ((MainActivity) context).hideEmptyView();//隐藏加载loading
                        JSONObject jsonObjectTemplate = new JSONObject(stringResponse.body());
                        JSONObject dataJsonObject = jsonObjectTemplate.optJSONObject("data");
                        // A fixed fallback code is used when the response has no data object. An
                        // empty code also falls back to the same code, in the branch below.
                        String code = dataJsonObject != null ? dataJsonObject.optString("code") : "VQZHDTLBL";
                        String path = "";
                        if (!TextUtils.isEmpty(code)) {
                            path = "?channeler=" + code + "&from=Android";
                        } else {
                            path = "?channeler=VQZHDTLBL&from=Android";
                        }
                        if (miniAppLinkText != null) {
                            // Example: miniAppLinkText "pages/a" with code "X1" gives
                            // "pages/a?channeler=X1&from=Android".
                            path = miniAppLinkText + path;
                        }
                        launchMiniProgram(context, text, path);

                    }, throwable -> {
                        ((MainActivity) context).hideEmptyView();//隐藏加载loading
                        // A request failure still launches the mini program, using the fixed
                        // fallback channeler. So a booking jump is never lost to a network error.
                        String path = "";
                        path = "?channeler=VQZHDTLBL&from=Android";

                        if (miniAppLinkText != null) {
                            path = miniAppLinkText + path;
                        }
                        launchMiniProgram(context, text, path);
                    });
        } else if ("6".equals(courseType)) {//deeplink
            try {
                // The intent carries only a data URI and no action or component. The system
                // resolves it to whichever app handles that scheme, and NEW_TASK lets a
                // non-activity context start it.
                Intent intent = new Intent();
                intent.setData(Uri.parse(text));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                // If no handler is found or the start fails, a toast naming the app appears only
                // for four known scheme prefixes. Any other failing link is dropped silently.
                if (!TextUtils.isEmpty(text)) {
                    if (text.startsWith("snssdk1128")) {
                        ToastUtils.show("未安装\"抖音\"APP");
                    } else if (text.startsWith("kwai")) {
                        ToastUtils.show("未安装\"快手\"APP");
                    } else if (text.startsWith("ksnebula")) {
                        ToastUtils.show("未安装\"快手极速版\"APP");
                    } else if (text.startsWith("xhsdiscover")) {
                        ToastUtils.show("未安装\"小红书\"APP");
                    }
                }
            }
        } else if ("7".equals(courseType)) {
            jumpToHomeAndReset((MvpBaseActivity) context);
        } else if ("8".equals(courseType) && context instanceof MainActivity) {//优惠券中心
            MyCouponFragment ourUseFragment = MyCouponFragment.newInstance();
            ((MainActivity) context).startFragment(ourUseFragment);
        } else if ("9".equals(courseType) && context instanceof MainActivity) {//订单详情
            // For type "9", text is the order number handed to the order detail page.
            OrderDetailFragment orderDetailFragment = OrderDetailFragment.newInstance(text);
            ((MainActivity) context).startFragment(orderDetailFragment);
        }
    }

    /**
     * 跳转到微信小程序
     *
     * @param context  上下文
     * @param username 小程序用户名
     * @param path     小程序路径
     */
    public static void launchMiniProgram(Context context, String username, String path) {
        String APP_ID = "YOUR_WECHAT_APP_ID";
        // A new IWXAPI is created on every call from the app id above.
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = username;
        if (!TextUtils.isEmpty(path)) {
            req.path = path;
        }
        // The stored server environment defaults to UrlConfigString.environmentType. So with
        // nothing saved, or a saved value equal to it, the release mini program opens; any other
        // saved value opens the preview build.
        int isOnline = SPUtils.getInstance().getInt(UrlConfigString.appServerSpKey, UrlConfigString.environmentType);
        if (isOnline == UrlConfigString.environmentType) {
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        } else {
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;
        }
        api.sendReq(req);
    }

    //跳转到首页第一个
    public static void jumpToHomeFirstTab(MvpBaseActivity activity) {
        // Same steps as jumpToHomeAndReset: root tab 0, home inner tab 0, then pop back to
        // RootFragment.
        if (activity == null) {
            return;
        }
        RootFragment rootFragment = activity.findFragment(RootFragment.class);
        if (rootFragment == null) {
            return;
        }
        rootFragment.setCurrentTab(0);
        BaseMainFragment baseMainFragment = (BaseMainFragment) rootFragment.fragments[0];
        HomeFragment homeFragment = (HomeFragment) baseMainFragment.findChildFragment(HomeFragment.class);
        if (homeFragment != null) {
            homeFragment.selectTab(0);//首页tab切换到第一个
        }
        boolean isHide = false;
        activity.popToFragment(RootFragment.class, isHide);
    }

    public static Intent parseDeepLink(Context context, String deepLink) {
        try {
            // Splits the link into host, path and query parameters, logs them, and hands them to
            // handleDeepLink.
            Uri uri = Uri.parse(deepLink);
            String scheme = uri.getScheme();
            String host = uri.getHost();
            String path = uri.getPath();
            // Stays null when the URI has no query, so handleDeepLink receives null rather than an
            // empty map.
            Map<String, String> queries = null;
            Set<String> keySet = uri.getQueryParameterNames();
            if (!keySet.isEmpty()) {
                queries = new HashMap<>();
                for (String key : keySet) {
                    queries.put(key, uri.getQueryParameter(key));
                }
            }
            Log.i(TAG, "host: " + host);
            Log.i(TAG, "path: " + path);
            Log.i(TAG, "scheme: " + scheme);
            if (queries != null) {
                Log.i(TAG, "query: " + queries.toString());
            }
            return handleDeepLink(context, host, path, queries);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Intent handleDeepLink(Context context, String parseHost, String parsePath, Map<String, String> params) {
        Log.i(TAG, "parse: host:" + parseHost);
        Log.i(TAG, "parse: path:" + parsePath);
        Log.i(TAG, "parse: queryies:" + params);
        // 取到 pathSegments 取出各路径
        String str = parsePath;
        String[] arr = str.split("/");
        Intent intent = null;
        // Only an unknown host produces an intent. The known hosts act directly on the activity,
        // or do nothing, and return null.
        switch (parseHost) {
            case "courseDetail":
                if (context instanceof MvpBaseActivity) {
                    // courseDetail reads the course id from the courseNo query parameter.
                    DetailFragment detailFragment = DetailFragment.newInstanceWithDefaultSource(params.get("courseNo"));
                    ((BaseYoKeyWordActivity) context).startFragment(detailFragment);
                }
                break;
            case "vipPage":
                if (context instanceof MvpBaseActivity) {
                    OpenVIPFragment openVIPFragment = OpenVIPFragment.newInstance("其他");
                    ((BaseYoKeyWordActivity) context).startFragment(openVIPFragment);
                }
                break;
            case "homePage":
                if (context instanceof MvpBaseActivity) {
                    // Unlike jumpToHomeAndReset, this only selects root tab 0 and pops back; the
                    // home page's inner tab is left as it was.
                    RootFragment rootFragment = ((BaseYoKeyWordActivity) context).findFragment(RootFragment.class);
                    if (rootFragment == null) break;
                    rootFragment.setCurrentTab(0);
                    rootFragment.popToFragment(RootFragment.class, false);
                }
                break;
            case "jiguang":
                if (params.containsKey("targetType")) {
                    // Reuses the type dispatcher, with targetType as the type code, targetText as
                    // the text, an empty title and a fixed source label as activityName.
                    jumpByType(context, params.get("targetType"), params.get("targetText"), "", "极光推送");
                }
                break;
            case "courseMusicDetail":
                break;
            default:
                // An unrecognised host restarts the app at SplashActivity in a new task; the
                // caller must start the returned intent.
                intent = new Intent(context, SplashActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @SuppressLint("CheckResult")
    public static void playCourse(final MainActivity activity, final String id, Function0<Unit> onStart, Function0<Unit> onNotPlaying) {//进入单课
        // Posts the course id as "courseNo" to ask which lesson is currently playing. onStart runs
        // when the request is subscribed.
        MapParamsUtils mapParamsUtils = new MapParamsUtils();
        String[] courseNo = new String[]{"courseNo"};
        JSONObject params = mapParamsUtils.buildJsonStringParams(courseNo, id);
        final String url = UrlConfigString.getBaseUrl() + "/appv2/home/coursePlaying";
        ServerApi.postJson(String.class, params, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(disposable -> {
                    onStart.invoke();
                })
                .subscribe(model -> {//网络请求成功
                    JSONArray jsonArray = JsonUtils.getDataArray(model.body());
                    // A non-empty data array means a lesson is in progress, so playback resumes at
                    // the first entry's lessonsNo. An empty or missing array, like a failed
                    // request, calls onNotPlaying and opens the course detail page instead.
                    if (jsonArray != null && jsonArray.length() > 0) {
                        String lessonsNo = jsonArray.optJSONObject(0).getString("lessonsNo");
                        JumpMediaPlayUtil.playMedia(activity, onNotPlaying, id, lessonsNo);
                    } else {
                        onNotPlaying.invoke();
                        jumpToCourseDetail(activity, id);//跳转到单课
                    }

                }, throwable -> {
                    onNotPlaying.invoke();
                    jumpToCourseDetail(activity, id);//跳转到单课
                });
        // The click event is reported as soon as the request is set up, whatever its outcome.
        HashMap<String, Object> paramsSYDS = new HashMap<>();
        paramsSYDS.put("businessNo", id);
        SYDSAgentUtils.INSTANCE.report("APP_Course_Play_Click", paramsSYDS);
    }

    public static void jumpToCourseDetail(MainActivity activity, String id) {
        // Without an access token no page opens; a false "login_status" event is posted on RxBus
        // instead.
        String token = UserSPUtils.getInstance().getUserInfo(MyApplication.getAppContext()).getAccessToken();
        if (TextUtils.isEmpty(token)) {
            RxBus.getBus().post("login_status", false);
        } else {
            DetailFragment detailFragment = DetailFragment.newInstance(id, "课程列表");//跳转到单课页面
            activity.startFragment(detailFragment);
        }
    }

    public static void openConfiguredMiniProgram(String entrance) {
        // Only the entrances "success" and "tab" report an event; any other value skips reporting
        // but still launches.
        if ("success".equals(entrance)) {
            SYDSAgentUtils.INSTANCE.report("APP_xueersi_page_receive", null);
        } else if ("tab".equals(entrance)) {
            SYDSAgentUtils.INSTANCE.report("APP_xueersi_tab_receive", null);
        }
        try {
            // The target is read as JSON from a stored config string with keys gh_id and path, and
            // a built-in default JSON is used when nothing is stored. Keys missing from the stored
            // JSON become empty strings through optString.
            JSONObject configObj = new JSONObject(SPUtils.getInstance().getString("xueersiMiniprogramConfig","{\"gh_id\":\"YOUR_MINI_PROGRAM_ID\",\"path\":\"pages/texun/page?pageKey=YOUR_PAGE_KEY&sourceid=YOUR_SOURCE_ID\"}"));
            IWXAPI api = WXAPIFactory.createWXAPI(MyApplication.getAppContext(), "YOUR_WECHAT_APP_ID");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = configObj.optString("gh_id");
            req.path = configObj.optString("path");
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
            api.sendReq(req);
        } catch (JSONException e) {
            // If the stored string is not valid JSON, the same hard-coded target as the built-in
            // default is launched, so the call always sends a release-build request.
            IWXAPI api = WXAPIFactory.createWXAPI(MyApplication.getAppContext(), "YOUR_WECHAT_APP_ID");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = "YOUR_MINI_PROGRAM_ID";
            req.path = "pages/texun/page?pageKey=YOUR_PAGE_KEY&sourceid=YOUR_SOURCE_ID";
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
            api.sendReq(req);
        }
    }
}
