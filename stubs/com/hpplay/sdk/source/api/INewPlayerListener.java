/* Stand-in for the Lelink cast SDK (com.hpplay.*), not served: player events of the receiving device
   (positions and durations in seconds). */
package com.hpplay.sdk.source.api;

import com.hpplay.sdk.source.bean.CastBean;

public interface INewPlayerListener {

    void onStart(CastBean castBean);

    void onLoading(CastBean castBean);

    void onPause(CastBean castBean);

    void onStop(CastBean castBean);

    void onCompletion(CastBean castBean, int type);

    void onError(CastBean castBean, int what, int extra);

    void onSeekComplete(CastBean castBean, int position);

    void onPositionUpdate(CastBean castBean, long duration, long position);

    void onVolumeChanged(CastBean castBean, float percent);

    void onInfo(CastBean castBean, int what, int extra);

    void onInfo(CastBean castBean, int what, String data);
}
