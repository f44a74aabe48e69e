package com.telmeno.core.base.services;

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
            service = createDefault(type);
            if (service != null) {
                Object prev = SERVICES.putIfAbsent(type, service);
                if (prev != null) {
                    service = prev;
                }
            }
        }
        return (T) service;
    }

    public static <T> T get(Class<T> type) {
        return getService(type);
    }

    private static Object createDefault(Class<?> type) {
        for (Class<?> nested : type.getDeclaredClasses()) {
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
