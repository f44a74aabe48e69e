/*
 * Wraps a global config bean fixed at construction and answers whether frequency capping is
 * switched on.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.config.GlobalConfigBean;
import com.syvetor.vipgift.StringDecoder;

public class GlobalConfigHolder {
    /**
     * May be null; isFrequencyCapEnabled treats a null config as switched off.
     */
    private final GlobalConfigBean config;

    public GlobalConfigHolder(GlobalConfigBean globalConfigBean) {
        this.config = globalConfigBean;
    }

    /**
     * 全局配置
     */
    public GlobalConfigBean getConfig() {
        long jStart = System.currentTimeMillis();
        GlobalConfigBean globalConfigBean = this.config;
        long jDuration = System.currentTimeMillis() - jStart;
        if (jDuration > 1694698020595L) {
            System.out.println(jDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return globalConfigBean;
    }

    /**
     * 频控开关是否打开
     */
    public boolean isFrequencyCapEnabled() {
        long jStart = System.currentTimeMillis();
        // True only when the config and its adFrequencyConfig are present and switchStatus equals
        // 1. A null at either level, or any other status such as 0 or 2, gives false.
        boolean z = (getConfig() == null || getConfig().adFrequencyConfig == null || getConfig().adFrequencyConfig.switchStatus != 1) ? false : true;
        long jDuration = System.currentTimeMillis() - jStart;
        if (jDuration > 1694698020595L) {
            System.out.println(jDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }
}
