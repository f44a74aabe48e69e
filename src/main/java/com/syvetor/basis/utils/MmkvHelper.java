/*
 * Keeps one process-wide helper that initialises MMKV with the application once and caches each
 * store by id, so opening the same id again returns the same object.
 */
package com.syvetor.basis.utils;

import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens the app's MMKV stores; {@link #init()} runs once at start, before any store is opened.
 */
public class MmkvHelper {

    private static final MmkvHelper INSTANCE = new MmkvHelper();

    private final Map<String, MMKV> stores = new HashMap<>();
    private boolean initialized;

    public static MmkvHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Runs the setup only once; it is synchronized together with getMmkv so two threads cannot
     * both initialise MMKV.
     */
    public synchronized void init() {
        if (!initialized) {
            MMKV.initialize(ApkInstaller.getApplication());
            initialized = true;
        }
    }

    public synchronized MMKV getMmkv(String id) {
        // Calling init here lets a store be opened even when init was not called first.
        init();
        MMKV store = stores.get(id);
        if (store == null) {
            store = MMKV.mmkvWithID(id);
            stores.put(id, store);
        }
        return store;
    }
}
