/*
 * Maps an interface to one shared implementation. getService returns a registered instance first.
 * Otherwise it builds the internal message service for that one interface, or creates a nested
 * Default class from inside the interface, and caches what it made. register replaces any cached
 * entry, but callers that already got the fallback keep it, so register before the first lookup.
 */
package com.telmeno.core.base.services;

import com.telmeno.core.support.functions.InternalMessage.InternalMessageService;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 模块服务定位：先取已注册的实现，没有时用接口内嵌的默认实现（如 {@code DefaultInternalMessage}）。
 */
public final class ServiceLocator {

    private static final ConcurrentHashMap<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    private ServiceLocator() {
    }

    public static <T> void register(Class<T> type, T service) {
        SERVICES.put(type, service);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> type) {
        Object service = SERVICES.get(type);
        if (service == null) {
            service = createImplementation(type);
            if (service == null) {
                service = createDefault(type);
            }
            if (service != null) {
                // putIfAbsent settles races: when two threads build a fallback at the same time,
                // both return the instance stored first and the other instance is dropped.
                Object prev = SERVICES.putIfAbsent(type, service);
                if (prev != null) {
                    service = prev;
                }
            }
        }
        // Returns null when neither an implementation nor a default can be made; ConcurrentHashMap
        // cannot store null, so nothing is cached and the next call tries again.
        return (T) service;
    }

    public static <T> T get(Class<T> type) {
        return getService(type);
    }

    /** 本工程自带实现的模块服务：创建后以 Application 初始化。 */
    private static Object createImplementation(Class<?> type) {
        if (type != IInternalMessageService.class) {
            return null;
        }
        InternalMessageService service = new InternalMessageService();
        service.init(com.blankj.utilcode.util.Utils.getApp());
        return service;
    }

    private static Object createDefault(Class<?> type) {
        for (Class<?> nested : type.getDeclaredClasses()) {
            // Uses the first nested class that implements the interface or whose name starts with
            // Default. It must have a no-argument constructor; if construction throws, the loop
            // moves on to the next class.
            if (type.isAssignableFrom(nested) || nested.getSimpleName().startsWith("Default")) {
                try {
                    return nested.getDeclaredConstructor().newInstance();
                } catch (Exception ignored) {
                }
            }
        }
        return null;
    }
}
