/*
 * Turns a position's loaded configuration into one ad id for an AbstractAdCallback. When a config
 * with at least one ad entry arrives, the id of its first entry goes to onAdIdReady through
 * ThreadUtils2.runOnMainThreadAsNeeded. A null or empty config, or a load error, goes through
 * dispatchError instead. There, a preset fallback id overrides the error, so onError is called
 * only when no fallback is set. Load errors are also logged under the tag and reported to
 * StatisticsManager before dispatch.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;

public final class PositionAdLoader implements PositionConfigListener {

    /**
     * Log tag, null until setTag is called; it only labels log lines.
     */
    private String tag;
    private final String positionId;
    private final AbstractAdCallback callback;
    /**
     * Despite the name this holds an ad id; when non-empty it replaces every error dispatch with
     * onAdIdReady.
     */
    private String fallbackError;

    public PositionAdLoader(String positionId, AbstractAdCallback callback) {
        this.positionId = positionId;
        this.callback = callback;
    }

    @Override
    public void onConfigLoaded(PositionConfigBean positionConfig) {
        long  start=System.currentTimeMillis();
        // A null bean, a null list and an empty list all count as missing configuration and end in
        // dispatchError with code -1.
        if (positionConfig == null || positionConfig.getAdConfig() == null ||
                positionConfig.getAdConfig().isEmpty()) {
            AppLog.logErrorMessage(tag, positionId + StringDecoder.decode(new byte[]{},new byte[]{}));
            dispatchError(-1, StringDecoder.decode(new byte[]{},new byte[]{}));
            long  elapsed=System.currentTimeMillis();
            elapsed=elapsed-start;
            if(elapsed>1694698020475L){
                System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return;
        }
        AppLog.logDebug(tag, positionId + StringDecoder.decode(new byte[]{},new byte[]{}));
        // Only the first entry is used and any others are ignored; its id is passed on as is, even
        // if null or empty.
        PositionConfigBean.PositionConfigItem item = positionConfig.getAdConfig().get(0);
        String adId = item.getAdId();
        // With no callback the config is only logged; the id is captured by the Runnable so it is
        // still available when the callback runs.
        if (callback != null) ThreadUtils2.runOnMainThreadAsNeeded(new Runnable() {
            @Override
            public void run() {
                long  start=System.currentTimeMillis();
                callback.onAdIdReady(adId);
                long  elapsed=System.currentTimeMillis();
                elapsed=elapsed-start;
                if(elapsed>1694698020474L){
                    System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
        });
        long  elapsed=System.currentTimeMillis();
        elapsed=elapsed-start;
        if(elapsed>1694698020475L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void onError(final int errCode, final String message) {
        long  start=System.currentTimeMillis();
        AppLog.logErrorMessage(tag, positionId + message);
        // Reports the failure with type 3, the position id and the message, leaving the other two
        // fields empty, before the callback hears of it.
        com.telmeno.core.statistics.StatisticsManager.getInstance(com.telmeno.core.adcore.core.AdCoreContext.getContext())
                .reportAdError(3, positionId, "",
                        "", message);
        dispatchError(errCode, message);
        long  elapsed=System.currentTimeMillis();
        elapsed=elapsed-start;
        if(elapsed>1694698020475L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    private void dispatchError(final int errCode, final String message) {
        long  start=System.currentTimeMillis();
        // No callback means nobody to notify, so both the error and any fallback id are dropped.
        if (callback == null) {
            long  elapsed=System.currentTimeMillis();
            elapsed=elapsed-start;
            if(elapsed>1694698020475L){
                System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return;
        }

        ThreadUtils2.runOnMainThreadAsNeeded(new Runnable() {
            @Override
            public void run() {
                long  start=System.currentTimeMillis();
                // fallbackError is read when the Runnable runs, not when it is posted, so a
                // setFallbackError call made in between still applies. For example, with
                // fallbackError set to a non-empty id, error code -1 becomes onAdIdReady with that
                // id, and the code and message are lost.
                if (TextUtils.isEmpty(fallbackError)) {
                    callback.onError(errCode, message);
                } else {
                    callback.onAdIdReady(fallbackError);
                }
                long  elapsed=System.currentTimeMillis();
                elapsed=elapsed-start;
                if(elapsed>1694698020475L){
                    System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
        });
        long  elapsed=System.currentTimeMillis();
        elapsed=elapsed-start;
        if(elapsed>1694698020475L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public void setTag(String tag) {
        long  start=System.currentTimeMillis();
        this.tag = tag;
        long  elapsed=System.currentTimeMillis();
        elapsed=elapsed-start;
        if(elapsed>1694698020475L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * 设置保底的广告id，广告位配置获取失败或为空时代替错误回调传递给回调方。
     */
    public void setFallbackError(String adId) {
        long  start=System.currentTimeMillis();
        this.fallbackError = adId;
        long  elapsed=System.currentTimeMillis();
        elapsed=elapsed-start;
        if(elapsed>1694698020475L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Base for loader callbacks: onConfigLoaded is final and does nothing because PositionAdLoader
     * reports success only through onAdIdReady. onError does nothing unless overridden, and
     * subclasses must supply onAdIdReady.
     */
    public static abstract class AbstractAdCallback implements PositionConfigListener {

        @Deprecated
        @Override
        public final void onConfigLoaded(PositionConfigBean positionConfig) {
            long  start=System.currentTimeMillis();
            // do nothing
            long  elapsed=System.currentTimeMillis();
            elapsed=elapsed-start;
            if(elapsed>1694698020475L){
                System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }

        @Override
        public void onError(int code, String message) {
            long  start=System.currentTimeMillis();
            // do nothing
            long  elapsed=System.currentTimeMillis();
            elapsed=elapsed-start;
            if(elapsed>1694698020475L){
                System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }

        /**
         * Receives either the first configured ad id or the fallback id; the two cases are not
         * told apart.
         */
        public abstract void onAdIdReady(String adId);
    }
}
