/*
 * Supplies EventBus with precomputed subscriber data for the drama screens, so handler methods are
 * looked up from this table rather than found by reflection. The static block runs once at class
 * load and fills subscriberInfoMap through register, one SimpleSubscriberInfo per subscriber
 * class, each listing handler method names, event types and main-thread delivery.
 * getSubscriberInfo then answers EventBus lookups from that map.
 */
package unnamed;

import com.syvetor.drama.home.DramaHomeDetailFragmentB;
import com.syvetor.drama.home.DramaHomeFragment;
import com.syvetor.drama.main.DramaMainFragment;
import com.syvetor.drama.play.DramaBalanceView;
import com.syvetor.drama.play.DramaPlayActivity;
import com.syvetor.drama.play.PlayItem;
import com.syvetor.drama.play.PlayProgress;
import com.syvetor.drama.play.csj.CSJDramaPlayFragment;
import com.syvetor.drama.play.ks.KSDramaPlayFragment;
import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * 短剧模块EventBus Subscribe注解索引类
 */
public class DramaEventIndex implements SubscriberInfoIndex {
    /**
     * Keyed by subscriber class; registering the same class twice would replace the first entry,
     * since put overwrites.
     */
    private static final Map<Class<?>, SubscriberInfo> subscriberInfoMap =
            new HashMap<>();

    static {

        // The true argument makes EventBus also check superclasses for handlers; the
        // three-argument SubscriberMethodInfo means priority 0 and no sticky delivery.
        register(new SimpleSubscriberInfo(DramaHomeDetailFragmentB.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}),
                        NewUserAnimatorEvent.class, ThreadMode.MAIN),
        }));


        // The first handler passes priority 0 and sticky true, so the fragment also gets the last
        // MainTransitEvent posted before it registered; the refresh and red pocket handlers only
        // see later posts.
        register(new SimpleSubscriberInfo(DramaMainFragment.class, true, new SubscriberMethodInfo[]{

                new SubscriberMethodInfo(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}),
                        MainTransitEvent.class, ThreadMode.MAIN, 0, true),

                new SubscriberMethodInfo(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}),
                        DramaRefreshEvent.class, ThreadMode.MAIN),

                new SubscriberMethodInfo(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}),
                        RedPocketMaskEvent.class, ThreadMode.MAIN),

        }));

        // DramaHomeFragment here and DramaBalanceView below both take BalanceRefreshEvent, so one
        // post reaches every registered instance of either.
        register(new SimpleSubscriberInfo(DramaHomeFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}),
                        BalanceRefreshEvent.class, ThreadMode.MAIN),
        }));

        register(new SimpleSubscriberInfo(DramaPlayActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}),
                        PlayItem.class, ThreadMode.MAIN),
        }));

        // KSDramaPlayFragment and CSJDramaPlayFragment get matching PlayProgress entries, so
        // either one receives progress events once registered.
        register(new SimpleSubscriberInfo(KSDramaPlayFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}),
                        PlayProgress.class, ThreadMode.MAIN),
        }));

        register(new SimpleSubscriberInfo(CSJDramaPlayFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}),
                        PlayProgress.class, ThreadMode.MAIN),
        }));

        register(new SimpleSubscriberInfo(DramaBalanceView.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}),
                        BalanceRefreshEvent.class, ThreadMode.MAIN),
        }));
    }

    /**
     * Keys each entry by the class it describes, the same key getSubscriberInfo uses.
     */
    private static void register(SubscriberInfo info) {
        subscriberInfoMap.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // A null result tells EventBus this index has no entry for that class.
        SubscriberInfo info = subscriberInfoMap.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
