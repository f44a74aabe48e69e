/*
 * Captures one clicked ad for install tracking: its statistics bean, its advertised package name
 * and the wall-clock time it was created. create is the only way to build one, and it returns null
 * unless the bean exists and names a non-empty package. So every instance has a usable package
 * name. InstallAdManager copies the name and time into an AdClickRecord and stores the bean as
 * JSON.
 */
package unnamed;

import android.text.TextUtils;

import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

import com.syvetor.vipgift.StringDecoder;

public class PendingInstallAd {
    private final long createTime;
    private final String packageName;
    /**
     * InstallAdManager reads this field directly and serializes it into the record's beanJson.
     */
    public final StatisticsAdBean bean;

    public static PendingInstallAd create(StatisticsAdBean bean) {
        long startTime = System.currentTimeMillis();
        if (bean == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698020469L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        if (TextUtils.isEmpty(bean.getAdAppPackageName())) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698020469L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // The click time is taken here, so the three-day expiry counts from when create was
        // called, not from any time inside the bean.
        PendingInstallAd ad = new PendingInstallAd(bean, System.currentTimeMillis());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad;
    }

    private PendingInstallAd(StatisticsAdBean bean, long createTime) {
        this.createTime = createTime;
        // The name is copied once, so a later change to the bean's package name does not change
        // the tracking key.
        packageName = bean.getAdAppPackageName();
        this.bean = bean;
    }

    public String getPackageName() {
        long startTime = System.currentTimeMillis();
        String packageName = this.packageName;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return packageName;
}

    public long getCreateTime() {
        long startTime = System.currentTimeMillis();
        long createTime = this.createTime;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return createTime;
}
}
