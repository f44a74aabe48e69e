/*
 * Supplies an UploadEventFilter with no delegate, so only its own rules decide and any event they
 * do not match gets false.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.statistics.support.EventFilter;

public class EventFilterFactory {

    public EventFilter createFilter() {
        final long start = System.currentTimeMillis();
        EventFilter filter = new UploadEventFilter(null);
        final long cost = System.currentTimeMillis() - start;
        if (cost > 1694698020987L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return filter;
    }


}
