package com.welvotia.player.manager;

/** Hands out the player manager behind MultiMediaPlayerManager (ExoPlayer 2). */
public class PlayerFactory {
    public static IPlayerManager getPlayManager() {
        return new Exo2PlayerManager();
    }
}
