/* Stand-in for the Lelink cast SDK (com.hpplay.*), not served: the media a player event is about. */
package com.hpplay.sdk.source.bean;

public class CastBean {

    /** Address of the media the receiver plays. */
    public String url;
}
