/*
 * A TextureView that sizes itself to the video's aspect ratio and relays surface lifecycle events.
 * onMeasure runs measureVideo, which asks the MediaSizeListener for the video size, caches it and
 * fits it into the parent's measure specs. The result is kept in measuredWidth and measuredHeight
 * and applied with setMeasuredDimension. Surface callbacks reach the ISurfaceListener only after
 * setSurfaceListener has registered this view as its own SurfaceTextureListener.
 */
package com.welvotia.player.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

import com.welvotia.player.media_player_interact_media_view.listener.MediaSizeListener;
import com.welvotia.player.video.listener.ISurfaceListener;

public class AutoSizeTextureView extends TextureView implements TextureView.SurfaceTextureListener {
    /**
     * videoWidth and videoHeight keep the last positive size reported, so a listener that briefly
     * reports 0 does not collapse the view; measuredWidth and measuredHeight hold the last result
     * of measureVideo.
     */
    public int videoWidth, videoHeight, measuredWidth, measuredHeight;

    public MediaSizeListener videoParamsListener;

    public AutoSizeTextureView(Context context) {
        super(context);
    }

    public AutoSizeTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int getCurrentVideoHeight() {
        return videoParamsListener != null ? videoParamsListener.getCurrentVideoHeight() : 0;
    }

    private int getCurrentVideoWidth() {
        return videoParamsListener != null ? videoParamsListener.getCurrentVideoWidth() : 0;
    }

    /**
     * With no listener it returns at once and leaves measuredWidth and measuredHeight at their
     * previous values, which are 0 before any measure; a caught exception is printed and also
     * keeps the previous values.
     */
    public final void measureVideo(int widthMeasureSpec, int heightMeasureSpec) {
        if (videoParamsListener == null) {
            return;
        }

        try {
            int currentVideoWidth = getCurrentVideoWidth();
            int currentVideoHeight = getCurrentVideoHeight();
            if (currentVideoWidth > 0 && currentVideoHeight > 0) {//增加健壮性
                this.videoWidth = currentVideoWidth;
                this.videoHeight = currentVideoHeight;
            }

            // Until a positive size has been seen, the view measures 1 by 1 pixel.
            if (videoHeight == 0 || videoWidth == 0) {
                this.measuredWidth = 1;
                this.measuredHeight = 1;
            } else {
                int width =getDefaultSize(videoWidth, widthMeasureSpec);
                int height =getDefaultSize(videoHeight, heightMeasureSpec);
                if (videoWidth > 0 && videoHeight > 0)
                {
                    int widthMode;
                    int heightMode;
                    widthMode = MeasureSpec.getMode(widthMeasureSpec);
                    int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
                    heightMode = MeasureSpec.getMode(heightMeasureSpec);
                    int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

                    /** 两个都写死 */
                    if (widthMode == View.MeasureSpec.EXACTLY
                            && heightMode == View.MeasureSpec.EXACTLY) {

                        width = widthSpecSize;
                        height = heightSpecSize;

                        // Both sizes are fixed, so the side that would overflow shrinks to keep
                        // the aspect ratio. Example: a 1920x1080 video in 1000x1000 gives
                        // 1920*1000 > 1000*1080, so height = 1000*1080/1920 = 562 and width stays
                        // 1000.
                        if (videoWidth * height < width * videoHeight) {
                            width = height * videoWidth / videoHeight;
                        } else if (videoWidth * height > width * videoHeight) {
                            height = width * videoHeight / videoWidth;
                        }
                         /** 只写死了宽 */
                    } else if (widthMode == View.MeasureSpec.EXACTLY) {
                        // Only the width is fixed, so height follows the ratio and is capped by an
                        // AT_MOST height without changing width; e.g. width 720 for 1920x1080
                        // gives height 405.
                        width = widthSpecSize;
                        height = width * videoHeight / videoWidth;

                        if (heightMode == View.MeasureSpec.AT_MOST && height > heightSpecSize) {
                            height = heightSpecSize;
                        }
                    } else if (heightMode == View.MeasureSpec.EXACTLY) {
                         /** 只写死了高 */
                        height = heightSpecSize;
                        // Width follows the ratio from the fixed height and is capped by an
                        // AT_MOST width without adjusting height.
                        width = height * videoWidth / videoHeight;

                        if (widthMode == View.MeasureSpec.AT_MOST && width > widthSpecSize) {
                            width = widthSpecSize;
                        }
                    } else {
                         /** 都不写死 */
                        width = videoWidth;
                        height = videoHeight;

                        // Neither side is fixed, so sizing starts from the video's own size, then
                        // shrinks to an AT_MOST height and after that to an AT_MOST width, each
                        // time recomputing the other side; the width check runs last, so it wins
                        // when both limits apply.
                        if (heightMode == View.MeasureSpec.AT_MOST && height > heightSpecSize) {
                            height = heightSpecSize;
                            width = height * videoWidth / videoHeight;
                        }
                        if (widthMode == View.MeasureSpec.AT_MOST && width > widthSpecSize) {
                            width = widthSpecSize;
                            height = width * videoHeight / videoWidth;
                        }
                    }
                }

                this.measuredWidth = width;
                this.measuredHeight = height;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.measureVideo(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surff, int width, int height) {
        if (surfaceListener != null) {
            surfaceListener.onSurfaceAvailable();
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (surfaceListener != null) {
            surfaceListener.onSurfaceDestroyed();
        }
        // Returning true lets TextureView release the SurfaceTexture itself once the listener has
        // been told.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (surfaceListener != null) {
            surfaceListener.onSurfaceSizeChanged(width, height);
        }
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        if (surfaceListener != null) {
            surfaceListener.onSurfaceUpdated();
        }
    }

    public ISurfaceListener surfaceListener;

    /**
     * 设置surface生命周期
     */
    public void setSurfaceListener(ISurfaceListener listener) {
        // Registers this view as its own SurfaceTextureListener; until this is called, none of the
        // surface callbacks above run.
        setSurfaceTextureListener(this);
        this.surfaceListener = listener;
    }

    public void setVideoParamsListener(MediaSizeListener videoParamsListener) {
        this.videoParamsListener = videoParamsListener;
    }
}
