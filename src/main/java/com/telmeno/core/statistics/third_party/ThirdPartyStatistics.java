/*
 * Forwards events to a host-supplied IThirdPartyStatistics. The instance is created by reflection
 * from the class named in AdConfig, on the first upload that finds one. Until that instance
 * exists, uploads are dropped silently.
 */
package com.telmeno.core.statistics.third_party;

import android.content.Context;

import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;

import org.json.JSONObject;

/**
 * 把事件转给宿主在广告核心配置中登记的第三方统计类。
 */
public class ThirdPartyStatistics {

    /**
     * Created eagerly when the class loads, so getInstance needs no lock.
     */
    private static final ThirdPartyStatistics INSTANCE = new ThirdPartyStatistics();

    private IThirdPartyStatistics statistics;

    public static ThirdPartyStatistics getInstance() {
        return INSTANCE;
    }

    public void execUpload(Context context, String eventName, JSONObject data) {
        IThirdPartyStatistics target = getStatistics();
        if (target != null) {
            target.execUpload(context, eventName, data);
        }
    }

    /**
     * synchronized, so concurrent first uploads build only one instance. A null config, a null
     * class or a failed constructor leaves the field null, and the next call tries again.
     */
    private synchronized IThirdPartyStatistics getStatistics() {
        if (statistics == null) {
            AdConfig config = AdCoreContext.getConfig();
            Class<? extends IThirdPartyStatistics> type = config != null ? config.getThirdPartyStatisticsClass() : null;
            if (type != null) {
                try {
                    // The class needs an accessible no-argument constructor. Any exception is
                    // swallowed, and the current event is skipped.
                    statistics = type.getDeclaredConstructor().newInstance();
                } catch (Exception ignored) {
                }
            }
        }
        return statistics;
    }
}
