package com.welvotia.player.video.listener;

/**
 * The texture surface's lifecycle and size callbacks, under the TextureView events that send them.
 */
public interface ISurfaceListener {
    void onSurfaceUpdated();

    void onSurfaceAvailable();

    boolean onSurfaceDestroyed();

    void onSurfaceSizeChanged(int width, int height);
}
