/*
 * Supplies EventBus with precomputed subscriber data for the splash screen and the main activity.
 * The static block fills subscriberInfoMap once at class load through register, and
 * getSubscriberInfo answers each lookup from that map, giving null for any class not listed. Every
 * handler listed here is delivered on the main thread.
 */
package unnamed;

import com.syvetor.main.MainActivity;
import com.syvetor.main.view.SplashScreen;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import com.syvetor.vipgift.StringDecoder;

/**
 * 主页面EventBus Subscribe注解索引类
 */
public class MainEventIndex implements SubscriberInfoIndex {
    private static final Map<Class<?>, SubscriberInfo> subscriberInfoMap =
            new HashMap<>();

    static {
        // Sticky with priority 0, so SplashScreen also receives the latest MainTabEvent posted
        // before it registered.
        register(new SimpleSubscriberInfo(SplashScreen.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}),
                        MainTabEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // Of MainActivity's six handlers, the page, login and coupon status handlers are sticky;
        // the refresh, update and badge handlers only see events posted after registration.
        register(new SimpleSubscriberInfo(MainActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}),
                        MainPageEvent.class, ThreadMode.MAIN, 0, true),
                new SubscriberMethodInfo(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}),
                        MainRefreshEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}),
                        MainLoginEvent.class, ThreadMode.MAIN, 0, true),
                new SubscriberMethodInfo(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}),
                        MainUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}),
                        MainBadgeEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}),
                        CouponStatusEvent.class, ThreadMode.MAIN, 0, true),
        }));

    }

    /**
     * A later registration for the same class replaces the earlier entry.
     */
    private static void register(SubscriberInfo info) {
        subscriberInfoMap.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Null means this index holds nothing for that class.
        SubscriberInfo info = subscriberInfoMap.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
