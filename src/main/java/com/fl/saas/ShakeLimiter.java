/*
 * Keeps a process-wide set of limited creatives for the whole program, which limit adds to and
 * isLimited checks. Each entry pairs an ad source id with a creative id. The shown code has no way
 * to remove an entry, and the concurrent set lets several threads add and check at once.
 */
package com.fl.saas;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide record of which creative of which ad source may no longer get shake pricing.
 */
public class ShakeLimiter {
    private static final ShakeLimiter INSTANCE = new ShakeLimiter();

    private final Set<String> limited = ConcurrentHashMap.newKeySet();

    private ShakeLimiter() {
    }

    public static ShakeLimiter getInstance() {
        return INSTANCE;
    }

    public void limit(String creativeId, int adSourceId) {
        this.limited.add(key(creativeId, adSourceId));
    }

    public boolean isLimited(String creativeId, int adSourceId) {
        return this.limited.contains(key(creativeId, adSourceId));
    }

    /**
     * The key "7:shake-limited" differs from "8:shake-limited", so limiting a creative under one
     * source leaves it unlimited under another.
     */
    private static String key(String creativeId, int adSourceId) {
        return adSourceId + ":" + creativeId;
    }
}
