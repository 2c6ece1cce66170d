/* Stand-in for OkGo 3 (com.lzy.okgo), not served: cache modes the callers use. NO_CACHE goes to the network
   only; IF_NONE_CACHE_REQUEST answers from CacheManager when it holds the key, else goes to the network and
   keeps the result. */
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE,
    IF_NONE_CACHE_REQUEST
}
