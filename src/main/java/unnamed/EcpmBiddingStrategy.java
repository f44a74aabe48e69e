/*
 * Reports an ad's eCPM price for loaders of position types 4 and 6. The raw eCPM goes to the
 * shared AdRevenueTracker, which delivers a BigDecimal to notifyPrice; notifyPrice logs it and
 * forwards its string form to the callback. It differs from EcpmStrategy in the position types it
 * accepts and in returning ad code 7; report does nothing.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.syvetor.vipgift.StringDecoder;

import java.math.BigDecimal;

public class EcpmBiddingStrategy implements AdReporter {
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public void reportWithLoader(AdLoader loader, ResultCallback callback) {
        long jStart = System.currentTimeMillis();
        if (loader == null) {
            long jDuration = System.currentTimeMillis() - jStart;
            if (jDuration > 1694698020595L) {
                System.out.println(jDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        int positionType = loader.getPositionType();
        if (positionType == 6 || positionType == 4) {
            // The converted price arrives through a lambda, so the callback runs whenever the
            // tracker invokes it, not necessarily before this method returns. The loader is
            // captured and read again inside notifyPrice.
            AdRevenueTracker.getInstance().convertToDecimal(loader.getEcpm(), decimal -> notifyPrice(loader, callback, decimal));
        }
        long jDuration2 = System.currentTimeMillis() - jStart;
        if (jDuration2 > 1694698020595L) {
            System.out.println(jDuration2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void notifyPrice(AdLoader loader, ResultCallback callback, BigDecimal decimal) {
        long jStart = System.currentTimeMillis();
        String positionId = loader.getPositionId();
        AppLog.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
        AppLog.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + decimal.toString());
        // The callback receives BigDecimal.toString, which keeps the scale, so a price of 1.50 is
        // passed as "1.50" rather than "1.5".
        callback.onResult(decimal.toString());
        long jDuration = System.currentTimeMillis() - jStart;
        if (jDuration > 1694698020595L) {
            System.out.println(jDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void report(ResultCallback callback) {
        long jStart = System.currentTimeMillis();
        long jDuration = System.currentTimeMillis() - jStart;
        if (jDuration > 1694698020595L) {
            System.out.println(jDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getAdCode() {
        long jStart = System.currentTimeMillis();
        long jDuration = System.currentTimeMillis() - jStart;
        if (jDuration > 1694698020595L) {
            System.out.println(jDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Code 7 sets this reporter apart from EcpmStrategy (6) and CountingStrategy (5).
        return 7;
    }
}
