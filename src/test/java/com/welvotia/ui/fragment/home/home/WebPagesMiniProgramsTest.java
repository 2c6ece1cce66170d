package com.welvotia.ui.fragment.home.home;

import static com.welvotia.AppRun.find;
import static com.welvotia.AppRun.run;
import static com.welvotia.AppRun.startMain;
import static com.welvotia.AppRun.tap;
import static com.welvotia.AppRun.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dy.common.util.Js2AppBridge;
import com.welvotia.AppRun;
import com.welvotia.activity.MainActivity;
import com.welvotia.ui.fragment.Mine.vip.OpenVIPFragment;
import com.welvotia.ui.fragment.home.ConfirmFragment;
import com.zhpan.bannerview.BannerViewPager;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** J55 in-app web pages with their JS bridge and J56 WeChat mini programs, from the home page as the launcher opens it. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesMiniProgramsTest {

    /** The selection arguments of each mini-program launch the WeChat app got through its SDK's content provider. */
    static final List<List<String>> launched = new ArrayList<>();

    private BackendServer server;

    @Before
    public void startServer() {
        server = AppRun.serve();
    }

    @After
    public void stopServer() {
        AppRun.end(server);
    }

    /** J55: the extended tab shows its rich text; the member page the banner opens buys through its JS bridge
     *  ("立即开通" calls syds.buyMember with the membership), which opens that membership's order. */
    @Test
    public void webPagesShowAndTheirBridgeOpensTheOrder() throws Exception {
        AppRun.login(server, "13700137000");
        MainActivity main = startMain();
        tap(find(main, HomeFragment.class).getDataBinding().stlHomeTab, "拓展");
        assertTrue(texts(find(main, ExtendFragment.class).getView(), new ArrayList<>()).toString().contains("每周推荐一本课外读物"));

        tapBanner(main, 1);
        WebView page = find(main, OpenVIPFragment.class).getDataBinding().webView;
        try (InputStream in = new URL(shadowOf(page).getLastLoadedUrl()).openStream()) {
            Matcher buy = Pattern.compile("data-p='([^']*)'").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            assertTrue(buy.find());
            ((Js2AppBridge) shadowOf(page).getJavascriptInterface("syds")).buyMember("", buy.group(1).replace("&#39;", "'").replace("&amp;", "&"));
        }
        run(2000);
        List<String> order = texts(find(main, ConfirmFragment.class).getView(), new ArrayList<>());
        assertTrue(order.toString(), order.contains("月度会员"));
    }

    /** J56: the live-class banner launches its WeChat mini program, on its page with the channel code. */
    @Test
    public void bannerLaunchesMiniProgram() throws Exception {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        weChat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        Robolectric.setupContentProvider(WeChat.class, "com.tencent.mm.sdk.comm.provider");
        launched.clear();

        tapBanner(startMain(), 2);
        assertEquals(1, launched.size());
        assertTrue(launched.toString(), launched.get(0).contains("gh_5f1c0a2d7e9b")
                && launched.get(0).contains("pages/live/index?channeler=VQZHDTLBL&from=Android"));
    }

    /** A swipe of the home banner to that page, then a tap on it. */
    private static void tapBanner(MainActivity main, int index) throws InterruptedException {
        BannerViewPager<?> banner = find(main, RecommendFragment.class).getDataBinding().bannerView;
        banner.W(); // a finger on the banner stops its autoplay
        banner.setCurrentItem(index);
        run(1000);
        ViewPager2 pager = null;
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i) instanceof ViewPager2) pager = (ViewPager2) banner.getChildAt(i);
        }
        ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView.performClick();
        run(2000);
    }

    /** The WeChat app's side of its SDK: the provider the SDK asks to launch a mini program. */
    public static class WeChat extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            launched.add(Arrays.asList(args));
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
