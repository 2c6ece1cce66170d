/*
 * Singleton relay for the casting SDK's player callbacks. The single playerListener is exposed
 * through getPlayerListener. Each callback it receives is forwarded unchanged, with the same
 * arguments, to every INewPlayerListener added through addListener. Several screens can follow
 * playback state, position and volume through one relay object. Listeners are called in
 * registration order and stay until removeListener is called with the same object.
 */
package com.welvotia.cast.manager;

import com.hpplay.sdk.source.api.INewPlayerListener;
import com.hpplay.sdk.source.bean.CastBean;

import java.util.ArrayList;
import java.util.List;

public class CastPlayManager {

  public static CastPlayManager instance;

  /**
   * A plain list: duplicates are allowed and each copy receives every event, and removeListener
   * drops only the first match.
   */
  public final List<INewPlayerListener> listeners = new ArrayList<>();

  public final INewPlayerListener playerListener = new INewPlayerListener() {
    @Override public void onStart(CastBean castBean) {
      // The loop variable shadows the playerListener field, so inside each loop it names a
      // registered listener, not this relay.
      for (INewPlayerListener playerListener : listeners) {
        playerListener.onStart(castBean);
      }
    }

    @Override public void onLoading(CastBean castBean) {
      for (INewPlayerListener playerListener : listeners) {
        playerListener.onLoading(castBean);
      }
    }

    @Override public void onPause(CastBean castBean) {
      for (INewPlayerListener playerListener : listeners) {
        playerListener.onPause(castBean);
      }
    }

    @Override public void onStop(CastBean castBean) {
      for (INewPlayerListener playerListener : listeners) {
        playerListener.onStop(castBean);
      }
    }

    @Override public void onCompletion(CastBean castBean, int i) {
      for (INewPlayerListener playerListener : listeners) {
        playerListener.onCompletion(castBean, i);
      }
    }

    @Override public void onError(CastBean castBean, int what, int extra) {
      for (INewPlayerListener playerListener : listeners) {
        playerListener.onError(castBean, what, extra);
      }
    }

    @Override public void onSeekComplete(CastBean castBean, int i) {
      for (INewPlayerListener playerListener : listeners) {
        playerListener.onSeekComplete(castBean, i);
      }
    }

    // Both position values are passed through exactly as received, with no conversion.
    @Override public void onPositionUpdate(CastBean castBean, long l, long l1) {
      for (INewPlayerListener playerListener : listeners) {
        playerListener.onPositionUpdate(castBean, l, l1);
      }
    }

    @Override public void onVolumeChanged(CastBean castBean, float v) {
      for (INewPlayerListener playerListener : listeners) {
        playerListener.onVolumeChanged(castBean, v);
      }
    }

    @Override public void onInfo(CastBean castBean, int what, int extra) {
      for (INewPlayerListener playerListener : listeners) {
        playerListener.onInfo(castBean, what, extra);
      }
    }

    @Override public void onInfo(CastBean castBean, int what, String s) {
      for (INewPlayerListener playerListener : listeners) {
        playerListener.onInfo(castBean, what, s);
      }
    }
  };

  /**
   * Lazily creates the instance under a class lock, so every caller shares one listener list.
   */
  public static CastPlayManager getInstance() {
    synchronized (CastPlayManager.class) {
      synchronized (CastPlayManager.class) {
        if (instance == null) {
          instance = new CastPlayManager();
        }
      }
      return instance;
    }
  }

  public void addListener(INewPlayerListener listener) {
    this.listeners.add(listener);
  }

  public INewPlayerListener getPlayerListener() {
    return playerListener;
  }

  public void removeListener(INewPlayerListener listener) {
    this.listeners.remove(listener);
  }
}
