/*
 * Singleton entry point for stat events: getInstance builds one StatManager that wraps a
 * StatCacheNetController, init stores the StatFilter and registers activity lifecycle callbacks,
 * and enqueueStat runs each event through that filter before handing it to the controller. The
 * callbacks keep a count of started minus stopped activities and call flush once that count is at
 * or below zero, so cached events are pushed whenever no activity is started. Calls must go
 * getInstance, then init, then enqueueStat; flush works any time after getInstance.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.statistics.cache.net.StatCacheNetController;
import com.telmeno.core.statistics.support.StatFilter;

import org.json.JSONObject;

/**
 * 统计管理门面。
 *
 * 负责统计上报的对外入口，向业务侧提供 {@link StatSink} 能力。
 * 内部使用 {@link StatCacheNetController} 处理事件提交，
 * 并通过 {@link Application.ActivityLifecycleCallbacks} 在已启动的 Activity 全部停止时触发 flush。
 */
public final class StatManager implements StatSink {

    /** 当前生效的事件过滤器，{@code filter.isFiltered(eventName, data)} 返回 true 表示拦截不上报 */
    private StatFilter filter;
    /** 底层缓存+上报控制器 */
    private final StatSink cacheController;

    /**
     * 获取 {@code StatManager} 单例。
     *
     * 使用双重检查锁（DCL）保证线程安全。
     *
     * @param context 用于初始化底层控制器的 Context
     * @return {@code StatManager} 单例实例
     */
    public static StatManager getInstance(Context context)
    {
        long time = System.currentTimeMillis();
        // The first check runs without the lock, so calls after creation skip it; the volatile
        // field makes the fully built instance visible to other threads.
        if (instance == null)
        {
            synchronized (StatManager.class)
            {
                try {
                    // The second check inside the lock stops two threads that both saw null from
                    // each building an instance; only the call that creates the instance uses its
                    // context, and later calls ignore theirs.
                    if (instance == null)
                    {
                        instance = new StatManager(context);
                    }
                }
                catch (Throwable throwable)
                {
                    final long cost = System.currentTimeMillis() - time;
                    if (cost>1694698020980L)
                    {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // A failing constructor is rethrown and leaves instance null, so the next call
                    // tries to build the instance again.
                    throw throwable;
                }
            }
        }
        StatManager vipGiftStatManager = instance;
        long cost = System.currentTimeMillis() - time;
        if (cost>1694698020980L)
        {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return vipGiftStatManager;
    }

    private StatManager(Context context)
    {
        // The controller is built once per process with the first caller's context and is never
        // replaced.
        this.cacheController = new StatCacheNetController(context);
    }

    /**
     * 初始化 {@code StatManager}，注册 Activity 生命周期回调。
     *
     * 已启动的 Activity 全部停止时自动触发 {@link #flush()}。
     *
     * @param filter 事件过滤器，用于决定哪些事件需要上报
     */
    public void init(final StatFilter filter)
    {
        long time = System.currentTimeMillis();
        // enqueueStat reads this field, so init must run before the first event; until then filter
        // is null and enqueueStat throws NullPointerException. A second init replaces the filter
        // and also registers a second callback, which then flushes on its own.
        this.filter=filter;
        // The Application comes from the service locator; lifecycle callbacks run on the main
        // thread, so startedCount is a plain int without locking, and only the started and stopped
        // callbacks change it.
        ServiceLocator.get(IModuleSceneAdService.class).getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            //activity启动个数
            private int startedCount;
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle)
            {
                long time = System.currentTimeMillis();
                long cost = System.currentTimeMillis() - time;
                if (cost>1694698020980L)
                {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityStarted(Activity activity)
            {
                long time = System.currentTimeMillis();
                // The count rises on start rather than create, so activities that are still alive
                // but all stopped count as idle.
                ++startedCount;
                long cost = System.currentTimeMillis() - time;
                if (cost>1694698020980L)
                {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityResumed(Activity activity)
            {
                long time = System.currentTimeMillis();
                long cost = System.currentTimeMillis() - time;
                if (cost>1694698020980L)
                {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityPaused(Activity activity)
            {
                long time = System.currentTimeMillis();
                long cost = System.currentTimeMillis() - time;
                if (cost>1694698020980L)
                {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityStopped(Activity activity)
            {
                long time = System.currentTimeMillis();
                --startedCount;
                // Checked after each stop: with two activities started, the first stop takes the
                // count from 2 to 1 and does not flush, and the second takes it to 0 and flushes.
                // Activities started before init are not counted, so their stops can push the
                // count below zero.
                flushIfIdle();
                long cost = System.currentTimeMillis() - time;
                if (cost>1694698020980L)
                {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle)
            {
                long time = System.currentTimeMillis();
                long cost = System.currentTimeMillis() - time;
                if (cost>1694698020980L)
                {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity)
            {
                long time = System.currentTimeMillis();
                long cost = System.currentTimeMillis() - time;
                if (cost>1694698020980L)
                {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 当所有 Activity 均已停止时触发 flush，上报缓存数据。
             */
            private void flushIfIdle()
            {
                long time = System.currentTimeMillis();
                // Any count at or below zero counts as idle, so a negative count still flushes.
                if (startedCount > 0)
                {
                    long cost = System.currentTimeMillis() - time;
                    if (cost>1694698020980L)
                    {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Calls the outer flush, so an idle flush takes the same path as an explicit one.
                flush();
                long cost = System.currentTimeMillis() - time;
                if (cost>1694698020980L)
                {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long cost = System.currentTimeMillis() - time;
        if (cost>1694698020980L)
        {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void enqueueStat(String eventName, JSONObject data)
    {
        long time = System.currentTimeMillis();
        // Events the filter rejects never reach the controller; only a debug line with the event
        // name is written.
        if (!this.filter.isFiltered(eventName,data))
        {
            cacheController.enqueueStat(eventName, data);
        }
        else
        {
            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}) + eventName + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long cost = System.currentTimeMillis() - time;
        if (cost>1694698020980L)
        {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void flush()
    {
        long time = System.currentTimeMillis();
        // flush forwards straight to the controller without the filter, so it only pushes events
        // that already passed enqueueStat.
        cacheController.flush();
        long cost = System.currentTimeMillis() - time;
        if (cost>1694698020980L)
        {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    //单例
    private static volatile StatManager instance;
}
