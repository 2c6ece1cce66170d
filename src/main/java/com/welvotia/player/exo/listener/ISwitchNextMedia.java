/*
 * A single-method callback interface that receives an int currentIndex and an Android Context.
 */
package com.welvotia.player.exo.listener;

import android.content.Context;

public interface ISwitchNextMedia {
    void switchNext(int currentIndex, Context context);
}
