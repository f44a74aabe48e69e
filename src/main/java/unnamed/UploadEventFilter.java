/*
 * Decides whether a statistics event should be filtered out of upload. It uses an event list from
 * the ad service found through ServiceLocator, plus three event ids that each have their own rule.
 * Anything those rules do not settle falls back to an optional delegate, and with no delegate the
 * answer is false.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.statistics.support.EventFilter;

import java.util.List;

import org.json.JSONObject;

class UploadEventFilter implements EventFilter {

    private final EventFilter delegate;

    UploadEventFilter(EventFilter delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean shouldFilter(String eventId, JSONObject jsonObject) {
        final long start = System.currentTimeMillis();
        List<String> filterUploadEventList = ServiceLocator.getService(IModuleSceneAdService.class).getFilterUploadEventList();
        // optInt reads a missing key as 0, so an absent value counts as a zero result for
        // isOnlyUploadSuccess.
        int result = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        boolean isOnlyUploadSuccess = result == 0;
        //事件在过滤列表中且状态码不是 200
        boolean isDropFail = false;
        // A null or empty list means no event is in it.
        boolean isInFilterList =  filterUploadEventList!= null && filterUploadEventList.size() > 0 && filterUploadEventList.contains(eventId);
        if(isInFilterList) {
            if(jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}))!= 200) {
               isDropFail=true;
            }
        }

        boolean isFilterListEvent = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventId);
        boolean isZeroResultEvent = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventId);
        boolean isFailStatusEvent = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventId);
        
        final boolean result1;
        // For ordinary events, being in the list means filtered; otherwise the delegate decides.
        if(!isZeroResultEvent&&!isFailStatusEvent&&!isFilterListEvent) {
            if(isInFilterList){
                result1 = true;
            }else{
                result1 =  delegate != null && delegate.shouldFilter(eventId, jsonObject);
            }
        }else if((isZeroResultEvent&&isOnlyUploadSuccess)||(isFailStatusEvent&&isDropFail)||(isFilterListEvent&&isInFilterList)) {
            result1 = true;
        }else{
            result1 =  delegate != null && delegate.shouldFilter(eventId, jsonObject);
        }
        final long cost = System.currentTimeMillis() - start;
        if (cost > 1694698020987L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result1;
    }

}
