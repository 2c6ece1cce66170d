/* Stand-in for the Lelink cast SDK (com.hpplay.*), not served: what LelinkSourceSDK.startPlayMedia plays. */
package com.hpplay.sdk.source.api;

public class LelinkPlayerInfo {

    int type;
    String url;
    int loopMode;

    /** Media type, e.g. 102 for video. */
    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLoopMode(int loopMode) {
        this.loopMode = loopMode;
    }
}
