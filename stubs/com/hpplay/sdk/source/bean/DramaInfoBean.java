/* Stand-in for the Lelink cast SDK (com.hpplay.*), not served: one episode of a cast play list. */
package com.hpplay.sdk.source.bean;

public class DramaInfoBean {

    public String name;
    public UrlBean[] urls;

    public static class UrlBean {
        public String id;
        public String category;
        public String url;
    }
}
