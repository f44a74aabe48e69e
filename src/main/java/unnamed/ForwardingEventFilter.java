/*
 * Passes each filter decision straight to a wrapped EventFilter, and answers false when no
 * delegate was given.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.statistics.support.EventFilter;

import org.json.JSONObject;

class ForwardingEventFilter implements EventFilter {
    private final EventFilter delegate;

    ForwardingEventFilter(EventFilter delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean shouldFilter(String eventId, JSONObject jsonObject) {
        final long start = System.currentTimeMillis();
        // The null check short-circuits, so a missing delegate never throws and the result is
        // false.
        boolean result = delegate != null && delegate.shouldFilter(eventId, jsonObject);
        final long cost = System.currentTimeMillis() - start;
        if (cost > 1694698020986L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

}
