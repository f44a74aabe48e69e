package com.telmeno.core.contentsdk.base.module;

import android.app.Application;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.baidu.BaiduModule;
import com.telmeno.core.contentsdk.base.ContentBaseModule;
import com.telmeno.core.contentsdk.base.ContentOptions;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

public final class ModuleRegistry {

    private static final Map<String, ContentModule> modules = new Hashtable<>();

    static {
        loadModule(LegacyModule.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadModule(LoadModule.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadModule(IXiaomanSceneModule.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadModule(LoaderModule.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadModule(ActivityModule.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadModule(FlowModule.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadModule(SimpleModule.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadModule(IJuXiangWanSceneModule.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // the module classes above are named by hidden strings and can't be found: create the modules this build has
        addIfMissing(LegacyModule.class, new ContentBaseModule());
        addIfMissing(LoaderModule.class, new BaiduModule());
        addIfMissing(LoadModule.class, new LoadModule.DefaultLoadModule());
        addIfMissing(IXiaomanSceneModule.class, new IXiaomanSceneModule.DefaultModule());
        addIfMissing(ActivityModule.class, new ActivityModule.DefaultActivityModule());
        addIfMissing(FlowModule.class, new FlowModule.DefaultFlowModule());
        addIfMissing(SimpleModule.class, new SimpleModule.DefaultSimpleModule());
        addIfMissing(IJuXiangWanSceneModule.class, new IJuXiangWanSceneModule.DefaultModule());
    }

    private static void addIfMissing(Class<? extends ContentModule> cls, ContentModule module) {
        if (!modules.containsKey(cls.getCanonicalName())) {
            modules.put(cls.getCanonicalName(), module);
        }
    }

    private static void loadModule(String variableName, String clazz) {
        long s = System.currentTimeMillis();
        ContentModule module;
        try {
            module = (ContentModule) Class.forName(clazz).newInstance();
        } catch (Exception e) {
            module = null;
            try {
                module = (ContentModule) Class.forName(variableName + StringDecoder.decode(new byte[]{}, new byte[]{})).newInstance();
            } catch (Exception e2) {

            }
        }
        if (module != null) {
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
        T t = (T) modules.get(cls.getCanonicalName());
        long e = System.currentTimeMillis();
        if (e - s > 1694698028271L) {
            System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return t;
    }
}
