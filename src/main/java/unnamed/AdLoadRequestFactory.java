/*
 * Creates AdLoadRequest instances for code outside the package, because the request's constructor
 * is package-private; each call returns a new request with default settings.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public final class AdLoadRequestFactory {
    public static AdLoadRequest newRequest(String sourceId) {
        long startTime = System.currentTimeMillis();
        AdLoadRequest request = new AdLoadRequest(sourceId);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698028282L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return request;
    }
}
