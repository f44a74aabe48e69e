package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告事件统计信息收集上报器，统一收集上报广告的各种事件
 */
public class AdStatisticsReporter {

    // ==================== 单例实现 ====================
    private static class InstanceHolder {
        private static final AdStatisticsReporter INSTANCE = new AdStatisticsReporter();
    }

    // ==================== 广告事件上报方法 ====================

    /**
     * 上报广告点击事件
     */
    public static void reportAdClick(StatisticsAdBean statisticsAd) {
        // 记录起始时间，耗时超过阈值时打印日志
        long startTime = System.currentTimeMillis();

        if (statisticsAd == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698020526L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject ad = new JSONObject();
        try {
            // 广告基础字段
            putAdFields(statisticsAd, ad);

            // 附加字段
            ad.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAd.getUnitRequestNum());
            ad.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAd.getUnitRequestType());
            ad.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAd.getStartRequestTime());
            ad.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAd.getFinishRequestTime());

            if (statisticsAd.getAdpoolAdposId() != null) {
                ad.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    statisticsAd.getAdpoolAdposId());
            }

            ad.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAd.getAdClickTake());
            ad.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAd.isInstall());
            if (statisticsAd.getIsCilckSame() != null) {
                ad.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAd.getIsCilckSame()); // 是否点击相同区域
            }

            // 事件标识字段
            putEventData(ad, statisticsAd);

            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), ad);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020526L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报广告点击简单事件
     */
    public static void reportAdClickSimple(StatisticsAdBean statisticsAd) {
        long startTime = System.currentTimeMillis();

        if (statisticsAd == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698020526L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject ad = new JSONObject();
        try {
            // 广告基础字段
            putAdFields(statisticsAd, ad);

            // 附加字段
            ad.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAd.getUnitRequestNum());
            ad.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAd.getUnitRequestType());
            ad.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAd.getStartRequestTime());
            ad.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAd.getFinishRequestTime());

            if (statisticsAd.getAdpoolAdposId() != null) {
                ad.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    statisticsAd.getAdpoolAdposId());
            }

            ad.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAd.getAdClickTake());
            ad.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAd.isInstall());

            // 事件标识字段
            putEventData(ad, statisticsAd);

            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), ad);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020526L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报广告展示成功事件
     */
    public static void reportAdShowOnly(StatisticsAdBean statisticsAd) {
        long startTime = System.currentTimeMillis();

        if (statisticsAd == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698020526L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject ad = new JSONObject();

        putAdFields(statisticsAd, ad);
        putEventData(ad, statisticsAd);

        getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), ad);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020526L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报广告关闭事件
     */
    public static void reportAdClose(StatisticsAdBean statisticsAd) {
        long startTime = System.currentTimeMillis();

        if (statisticsAd == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698020526L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject ad = new JSONObject();

        putAdFields(statisticsAd, ad);
        putEventData(ad, statisticsAd);

        getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), ad);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020526L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报广告填充成功事件
     */
    public static void reportAdFill(StatisticsAdBean statisticsAd) {
        long startTime = System.currentTimeMillis();

        if (statisticsAd == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698020526L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject ad = new JSONObject();

        putAdFields(statisticsAd, ad);
        putEventData(ad, statisticsAd);

        getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), ad);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020526L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报广告跳过事件
     */
    public static void reportAdSkip(StatisticsAdBean statisticsAd) {
        long startTime = System.currentTimeMillis();

        if (statisticsAd == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698020526L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject ad = new JSONObject();

        putAdFields(statisticsAd, ad);
        putEventData(ad, statisticsAd);

        getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), ad);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020526L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报广告获得奖励事件
     */
    public static void reportAdReward(StatisticsAdBean statisticsAd) {
        long startTime = System.currentTimeMillis();

        if (statisticsAd == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698020526L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject ad = new JSONObject();
        try {
            putAdFields(statisticsAd, ad);

            ad.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAd.getUnitRequestNum());
            ad.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAd.getUnitRequestType());
            ad.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAd.getStartRequestTime());
            ad.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAd.getFinishRequestTime());
            ad.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAd.getAdRewardTake());

            if (statisticsAd.getIsShowWithView() != null) {
                ad.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAd.getIsShowWithView());
            }

            putEventData(ad, statisticsAd);

            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), ad);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020526L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报广告错误事件
     */
    public static void reportAdError(StatisticsAdBean statisticsAd, ErrorInfo errorInfo) {
        long startTime = System.currentTimeMillis();

        if (statisticsAd == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698020526L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject ad = new JSONObject();
        try {
            putAdFields(statisticsAd, ad);

            ad.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorInfo.getCode());
            ad.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorInfo.getMessage());
            ad.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAd.getStartRequestTime());
            ad.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAd.getFinishRequestTime());
            ad.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAd.getAdRewardTake());

            putEventData(ad, statisticsAd);

            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), ad);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020526L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报广告奖励关闭事件
     */
    public static void reportAdRewardClose(StatisticsAdBean statisticsAd) {
        long startTime = System.currentTimeMillis();

        if (statisticsAd == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698020526L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject ad = new JSONObject();
        try {
            putAdFields(statisticsAd, ad);

            ad.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAd.getUnitRequestNum());
            ad.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAd.getUnitRequestType());
            ad.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAd.getStartRequestTime());
            ad.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAd.getFinishRequestTime());
            ad.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAd.getAdRewardCloseTake());

            putEventData(ad, statisticsAd);

            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), ad);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020526L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
