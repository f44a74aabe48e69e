/*
 * Reports the eCPM price only for loaders of position type 5. The raw eCPM is converted by the
 * shared AdRevenueTracker, and the resulting BigDecimal reaches notifyPrice, which logs it with
 * the position id and passes its string form to the callback. report does nothing, and getAdCode
 * returns 6.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.syvetor.vipgift.StringDecoder;

import java.math.BigDecimal;

public class EcpmStrategy implements AdReporter {
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public void reportWithLoader(AdLoader loader, ResultCallback callback) {
        long jStart = System.currentTimeMillis();
        if (loader == null) {
            long jDuration = System.currentTimeMillis() - jStart;
            if (jDuration > 1694698020594L) {
                System.out.println(jDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Only type 5 qualifies; types 4 and 6, which the other two reporters accept, are ignored
        // here and the callback is never called.
        if (loader.getPositionType() == 5) {
            // The position id is read before conversion, so the lambda captures only this string
            // and not the loader.
            String positionId = loader.getPositionId();
            AdRevenueTracker.getInstance().convertToDecimal(loader.getEcpm(), decimal -> notifyPrice(positionId, callback, decimal));
        }
        long jDuration = System.currentTimeMillis() - jStart;
        if (jDuration > 1694698020594L) {
            System.out.println(jDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void notifyPrice(String positionId, ResultCallback callback, BigDecimal decimal) {
        long jStart = System.currentTimeMillis();
        AppLog.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
        AppLog.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + decimal.toString());
        // The string keeps the BigDecimal's scale, for example "2.00" stays "2.00".
        callback.onResult(decimal.toString());
        long jDuration = System.currentTimeMillis() - jStart;
        if (jDuration > 1694698020594L) {
            System.out.println(jDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void report(ResultCallback callback) {
        long jStart = System.currentTimeMillis();
        long jDuration = System.currentTimeMillis() - jStart;
        if (jDuration > 1694698020594L) {
            System.out.println(jDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getAdCode() {
        long jStart = System.currentTimeMillis();
        long jDuration = System.currentTimeMillis() - jStart;
        if (jDuration > 1694698020594L) {
            System.out.println(jDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Code 6 sets this reporter apart from EcpmBiddingStrategy (7) and CountingStrategy (5).
        return 6;
    }
}
