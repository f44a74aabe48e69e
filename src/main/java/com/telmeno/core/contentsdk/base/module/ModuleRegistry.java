/*
 * Keeps one instance per module interface, keyed by the interface's canonical name. The static
 * block fills the map when the class is first initialized, so this runs before any initModules or
 * getModule call. Each interface gets whichever implementation loadModule manages to instantiate.
 * initModules then passes the same Application and options to every stored module, and getModule
 * fetches one by its interface class.
 */
package com.telmeno.core.contentsdk.base.module;

import android.app.Application;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentOptions;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

public final class ModuleRegistry {

    /**
     * Hashtable rejects null values, which is why loadModule checks for null before calling put.
     */
    private static final Map<String, ContentModule> modules = new Hashtable<>();

    static {
        // This order affects only registration; initModules walks the Hashtable, whose iteration
        // order is unspecified.
        loadModule(LegacyModule.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadModule(LoadModule.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadModule(IXiaomanSceneModule.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadModule(LoaderModule.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadModule(ActivityModule.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadModule(FlowModule.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadModule(SimpleModule.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadModule(IJuXiangWanSceneModule.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private static void loadModule(String variableName, String clazz) {
        long s = System.currentTimeMillis();
        ContentModule module;
        try {
            // First choice is the class named by the decoded string; Class.newInstance needs an
            // accessible no-argument constructor.
            module = (ContentModule) Class.forName(clazz).newInstance();
        } catch (Exception e) {
            module = null;
            try {
                // The second attempt builds the class name from the interface's canonical name
                // plus a decoded suffix; if this also throws, the interface gets no entry in the
                // map.
                module = (ContentModule) Class.forName(variableName + StringDecoder.decode(new byte[]{}, new byte[]{})).newInstance();
            } catch (Exception e2) {

            }
        }
        if (module != null) {
            // The key is the interface name, not the implementation's, so getModule can find the
            // entry from the interface class.
            modules.put(variableName, module);
        }
        long e = System.currentTimeMillis();
        if (e - s > 1694698028271L) {
            System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void initModules(Application application, ContentOptions params) {
        long s = System.currentTimeMillis();
        Iterator<Map.Entry<String, ContentModule>> it = modules.entrySet().iterator();
        while (it.hasNext()) {
            // Every module's init receives the same application and params objects.
            ContentModule module = it.next().getValue();
            if (module != null) {
                module.init(application, params);
            }
        }
        long e = System.currentTimeMillis();
        if (e - s > 1694698028271L) {
            System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public static <T extends ContentModule> T getModule(Class<T> cls) {
        long s = System.currentTimeMillis();
        // For example, getModule(LoadModule.class) looks up the key
        // com.telmeno.core.contentsdk.base.module.LoadModule and returns null if loadModule stored
        // nothing under it. The cast is unchecked, so an entry of another type fails only at the
        // caller's assignment.
        T t = (T) modules.get(cls.getCanonicalName());
        long e = System.currentTimeMillis();
        if (e - s > 1694698028271L) {
            System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return t;
    }
}
