/*
 * Downloads a PDF from the URL passed in the arguments and shows it in a PDFView. onCreateView
 * inflates, binds and fixes the zoom limits. The download is deferred to onLazyInitView, which
 * sets the toolbar title, shows a progress HUD and starts an OkGo GET cached under the "CosKey"
 * argument. Two of the callback overrides hand the response to showPdf, which configures and loads
 * the viewer with this fragment as page, load and error listener. Once loading completes, the
 * outline is logged recursively.
 */
package com.welvotia.ui.fragment.Mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.dy.common.base.http.callback.FileCallback;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.presenter.LoginPresenter;
import com.dy.common.util.ToastUtils;
import com.dy.common.util.ToolBarUtils;
import com.welvotia.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.github.barteksc.pdfviewer.util.Constants;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.shockwave.pdfium.PdfDocument;

import java.io.File;
import java.util.List;

/**
 * Implements the three viewer listener interfaces so showPdf can pass this fragment for each one.
 */
public class PdfFragment extends MVPBaseFragment<LoginPresenter>
        implements OnPageChangeListener, OnLoadCompleteListener, OnPageErrorListener {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.vEmpty)
    public View vEmpty;
    @BindView(R.id.pdfView)
    public PDFView pdfView;
    public Unbinder unbinder;

    /**
     * Stores the URL, the toolbar title and the cache key under the keys onLazyInitView reads
     * back.
     */
    public static PdfFragment newInstance(String pdfUrl, String pdfName, String cosKey) {
        Bundle args = new Bundle();
        args.putString("pdfUrl", pdfUrl);
        args.putString("pdfName", pdfName);
        args.putString("CosKey", cosKey);
        PdfFragment fragment = new PdfFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_pdf_main, container, false);
        unbinder = ButterKnife.bind(this, v);
        // These are static fields of the viewer library, so setting both to 1 fixes the zoom at 1
        // for every PDFView in the process, not only this one.
        Constants.Pinch.MINIMUM_ZOOM = 1;
        Constants.Pinch.MAXIMUM_ZOOM = 1;
        // Returns the view wrapped by attachToSwipeBack, not the inflated view itself.
        return attachToSwipeBack(v);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields; calling it twice would throw.
        unbinder.unbind();
    }
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        ToolBarUtils.setupFragmentToolbar(this, toolbar, getArguments().getString("pdfName"), R.mipmap.back);
        showKProgressHUD();
        // The cache key comes from the "CosKey" argument, so two fragments with the same key share
        // one cached file even if their URLs differ.
        GetRequest<File> request = OkGo.<File>d(getArguments().getString("pdfUrl"))
                .cacheKey(getArguments().getString("CosKey"));
        // IF_NONE_CACHE_REQUEST reads the cached entry when one exists and goes to the network
        // only when it doesn't.
        request.cacheMode(CacheMode.IF_NONE_CACHE_REQUEST);
        request.execute(new com.dy.common.base.http.callback.FileCallback<File>() {

            // Calls super, shows a short toast and hides the empty view; nothing is loaded into
            // the viewer on this path.
            @Override
            public void b(Response<File> response) {
                super.b(response);
                ToastUtils.showShortToast("加载出错");
                hideEmptyView();
            }

            @Override
            public void c(Response<File> response) {
                // Unlike g below, this override doesn't call super before showing the PDF.
                loadPdfResponse(PdfFragment.this,response);
            }

            @Override
            public void e(Progress progress) {
                // Only forwards the progress update; nothing in this fragment shows download
                // progress.
                super.e(progress);
            }

            @Override
            public void g(Response<File> response) {
                super.g(response);
                // Calls super, then shows the PDF the same way as c.
                loadPdfResponse(PdfFragment.this,response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after the other callbacks as the final step of the request, so the empty
                // view is hidden on both the success and failure paths.
                hideEmptyView();
            }
        });
    }

    /**
     * Takes a raw Response, so the File type of its content isn't checked when it is handed to
     * showPdf.
     */
    public static void loadPdfResponse(PdfFragment fragment, Response response) {
        fragment.showPdf(response);
    }

    /**
     * Opens the document at page 0 with vertical scrolling, a scroll handle and 10 units of
     * spacing between pages. Any exception while building or loading is printed and swallowed, so
     * the caller never sees it.
     */
    public final void showPdf(Response<File> response) {
        try {
            pdfView.fromFile(response.a())
                    .defaultPage(0)
                    .onPageChange(this)
                    .enableAnnotationRendering(true)
                    .swipeHorizontal(false)
                    .onLoad(this)
                    .scrollHandle(new DefaultScrollHandle(getContext()))
                    .spacing(10)
                    .onPageError(this).load();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public LoginPresenter createPresenter() {
        // Creates a LoginPresenter bound to this fragment; nothing in this class calls it.
        return new LoginPresenter(this);
    }

    @Override
    public void onPageChanged(int page, int pageCount) {

    }

    @Override
    public void loadComplete(int nbPages) {
        // Starts the bookmark printout with a single dash for the top level.
        printBookmarks(pdfView.getTableOfContents(), "-");
    }

    @Override
    public void onPageError(int page, Throwable t) {
        // Page number and message are joined with no separator; page 3 with message "bad" logs
        // "3bad", and a null message logs "3null".
        LogUtils.i(page + t.getMessage());
    }

    /**
     * Depth-first walk of the outline that adds one dash per level. A top-level "Intro" on page 0
     * logs "- Intro, p 0", and its child "Part" on page 2 logs "-- Part, p 2". An empty list logs
     * nothing.
     */
    public void printBookmarks(List<PdfDocument.Bookmark> tree, String sep) {
        for (PdfDocument.Bookmark b : tree) {

            LogUtils.i(String.format("%s %s, p %d", sep, b.getTitle(), b.getPageIdx()));

            if (b.hasChildren()) {
                printBookmarks(b.getChildren(), sep + "-");
            }

        }
    }

}
