/*
 * Eagerly created singleton that filters log tags. applyConfigs replaces the enabled set with the
 * given categories' tags, and isDisabled answers per tag.
 */
package com.telmeno.core.base.log;

import java.util.HashSet;
import java.util.Set;

/**
 * 日志开关：只输出已开启类别的日志；不属于任何类别的 tag 总是输出。
 */
public class LogSwitchManager {

    private static final LogSwitchManager INSTANCE = new LogSwitchManager();

    private final Set<String> enabledTags = new HashSet<>();
    private boolean configured;

    public static LogSwitchManager getInstance() {
        return INSTANCE;
    }

    public synchronized void applyConfigs(LogConfigE[] enabled) {
        enabledTags.clear();
        // A null array counts as enabling none, yet still marks the switch as configured.
        if (enabled != null) {
            for (LogConfigE e : enabled) {
                enabledTags.add(e.getValue());
            }
        }
        configured = true;
    }

    public synchronized boolean isDisabled(String tag) {
        // Before the first applyConfigs nothing is disabled. After it, a known category tag
        // outside the enabled set is disabled: enabling only AD_LOAD silences PUSH but not an
        // unlisted tag.
        if (!configured || tag == null || enabledTags.contains(tag)) {
            return false;
        }
        for (LogConfigE e : LogConfigE.values()) {
            if (tag.equals(e.getValue())) {
                return true;
            }
        }
        return false;
    }
}
