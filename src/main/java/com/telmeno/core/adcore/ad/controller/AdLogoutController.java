/*
 * Decides whether to open the logout hint screen, using a locally stored switch and, when that
 * switch is off, a remotely loaded config. showLogoutHint first asks DeviceOperation for a status
 * and, only when that status is false, calls checkLogout. checkLogout answers true straight from
 * the PreferenceStore when the stored switch is on; otherwise it loads config through
 * AdConfigLoader and passes the response to handleConfig. handleConfig stores both switches and
 * the duration through saveLogoutState before reporting the switch, so later isLogoutEnabled and
 * checkLogout calls see that stored value. One shared instance is created lazily, and most methods
 * time themselves and print past a fixed threshold.
 */
package com.telmeno.core.adcore.ad.controller;

import android.app.Activity;
import android.content.Context;

import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.logout.LogoutHintActivity;
import com.telmeno.core.deviceActivate.operation.DeviceOperation;
import com.telmeno.core.deviceActivate.operation.OperationListener;

import org.json.JSONObject;

import unnamed.PreferenceStore;

/**
 * <h1>功能说明</h1>
 * 注销提示控制器，负责注销相关配置的获取与本地保存，以及注销提示页面的展示。
 * <ul>
 *   <li>配置加载与本地保存</li>
 *   <li>注销状态检查</li>
 *   <li>注销提示页面展示</li>
 * </ul>
 *
 * <h1>重点接口</h1>
 * <ul>
 *   <li>{@link #getInstance(Context)}：获取单例实例</li>
 *   <li>{@link #checkLogout(BooleanCallback)}：检查是否需要注销提示</li>
 *   <li>{@link #showLogoutHint(Activity)}：按条件显示注销提示</li>
 *   <li>{@link #requestConfig(Response.Listener, Response.ErrorListener)}：请求配置</li>
 * </ul>
 *
 * <h1>使用示例</h1>
 * <pre>
 * // 1. 获取单例实例
 * AdLogoutController controller = AdLogoutController.getInstance(context);
 * 
 * // 2. 按条件显示注销提示
 * controller.showLogoutHint(activity);
 * 
 * // 3. 手动检查注销状态
 * controller.checkLogout(enabled -> {
 *     if (enabled) {
 *         // 需要显示注销提示
 *     }
 * });
 * 
 * // 4. 检查本地注销状态（同步）
 * boolean isLogout = controller.isLogoutEnabled();
 * 
 * // 5. 获取最新配置
 * controller.requestConfig(configJson -> {
 *     // 处理配置
 * }, error -> {
 *     // 处理错误
 * });
 * </pre>
 *
 * <h1>配置说明</h1>
 * <ul>
 *   <li>使用PreferenceStore持久化存储注销配置</li>
 * </ul>
 */
public class AdLogoutController {

    /**
     * 单例实例，使用volatile保证多线程可见性
     */
    private static volatile AdLogoutController instance;

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    /**
     * 配置加载器
     */
    private final AdConfigLoader adLoader;

    /**
     * 私有构造函数，使用应用上下文创建配置加载器
     *
     * @param context 上下文，将转换为应用上下文以避免内存泄漏
     */
    private AdLogoutController(Context context) {
        // Only the application context is kept, so the singleton holds no Activity passed in by
        // the first caller; the context passed to later getInstance calls is ignored.
        adLoader = new AdConfigLoader(context.getApplicationContext());
    }

    /**
     * 获取AdLogoutController的单例实例（双重检查锁定模式）
     * <p>
     * 首次调用时创建实例，后续调用直接返回已创建的实例。
     * </p>
     *
     * @param context 上下文，用于创建实例（仅首次调用时使用）
     * @return AdLogoutController的单例实例
     */
    public static AdLogoutController getInstance(Context context) {
        long startTime = System.currentTimeMillis();
        try {
            // The outer check skips locking once the instance exists. The inner check stops two
            // threads that both saw null from each building an instance.
            if (instance == null) {
                synchronized (AdLogoutController.class) {
                    if (instance == null) {
                        instance = new AdLogoutController(context);
                    }
                }
            }
            // Returning inside try means the finally block still times the whole lookup, including
            // any wait for the class lock.
            return instance;
        } finally {
            // 耗时超过阈值时打印
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701159895302L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 处理配置响应，解析并保存注销相关配置
     * <p>
     * 配置保存到本地后，通过回调返回注销开关状态。
     * </p>
     *
     * @param callback 布尔值回调，返回注销开关状态
     * @param response 加载得到的配置JSON
     */
    private void handleConfig(BooleanCallback callback, JSONObject response) {
        // Missing keys fall back to false and 0, so an empty JSON object stores and reports a
        // disabled state.
        long startTime = System.currentTimeMillis();
        // 从配置中提取注销开关（默认false）
        boolean enableLogout = response.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        // Unlike the duration, this second switch is read whether or not logout is enabled. For
        // example, a response with the switch false and duration 30 stores false, this flag as
        // given, and duration 0.
        boolean showSystem = response.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        // 持续时间仅在注销开关开启时读取
        long duration = enableLogout ? response.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0) : 0;
        // 保存配置到本地
        saveLogoutState(enableLogout, showSystem, duration);
        // 返回注销开关状态
        callback.onResult(enableLogout);
        // The callback has already run at this point, so this timing also includes whatever the
        // caller's callback does.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701159895302L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 检查是否需要注销功能
     * <p>
     * 本地注销开关已开启时直接回调true，否则加载配置后回调。
     * </p>
     *
     * @param checkCallback 检查结果回调，返回注销开关状态
     */
    public void checkLogout(BooleanCallback checkCallback) {
        // Once the stored switch is true, this path never reloads config and reports true until
        // something calls saveLogoutState with false. When config is loaded, the callback runs
        // only from the success lambda, because no error listener is passed to loadConfig.
        long startTime = System.currentTimeMillis();
        // 从本地缓存读取注销开关状态
        if (new PreferenceStore(AdCoreContext.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
            // 本地开关已开启，直接返回
            checkCallback.onResult(true);
        } else {
            // 本地开关未开启，加载配置
            adLoader.loadConfig(response -> handleConfig(checkCallback, response), null);
        }
        // This timing ends when loadConfig returns, which need not be after handleConfig and the
        // callback have run.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701159895302L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 检查本地注销开关状态（同步方法）
     * <p>
     * 仅从本地缓存读取配置，不会发起请求。
     * </p>
     *
     * @return true表示注销开关已开启，false表示未开启
     */
    public boolean isLogoutEnabled() {
        long startTime = System.currentTimeMillis();
        // A new PreferenceStore is built on each call, and only the stored switch is read, with
        // false when it is absent. No config request is made here.
        boolean enabled = new PreferenceStore(AdCoreContext.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701159895302L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    /**
     * 保存注销配置到本地
     *
     * @param enableLogout 注销开关状态
     * @param showSystem   第二个开关状态
     * @param duration     持续时间
     */
    public void saveLogoutState(boolean enableLogout, boolean showSystem, long duration) {
        long startTime = System.currentTimeMillis();
        // Because this method is public, callers can set the stored state directly without going
        // through handleConfig. The three values are written one after another, not as a single
        // step.
        PreferenceStore prefStore = new PreferenceStore(AdCoreContext.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        // 保存注销开关状态
        prefStore.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), enableLogout);
        prefStore.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), showSystem);
        // 保存持续时间
        prefStore.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), duration);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701159895302L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 显示注销提示页面
     * <ul>
     *   <li>设备操作回调结果为true时：不做处理</li>
     *   <li>否则：先检查注销开关，开启时才启动LogoutHintActivity</li>
     *   <li>回调失败时：不做处理</li>
     * </ul>
     *
     * @param activity 当前Activity，用于启动注销提示页面
     */
    public void showLogoutHint(Activity activity) {
        long startTime = System.currentTimeMillis();
        // The activity is captured by the listener and used only later, when the switch turns out
        // to be enabled, so it may no longer be in the foreground by then.
        DeviceOperation.getInstance().requestStatus(new OperationListener() {
            @Override
            public void onResult(boolean isAbTest) {
                long resultStartTime = System.currentTimeMillis();
                // A true status ends the flow before any switch check or config load, so the hint
                // page is never opened on this branch.
                if (isAbTest) {
                    long elapsed = System.currentTimeMillis() - resultStartTime;
                    if (elapsed > 1701159895301L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // 先检查注销开关，开启时才启动注销提示页面
                checkLogout(enableLogout -> {
                    long callbackStartTime = System.currentTimeMillis();
                    if (enableLogout) {
                        LogoutHintActivity.start(activity);
                    }
                    long callbackElapsed = System.currentTimeMillis() - callbackStartTime;
                    if (callbackElapsed > 1701159895301L) {
                        System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
                // This measures only until checkLogout returns, not until its callback runs.
                long elapsed = System.currentTimeMillis() - resultStartTime;
                if (elapsed > 1701159895301L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A status failure does nothing except the timing, so neither the switch check nor the
            // hint page happens.
            @Override
            public void onFailed() {
                long failedStartTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - failedStartTime;
                if (elapsed > 1701159895301L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701159895302L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 请求配置（带自定义回调）
     *
     * @param listener      成功回调，返回配置JSON
     * @param errorListener 失败回调
     */
    public void requestConfig(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The loader is called directly, so unlike checkLogout the response is not passed to
        // handleConfig or stored locally; the given listeners receive it as is.
        long startTime = System.currentTimeMillis();
        adLoader.requestConfig(listener, errorListener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701159895302L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 布尔值回调接口
     * <p>用于异步返回注销状态检查结果的回调</p>
     */
    public interface BooleanCallback {
        /**
         * 处理回调结果
         *
         * @param result 布尔值结果（true表示开启，false表示关闭）
         */
        void onResult(boolean result);
    }

}
