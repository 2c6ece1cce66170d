/*
 * A WebView that reports drawing and scrolling to listeners and offers a popup for saving the
 * picture under the latest hit test. Each constructor passes its context through wrapContext
 * before calling the superclass. After every draw, onDraw notifies the draw listener if one is
 * set. onScrollChanged sorts the new position into bottom, top or middle for the scroll listener.
 * showSavePop builds its popup once, keeps it in savePop and reuses it on later calls.
 */
package com.dy.common.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.dy.common.interfase.OnPopBtnListener;
import com.dy.common.util.ImageUtils;
import com.dy.common.view.popup.SavePOP;

/**
 * 自定义webview
 */
public class MyWebview extends WebView {
    public OnScrollChangeListener scrollListener;
    public OnDrawListener drawListener;
    public MyWebview(Context context) {
        super(wrapContext(context));
    }
    // On API 21 and 22 the WebView is created with a fresh configuration context
    public static Context wrapContext(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                Build.VERSION.SDK_INT < Build.VERSION_CODES.M ?
                context.createConfigurationContext(new Configuration())
                : context;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(drawListener!=null){
            drawListener.onDrawFinished();
        }
    }

    public MyWebview(Context context, AttributeSet attrs) {
        super(wrapContext(context), attrs);
    }

    public MyWebview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(wrapContext(context), attrs, defStyleAttr);
    }

    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // Never calls the superclass, so the View overscroll logic does not run and this always
        // reports that no overscroll clamp was hit.
        return false;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The content height times the scale gives the on-screen content height. For example,
        // content 1000 at scale 2.0 is 2000; with a view height of 800 and scrollY 1200, the gap
        // is 0, which is under 1, so this counts as bottom. Bottom is tested before top.
        if (Math.abs(getContentHeight() * getScale() - (getHeight() + getScrollY())) < 1) {
            // The scroll listener is called without a null check, so it must be set before the
            // view can scroll.
            scrollListener.onScrollBottom(l,t,oldl,oldt);
        }else {
            // Top means exactly 0. Any other position short of the bottom counts as middle.
            if (getScrollY()==0){
                scrollListener.onScrollTop(l,t,oldl,oldt);
            }else {
                scrollListener.onScrollMiddle(l,t,oldl,oldt);
            }
        }
    }

    public void setOnDrawListener(OnDrawListener onDrawListener) {
        this.drawListener = onDrawListener;
    }

    public void setOnScrollChangeListener(OnScrollChangeListener onScrollChangeListener) {
        this.scrollListener = onScrollChangeListener;
    }
    public interface OnScrollChangeListener {
        void onScrollTop(int l, int t, int oldl, int oldt);

        void onScrollBottom(int l, int t, int oldl, int oldt);

        void onScrollMiddle(int l, int t, int oldl, int oldt);
    }
    public interface OnDrawListener {
        void onDrawFinished();
    }


    /**
     * Created lazily by showSavePop, then kept so that one popup and one listener serve every
     * later call.
     */
    public SavePOP savePop;

    public void showSavePop(){
        final HitTestResult hitTestResult = getHitTestResult();
        //如果是图片类型或者是带有图片链接的类型
        if (hitTestResult.getType() == HitTestResult.IMAGE_TYPE ||
                hitTestResult.getType() == HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            if (savePop == null) {
                savePop = new SavePOP(getContext());
                savePop.setListener(new OnPopBtnListener() {
                    @Override
                    public void onConfirm(Object object) {
                        // The hit test is read again on confirm, so the URL comes from the hit at
                        // that moment rather than the one checked when the popup opened.
                        String picUrl =  getHitTestResult().getExtra();
                        // Glide loads the picture off the UI thread; the request is started on it.
                        post(() -> {
                            ImageUtils imageUtils = new ImageUtils();
                            imageUtils.saveUrlImage(picUrl, getContext(), true);
                        });
                    }
                    @Override
                    public void cancel() {
                    }
                });
            }
            // Skips the show call when the popup is already visible, so repeated calls do not open
            // it twice.
            if (!savePop.isShowing()) {
                savePop.showPopupWindow();
            }
        }
    }
}
