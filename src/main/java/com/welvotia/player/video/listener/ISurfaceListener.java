package com.welvotia.player.video.listener;

/**
 * Surface lifecycle and size callbacks, plus a query for current surface validity.
 */
public interface ISurfaceListener {
    void onSurfaceCreated();

    void onSurfaceDestroyed();

    boolean isSurfaceValid();

    void onSurfaceSizeChanged(int width, int height);
}
