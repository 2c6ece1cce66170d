/* Stand-in for OkGo 3 (com.lzy.okgo), not served: the response cache, kept in memory (the library keeps it
   in SQLite). c() = clear(). */
package com.lzy.okgo.db;

import java.util.concurrent.ConcurrentHashMap;

public class CacheManager {

    private static final CacheManager INSTANCE = new CacheManager();

    private final ConcurrentHashMap<String, Object> cache = new ConcurrentHashMap<>();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public Object get(String key) {
        return key == null ? null : cache.get(key);
    }

    public void replace(String key, Object body) {
        if (key != null && body != null) cache.put(key, body);
    }

    public void remove(String key) {
        if (key != null) cache.remove(key);
    }

    /** Drops every cached entry. */
    public boolean c() {
        cache.clear();
        return true;
    }
}
