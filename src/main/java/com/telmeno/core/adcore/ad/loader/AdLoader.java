/*
 * Base for one ad-source loader: load() waits for the source to initialize, then loadAfterInit and
 * loadAd request the ad, and every failure path records a message and calls loadNext, which runs
 * the one Runnable the chain installed with setNextLoader. Bidding state (token, price, notice
 * URLs, winner) is filled by setBiddingResult and settled by notifyBiddingResult, which converts
 * prices to cents and calls the win or loss hooks. Showing goes through doShow, and the native
 * render helpers draw nativeAdData into a banner container or over the activity content.
 * Subclasses fill in the empty hooks, and ecpm feeds both bidding comparison and statistics.
 */
package com.telmeno.core.adcore.ad.loader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.ad.view.style.IInteractionAdRender;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.ad.view.style.NativeAdLayFactory;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.global.AdSourceType;

import org.json.JSONObject;

import unnamed.AbstractAdContainer;
import unnamed.AppLog;

/**
 * 一个广告源代码位的加载器：加载、展示并把联盟 SDK 的回调转给 {@link IAdListener}。
 * 加载失败时调用 {@link #loadNext()}，由所在的加载链继续下一个加载器。
 */
public abstract class AdLoader {

    /**
     * Log tag shared by the error and exception logs of every loader.
     */
    public static final String AD_LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /** 竞价加载器 */
    public static final int PROPERTY_BIDDING = 5;

    protected final Context context;
    protected final Application application;
    protected final AdSource adSource;
    protected final PositionConfigBean.PositionConfigItem positionConfigItem;
    protected IAdListener adListener;
    protected AdWorkerParams params;
    protected final String sceneAdId;
    /** 广告源代码位 */
    protected String positionId;
    protected String portionId;
    protected int positionType;
    protected int adStyle;
    protected int mutedConfig;
    protected String extraParam;
    protected String extraParams;
    protected int property;
    protected String ip;
    protected boolean isTimeOut;
    /**
     * Created once in the constructor; position id, source type, ecpm and failure messages are
     * written into it as loading proceeds.
     */
    protected StatisticsAdBean mStatisticsAdBean;
    protected AbstractAdContainer<?> nativeAdData;
    /** 竞价：凭证、价格、通知地址、胜出者 */
    protected String biddingToken;
    protected double biddingPrice;
    /**
     * Own price in cents, set only when this loader wins in notifyBiddingResult, e.g. a price of
     * 3.5 gives 350.
     */
    protected int winBidPrice;
    /** 竞价失败时胜出者的价格（分） */
    protected int winnerPrice;
    protected String winNoticeUrl;
    protected String lossNoticeUrl;
    protected AdLoader winnerAdLoader;
    /** 本次展示是否已点击、是否已上报展示（展示时重置） */
    protected boolean mIsClick;
    protected boolean mIsNotifyShowEvent;
    /** 分层最长等待时间（毫秒） */
    protected long bestWaiting;

    private double ecpm;
    /**
     * Stays -1 until a LoaderChainNode assigns its own index in its constructor.
     */
    private int ecpmIndex = -1;
    /**
     * The chain sets loaded from outside through setLoaded, while loadNext sets loadFailed; load()
     * clears both so a reused loader starts fresh.
     */
    private boolean loaded;
    private boolean loadFailed;
    private String loadFailMessage;
    /**
     * Installed by the chain and consumed at most once, because loadNext clears it before running
     * it.
     */
    private Runnable nextLoader;
    private AdLoaderStratifyGroup parentGroup;

    public AdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                    IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        this.context = context;
        // With no context the core's application is used; otherwise the application context is
        // cast to Application.
        this.application = context != null ? (Application) context.getApplicationContext() : AdCoreContext.getApplication();
        this.adSource = adSource;
        this.positionConfigItem = positionConfigItem;
        this.adListener = adListener;
        this.params = params;
        this.sceneAdId = sceneAdId;
        this.mStatisticsAdBean = new StatisticsAdBean();
        // Without a config item the position id stays null and statistics get no position or
        // source type.
        if (positionConfigItem != null) {
            positionId = positionConfigItem.getAdId();
            portionId = positionConfigItem.getAdId();
            positionType = positionConfigItem.getAdPositionType();
            adStyle = positionConfigItem.getAdStyle();
            mutedConfig = positionConfigItem.getMuted();
            ip = positionConfigItem.getIp();
            property = positionConfigItem.getProperty();
            mStatisticsAdBean.setPositionId(positionId);
            mStatisticsAdBean.setSourceType(adSource != null ? adSource.getSourceType() : null);
        }
    }

    // ---------------------------------------------------------------- load

    /**
     * 等广告源初始化完成后开始加载。
     */
    public void load() {
        // Reset before any asynchronous step so the status getters do not report a previous
        // attempt.
        loaded = false;
        loadFailed = false;
        // A missing source fails at once and hands control down the chain within the same call.
        if (adSource == null) {
            loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
            loadNext();
            return;
        }
        // The callback gets the init outcome; loading goes on only on success, otherwise the
        // failure is recorded and the chain advances.
        adSource.whenInitialized(success -> {
            if (success) {
                loadAfterInit();
            } else {
                loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadNext();
            }
        });
    }

    /**
     * 广告源初始化完成后：默认直接加载广告。
     */
    protected void loadAfterInit() {
        loadAd();
    }

    /**
     * 向联盟 SDK 请求广告（各加载器实现）。
     */
    protected void loadAd() {
    }

    /**
     * 不走竞价，直接加载广告。
     */
    protected void loadNonBidding() {
        loadAd();
    }

    /**
     * 当前加载器失败，交给加载链中的下一个。
     */
    protected void loadNext() {
        // The failure flag is set before the hand-off, so the next loader can already see
        // isLoadFailed as true on this one.
        loadFailed = true;
        Runnable next = nextLoader;
        // Cleared before running, so a second loadNext call (e.g. a late SDK error) only sets the
        // flag and does not advance the chain again.
        nextLoader = null;
        if (next != null) {
            next.run();
        }
    }

    /** 加载链设置：本加载器失败时执行 */
    public void setNextLoader(Runnable nextLoader) {
        this.nextLoader = nextLoader;
    }

    protected void loadFailStat(String message) {
        // In bidding mode with a server token, a failure also calls the no-ad bidding hook before
        // the message is stored.
        if (isBiddingMode() && biddingToken != null) {
            biddingS2sHadLoadGetNoAD();
        }
        loadFailMessage = message;
        mStatisticsAdBean.setFailMessage(message);
        // The message is appended to the position id with no separator.
        AppLog.logErrorMessage(AD_LOG_TAG, positionId + message);
    }

    protected void loadFailStat(int code, String message) {
        // The code is put directly in front of the message, e.g. 404 and "x" give "404x".
        loadFailStat(code + message);
    }

    protected void showFailStat(String message) {
        mStatisticsAdBean.setShowFailMessage(message);
        AppLog.logErrorMessage(AD_LOG_TAG, positionId + message);
    }

    public String getLoadFailMessage() {
        return loadFailMessage;
    }

    public boolean isLoadFailed() {
        return loadFailed;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setTimeOut(boolean timeOut) {
        isTimeOut = timeOut;
    }

    // ---------------------------------------------------------------- show

    public void show(Activity activity) {
        doShow(activity);
    }

    protected abstract void doShow(Activity activity);

    /**
     * 用样式渲染自渲染信息流广告到展示参数给的容器中。
     */
    protected void renderNativeView() {
        // Does nothing without a container or native data, so call it only after the load has
        // stored nativeAdData.
        ViewGroup container = params != null ? params.getBannerContainer() : null;
        if (container == null || nativeAdData == null) {
            return;
        }
        INativeAdRender render = NativeAdLayFactory.getNativeAdRender(adStyle, container.getContext(), container, nativeAdData);
        render = wrapperRender(render);
        render.setNativeDate(nativeAdData);
        // Clears the container first so repeated renders do not stack ad views.
        container.removeAllViews();
        container.addView(render.getAdContainer());
    }

    /**
     * 用插屏样式渲染自渲染广告并展示在 activity 上。
     */
    protected void renderNativeInteraction(Activity activity) {
        if (activity == null || nativeAdData == null) {
            return;
        }
        // Draws on the activity's content root, on top of the views already there.
        ViewGroup root = activity.findViewById(android.R.id.content);
        IInteractionAdRender render = NativeAdLayFactory.getInteractionRender(adStyle, activity, root, nativeAdData);
        render = wrapperRender(render);
        render.setNativeDate(nativeAdData);
        View adView = render.getAdContainer();
        root.addView(adView);
        View closeBtn = render.getCloseBtn();
        if (closeBtn != null) {
            // Closing only removes the added view and calls onAdClosed; without a close button the
            // view stays.
            closeBtn.setOnClickListener(v -> {
                root.removeView(adView);
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            });
        }
    }

    /**
     * Hook for subclasses to wrap the chosen render; by default it is returned unchanged.
     */
    protected INativeAdRender wrapperRender(INativeAdRender render) {
        return render;
    }

    protected IInteractionAdRender wrapperRender(IInteractionAdRender render) {
        return render;
    }

    protected void notifyShowFailed(ErrorInfo errorInfo) {
        // IAdListener2 gets the error details, a plain listener gets the call with no arguments,
        // and a null listener is skipped.
        if (adListener instanceof IAdListener2) {
            ((IAdListener2) adListener).onAdShowFailed(errorInfo);
        } else if (adListener != null) {
            adListener.onAdShowFailed();
        }
    }

    public void destroy() {
        onDestroy();
    }

    /** 宿主页面恢复 */
    protected void onResume() {
    }

    /** 宿主页面停止 */
    protected void onStop() {
    }

    /** 加载器销毁 */
    protected void onDestroy() {
    }

    /**
     * 调试模式下弹出提示。
     */
    protected void debugToast(String msg) {
        // Toasts only when the core is in debug mode and a context exists.
        if (AdCoreContext.isDebug() && context != null) {
            android.widget.Toast.makeText(context, msg, android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    // ---------------------------------------------------------------- ecpm / bidding

    public boolean isSupportCalculateECPM() {
        return false;
    }

    public boolean isSupportCache() {
        return false;
    }

    protected boolean isVideo() {
        return false;
    }

    /** 是否支持客户端竞价 */
    protected boolean isSupportC2s() {
        return false;
    }

    public boolean isBiddingMode() {
        return property == PROPERTY_BIDDING;
    }

    public int getProperty() {
        return property;
    }

    protected void setCurADSourceEcpmPrice(Double price) {
        // A null price counts as 0; the reported and revealed ecpm in statistics get the same
        // value.
        ecpm = price != null ? price : 0;
        mStatisticsAdBean.setAdEcpm(ecpm);
        mStatisticsAdBean.setAdEcpmReveal(ecpm);
    }

    public double getEcpm() {
        return ecpm;
    }

    public int getEcpmIndex() {
        return ecpmIndex;
    }

    public void setEcpmIndex(int ecpmIndex) {
        this.ecpmIndex = ecpmIndex;
    }

    /**
     * 竞价胜出：由加载链在选中本加载器时调用。
     */
    protected void biddingECPMWin(AdLoader loser) {
    }

    /**
     * 竞价失败：由加载链在选中其他加载器时调用。
     */
    protected void biddingECPMLoss(AdLoader winner) {
    }

    /**
     * The chain calls this on each participant after choosing a winner; prices are multiplied by
     * 100 and rounded, e.g. 3.456 becomes 346, and a null winner counts as a loss with winner
     * price 0.
     */
    public void notifyBiddingResult(AdLoader winner) {
        if (winner == this) {
            winBidPrice = (int) Math.round(getEcpmByProperty() * 100);
            // The win hook gets null because the winner is this loader.
            biddingECPMWin(null);
            sendWinNotice();
        } else {
            winnerAdLoader = winner;
            winnerPrice = winner != null ? (int) Math.round(winner.getEcpmByProperty() * 100) : 0;
            biddingECPMLoss(winner);
            sendLossNotice();
        }
    }

    /**
     * 服务端竞价有结果：记下竞价凭证、价格和胜出/失败通知地址，然后带凭证加载广告。
     */
    protected void setBiddingResult(String biddingToken, Double price, String winNoticeUrl, String lossNoticeUrl) {
        // Token and notice URLs are replaced even when null, but the price changes ecpm only when
        // present, so a null price keeps the previous ecpm.
        this.biddingToken = biddingToken;
        this.winNoticeUrl = winNoticeUrl;
        this.lossNoticeUrl = lossNoticeUrl;
        if (price != null) {
            biddingPrice = price;
            setCurADSourceEcpmPrice(price);
        }
        // Loading starts only after all bidding fields are stored, so loadAd can read the token.
        onBiddingResult();
    }

    /**
     * 竞价结果已记下：带竞价凭证加载广告。
     */
    protected void onBiddingResult() {
        loadAd();
    }

    /**
     * 服务端竞价胜出但联盟没有返回广告。
     */
    protected void biddingS2sHadLoadGetNoAD() {
    }

    /**
     * 按竞价属性取价格：竞价加载器取竞价价格，其余取 ECPM。
     */
    public double getEcpmByProperty() {
        // A bidding loader with a positive bid price uses it; with no bid yet it falls back to
        // ecpm, e.g. ecpm 2.0 and biddingPrice 0 give 2.0.
        return isBiddingMode() && biddingPrice > 0 ? biddingPrice : ecpm;
    }

    /** 竞价胜出通知 */
    protected void sendWinNotice() {
    }

    /** 竞价失败通知 */
    protected void sendLossNotice() {
    }

    public AdLoaderStratifyGroup getParentAdLoaderStratifyGroup() {
        return parentGroup;
    }

    public void setParentAdLoaderStratifyGroup(AdLoaderStratifyGroup parentGroup) {
        this.parentGroup = parentGroup;
    }

    // ---------------------------------------------------------------- advertiser info

    protected Object getAdvertisersInformation() throws Throwable {
        return null;
    }

    protected void setAdvertisersEvent() {
    }

    protected AdSourceType getAdSourceType() {
        return null;
    }

    // ---------------------------------------------------------------- reward callback

    protected String makeRewardCallbackUserid() {
        // Null when the core params are not set.
        return AdCoreContext.getParams() != null ? AdCoreContext.getParams().getUserId() : null;
    }

    protected String makeRewardCallbackExtraData() {
        return makeRewardCallbackExtraData(false);
    }

    protected String makeRewardCallbackExtraData(boolean withPrice) {
        // Holds the scene id, the position id and, when withPrice is set, the ecpm; a put error is
        // logged and whatever was added so far is still returned.
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneAdId);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionId);
            if (withPrice) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ecpm);
            }
        } catch (Exception e) {
            AppLog.logException(AD_LOG_TAG, e);
        }
        return obj.toString();
    }

    // ---------------------------------------------------------------- getters

    public AdSource getSource() {
        return adSource;
    }

    public StatisticsAdBean getStatisticsAdBean() {
        return mStatisticsAdBean;
    }

    public String getPositionId() {
        return positionId;
    }

    public int getPositionType() {
        return positionType;
    }

    public String getSceneAdId() {
        return sceneAdId;
    }

    public PositionConfigBean.PositionConfigItem getPositionConfigItem() {
        return positionConfigItem;
    }

    public IAdListener getAdListener() {
        return adListener;
    }

    public AbstractAdContainer<?> getNativeADData() {
        return nativeAdData;
    }
}
