package com.welvotia.ui.fragment.home;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.dy.common.bean.LessonMaterialInfoBean;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.presenter.MainPresenter;
import com.dy.common.util.GsonUtils;
import com.dy.common.util.JsonUtils;
import com.dy.common.util.ToastUtils;
import com.dy.common.util.ToolBarUtils;
import com.dy.common.util.UserSPUtils;
import com.dy.common.view.popup.DetailSharePOP;
import com.welvotia.R;
import com.welvotia.activity.manager.FloatAudioPlayerViewManager;
import com.welvotia.ui.fragment.home.listener.ILessonMaterialAdjustFont;
import com.welvotia.ui.fragment.home.listener.ILessonMaterialFunction;
import com.welvotia.ui.video.popup.LessonMaterialAdjustFontPOP;
import com.welvotia.ui.video.popup.LessonMaterialFunctionPOP;
import com.google.gson.JsonParseException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

public class ReadingLessonMaterialDetailInfoFragment extends MVPBaseFragment<MainPresenter> {


    public String url;
    public String title;
    public String lessonsNo;

    public Toolbar toolbar;
    /**
     * Stays null until showMainObjectMessage parses a reply; prepareMaterial and downloadPdf
     * return early while it is null.
     */
    public LessonMaterialInfoBean materialInfo;
    /**
     * The popup and its listener are created on the first click of the more item and reused for
     * every later click.
     */
    public LessonMaterialFunctionPOP functionPop;
    public LessonMaterialFunctionListener functionListener;

    /**
     * Both popups are built lazily by the listener's callbacks and kept for reuse.
     */
    public LessonMaterialAdjustFontPOP fontPop;
    public DetailSharePOP sharePop;

    public WebView webView;
    public ProgressBar progressBar;

    /**
     * 确保 URL 带有 http:// 或 https:// 前缀，缺少时补上 http://
     */
    public static String ensureHttpPrefix(String rawUrl) {
        if (!rawUrl.startsWith("http://") && !rawUrl.startsWith("https://")) {
            return "http://" + rawUrl;
        }
        return rawUrl;
    }

    private boolean onMenuItemClick(MenuItem item) {
        // Handle item selection
        int itemId = item.getItemId();
        // Only the more item opens the popup, yet true is returned for every item, so each click
        // counts as handled.
        if (itemId == R.id.action_more) {
            int[] location = new int[2];
            // location[1] is the toolbar's top edge in the window, so the popup's y of top plus
            // height places it just below the toolbar, with the toolbar's width as x.
            toolbar.getLocationInWindow(location);
            if (functionPop == null) {
                if (functionListener == null) {
                    functionListener = new LessonMaterialFunctionListener();
                }
                functionPop = new LessonMaterialFunctionPOP(getContext(), functionListener);
                // A fully transparent background colour.
                functionPop.setBackgroundColor(Color.parseColor("#00000000"));
            }
            functionPop.showPopupWindow(toolbar.getMeasuredWidth(), location[1] + toolbar.getMeasuredHeight());
        }
        return true;
    }

    /**
     * 配置 WebView 设置
     */
    public final void configureWebSettings() {
        WebSettings settings = webView.getSettings();
        // The zoom comes from the saved font size; with nothing saved this is 25, giving a zoom of
        // 100.
        settings.setTextZoom(fontSizeToZoom(getSavedFontSize()));
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setDomStorageEnabled(true);
        settings.setDisplayZoomControls(false);
        settings.setBlockNetworkImage(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setGeolocationEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
    }

    public static ReadingLessonMaterialDetailInfoFragment newInstance(String url, String title, String lessonsNo){
        Bundle args = new Bundle();
        args.putString("url_key", ensureHttpPrefix(url));
        args.putString("title_key", title);
        args.putString("lessons_no", lessonsNo);
        ReadingLessonMaterialDetailInfoFragment fragment = new ReadingLessonMaterialDetailInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 导出并分享 PDF 资料
     */
    public final void downloadPdf() {
        // Export needs the parsed details with a non-empty pdfUrl; otherwise a toast is shown and
        // nothing is downloaded.
        if (materialInfo == null || TextUtils.isEmpty(materialInfo.pdfUrl)) {
            ToastUtils.showShortToast("该章节无法导出");
            return;
        }
        String pdfPath = getPdfCachePath();
        File file = new File(pdfPath);
        // The file is cached by lesson number, so a second export of the same lesson shares the
        // existing file without downloading it again.
        if (file.exists()) {
            shareFile(pdfPath);
        } else {
            GetRequest<File> request = OkGo.get(materialInfo.pdfUrl);
            // The target directory and name combine to the same path as getPdfCachePath, which is
            // why onSuccess can share pdfPath directly; the request is tagged with this fragment.
            request.tag(this).execute(new FileCallback(getPdfCacheDir(), getPdfFileName()) {
                @Override
                public void onStart(Request<File, ? extends Request> request) {
                    super.onStart(request);
                    // The progress HUD is shown when the download starts; onFinish runs after
                    // success or error.
                    showKProgressHUD();
                }

                @Override
                public void downloadProgress(Progress progress) {
                    super.downloadProgress(progress);
                }

                @Override
                public void onSuccess(Response<File> response) {
                    shareFile(pdfPath);
                }

                @Override
                public void onError(Response<File> response) {
                    super.onError(response);
                    // On failure only the toast is shown; nothing is shared.
                    ToastUtils.showShortToast("失败导出，请重试!");
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    hideEmptyView();
                }
            });
        }
    }

    public final String getPdfCachePath() {
        // Built from materialInfo.lessonsNo, not the lessonsNo argument, so it needs materialInfo
        // to be set, as downloadPdf checks first.
        return activity.getExternalCacheDir().getAbsolutePath() + File.separator + "lesson_material_pdf" + File.separator + materialInfo.lessonsNo + ".pdf";
    }

    public final int fontSizeToZoom(int fontSize) {
        // Integer steps of 25 per 10 percent of zoom: 0 gives 90, 25 gives 100, 49 gives 100, 50
        // gives 110, 100 gives 130.
        return (fontSize / 25) * 10 + 90;
    }

    public final int getSavedFontSize() {
        int savedZoom = UserSPUtils.getInstance().getAppInfoInt(getContext(), "lesson_material_font_size");
        // A stored 0 is read as never saved and becomes 25, so a size of 0 saved by the font popup
        // reads back as 25.
        return savedZoom == 0 ? 25 : savedZoom;
    }

    public final String getPdfCacheDir() {
        return activity.getExternalCacheDir().getAbsolutePath() + File.separator + "lesson_material_pdf";
    }

    public final String getPdfFileName() {
        return materialInfo.lessonsNo + ".pdf";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View containView = inflater.inflate(R.layout.fragment_reading_lesson_material_detail_info, container, false);
        Bundle args = getArguments();
        // Missing keys leave the fields at their current values; present keys with null values
        // become an empty string.
        if(args != null){
            if(args.containsKey("url_key")){
                url = args.getString("url_key", "");
            }
            if(args.containsKey("title_key")){
                title = args.getString("title_key", "");
            }
            if(args.containsKey("lessons_no")){
                lessonsNo = args.getString("lessons_no", "");
            }
        }
        webView = containView.findViewById(R.id.wv);
        toolbar = containView.findViewById(R.id.toolbar);
        progressBar = containView.findViewById(R.id.progressBar);
        // Must come after the findViewById calls, since it reads webView.
        configureWebSettings();
        return containView;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        ToolBarUtils.setupFragmentToolbar(this, toolbar, title, R.mipmap.back);
        toolbar.inflateMenu(R.menu.material_detail_info_function_more_menu);
        toolbar.setOnMenuItemClickListener(this::onMenuItemClick);
        // The page starts loading before the chrome and web clients below are attached.
        webView.loadUrl(url);
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar is hidden once a load reaches 100 and shown again when a later load
                // reports less.
                if(newProgress == 100){
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 延迟注入脚本，限制图片最大宽度并让高度按比例缩放
                webView.postDelayed(() -> view.loadUrl("javascript:(function(){"
                        + "var objs = document.getElementsByTagName('img'); "
                        + "for(var i=0;i<objs.length;i++)  {"
                        + "var img = objs[i];       "
                        + "img.style.maxWidth = '100%'; img.style.height = 'auto';  "
                        + "}"
                        + "})()"), 150L);
            }
        });
        // Asks for this lesson's material details; materialInfo is set only when the reply reaches
        // showMainObjectMessage.
        presenter.loadPairedReadContent(lessonsNo);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs each time the fragment becomes visible.
        FloatAudioPlayerViewManager.refreshView(getContext());
    }

    @Override
    public void showMainObjectMessage(String message) {
        super.showMainObjectMessage(message);
        JSONObject jsonObject = JsonUtils.parseObject(message);
        // A reply that fails to parse, as a JSON object or as the bean, leaves materialInfo as it
        // was.
        if(jsonObject != null) {
            try {
                materialInfo = GsonUtils.fromJson(jsonObject.toString(), LessonMaterialInfoBean.class);
            }catch (JsonParseException ignored){
            }
        }
    }

    /**
     * 获取文件的 Uri，Android 7.0 及以上通过 FileProvider 获取
     */
    public final Uri getFileUri(File file) {
        Uri photoUri;
        // From API 24 the file is exposed through FileProvider with this authority, which must
        // match the provider the app declares; older versions use a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            photoUri = FileProvider.getUriForFile(activity,
                    "com.welvotia.provider", file);
        } else {
            photoUri = Uri.fromFile(file);
        }
        return photoUri;
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    /**
     * 分享 PDF 文件
     *
     * @param downloadPath PDF 文件路径
     */
    public final void shareFile(String downloadPath) {
        File file = new File(downloadPath);
        Uri uri = getFileUri(file);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // The read grant on the intent covers the app that receives it directly; the loop below
        // also grants access per package.
        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.setType("application/pdf");
        Intent chooserIntent = Intent.createChooser(shareIntent, "分享伴读资料");
        // Each activity that resolves the chooser intent gets read and write access to the URI
        // before the chooser starts.
        List<ResolveInfo> resInfoList = activity.getPackageManager().queryIntentActivities(chooserIntent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            activity.grantUriPermission(packageName, uri
                    , Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        activity.startActivity(chooserIntent);
    }

    /**
     * The private constructor means only this fragment creates it. prepareMaterial shows the share
     * popup, openMaterial the font popup, and closeMaterial starts the PDF export.
     */
    public class LessonMaterialFunctionListener implements ILessonMaterialFunction {
        private LessonMaterialFunctionListener() {}

        @Override
        public void prepareMaterial() {
            // Nothing is shown until the material details have arrived.
            if (materialInfo == null){
                return;
            }
            if (sharePop == null){
                sharePop = new DetailSharePOP(activity);
            }
            // Title and URL are set on each call, and isShowing keeps an open popup from being
            // shown twice.
            sharePop.setShareTitle(title);
            sharePop.setShareUrl(url);
            sharePop.setImageResId(R.mipmap.app_icon);
            if (!sharePop.isShowing()) {
                sharePop.showPopupWindow();
            }
        }

        @Override
        public void openMaterial() {
            if (fontPop == null) {
                fontPop = new LessonMaterialAdjustFontPOP(getContext(), new ILessonMaterialAdjustFont() {
                    @Override
                    public void adjustFontSize(int fontSize) {
                        // The new size takes effect at once and is saved, so configureWebSettings
                        // uses it the next time a view is created.
                        webView.getSettings().setTextZoom(fontSizeToZoom(fontSize));
                        UserSPUtils.getInstance().saveAppInfoInt(getContext(), "lesson_material_font_size", fontSize);
                    }
                });
                // The starting position is set only when the popup is created; later changes go
                // through adjustFontSize.
                fontPop.setFontProgress(getSavedFontSize());
                fontPop.setBackgroundColor(Color.parseColor("#00000000"));
            }
            if(!fontPop.isShowing()) {
                fontPop.showPopupWindow();
            }
        }

        @Override
        public void closeMaterial() {
            downloadPdf();
        }
    }
}
