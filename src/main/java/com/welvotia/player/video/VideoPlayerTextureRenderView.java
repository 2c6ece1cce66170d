/*
 * Abstract base layout that hosts a single AutoSizeTextureView inside the container view group and
 * links it to the player. initTextureView builds the view with this object as both surface
 * listener and size source. Surface availability then calls setDisplay, destruction calls
 * clearDisplay, and measuring asks the subclass for the video size. Subclasses must assign
 * container before initTextureView runs and must implement the display and size methods.
 */
package com.welvotia.player.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvotia.player.media_player_interact_media_view.listener.MediaSizeListener;
import com.welvotia.player.video.listener.ISurfaceListener;

/**
 * 播放器基础布局
 */
public abstract class VideoPlayerTextureRenderView extends FrameLayout
        implements ISurfaceListener, MediaSizeListener {
    public ViewGroup container;
    public TextureView textureView;

    public VideoPlayerTextureRenderView(@NonNull Context context) {
        super(context);
    }

    public VideoPlayerTextureRenderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoPlayerTextureRenderView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyle) {
        super(context, attrs, defStyle);
    }

    public abstract void setDisplay(TextureView textureView);

    public abstract void clearDisplay(TextureView textureView);


    public void initTextureView() {
        // The new view is kept in textureView, which setDisplay and clearDisplay receive on
        // surface events.
        textureView = createTextureView(getContext(), container, this, this);
    }

    public void removeTextureViews() {
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
    }

    public static AutoSizeTextureView createTextureView(Context context,
                                                        ViewGroup textureViewContainer,
                                                        ISurfaceListener surfaceHolderCallback,
                                                        MediaSizeListener videoParamsListener) {
        // Any existing child is removed first, so the container holds at most one texture view.
        if (textureViewContainer.getChildCount() > 0) {
            textureViewContainer.removeAllViews();
        }
        AutoSizeTextureView textureView = new AutoSizeTextureView(context);
        // Setting the surface listener also makes the view its own SurfaceTextureListener, so
        // surface events start flowing.
        textureView.setSurfaceListener(surfaceHolderCallback);
        textureView.setVideoParamsListener(videoParamsListener);
        addViewToContainer(textureViewContainer, textureView);
        return textureView;
    }

    /**
     * Empty hooks: size changes and frame updates take no action here, and subclasses may override
     * them.
     */
    @Override
    public void onSurfaceUpdated() {

    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {

    }

    /**
     * 获取textureView的布局参数
     */
    public static int getTextureParams() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void onSurfaceAvailable() {
        setDisplay(textureView);
    }

    @Override
    public boolean onSurfaceDestroyed() {
        clearDisplay(textureView);
        return true;
    }

    @Override
    public abstract int getCurrentVideoHeight();

    @Override
    public abstract int getCurrentVideoWidth();

    /**
     * 将参数view添加到参数容器中
     */
    public static void addViewToContainer(ViewGroup textureViewContainer, View textureView) {
        // Both dimensions are MATCH_PARENT and the view is centred; a container that is neither a
        // RelativeLayout nor a FrameLayout gets nothing added.
        int params = getTextureParams();
        if (textureViewContainer instanceof RelativeLayout) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(params, params);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            textureViewContainer.addView(textureView, layoutParams);
        } else if (textureViewContainer instanceof FrameLayout) {
            FrameLayout.LayoutParams layoutParams = new LayoutParams(params, params);
            layoutParams.gravity = Gravity.CENTER;
            textureViewContainer.addView(textureView, layoutParams);
        }
    }
}
