/*
 * Reports playback actions through Sensors Analytics. Each public method builds a base object with
 * buildDramaInfo from the cached DramaUserInfo in DramaDataCenter (ticket state, balance and total
 * viewed episodes, each only when present). It then adds an action code from 1 to 4 and a fixed
 * decoded string, plus drama and episode ids or progress for some actions, and passes the result
 * to this class's own sendEvent. A JSONException silently drops the event.
 */
package unnamed;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.drama.datacenter.DramaDataCenter;
import com.syvetor.drama.model.DramaUserInfo;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 短剧行为数据上报
 */
public class PlaybackEventTracker {

    /**
     * Action code 1, carrying only the base fields.
     */
    public static void reportOpen() {
        try {
            JSONObject obj = buildDramaInfo();
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            sendEvent(obj);
        } catch (JSONException ignore) {
            // ignored
        }
    }


    /**
     * Action code 2, carrying only the base fields.
     */
    public static void reportClose() {
        try {
            JSONObject obj = buildDramaInfo();
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            sendEvent(obj);
        } catch (JSONException ignore) {
            // ignored
        }
    }


    /**
     * Action code 3; the ids are put directly, so a null id drops its key while an empty one is
     * sent.
     */
    public static void reportDownload(final String dramaId, final String episodeId) {
        try {
            JSONObject obj = buildDramaInfo();
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    dramaId);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    episodeId);
            sendEvent(obj);
        } catch (JSONException ignore) {
            // ignored
        }
    }

    /**
     * Action code 4; progress is sent exactly as given, with no range check.
     */
    public static void reportProgress(final String dramaId, final String episodeId, final int progress) {
        try {
            JSONObject obj = buildDramaInfo();
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    dramaId);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    episodeId);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    progress);
            sendEvent(obj);
        } catch (JSONException ignore) {
            // ignored
        }
    }

    /**
     * 统计数据
     */
    private static JSONObject buildDramaInfo() throws JSONException {
        // With no cached user data this returns an empty object, so the event still goes out
        // carrying just the code and the fixed string.
        JSONObject dramaObj = new JSONObject();
        DramaUserInfo dramaUserInfo = DramaDataCenter.Companion.getInstance().getCachedData();
        if (null != dramaUserInfo) {
            // The current movie-ticket value is reported as the pay state.
            int payState = dramaUserInfo.currMovieTicket;
            dramaObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), payState);

            // The balance is read only when balanceInfo exists, which avoids a null dereference
            // for users without balance data.
            if (null != dramaUserInfo.balanceInfo) {
                //当前余额
                double payAmount = dramaUserInfo.balanceInfo.balance;
                dramaObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), payAmount);
            }

            // The total of viewed episodes is added only when the statistics object is present.
            if (null != dramaUserInfo.userStatisticalData) {
                dramaObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaUserInfo.userStatisticalData.totalViewEpisode);
            }
        }
        return dramaObj;
    }

    private static void sendEvent(JSONObject dramaObj) {
        // Has the same structure as DramaEventTracker2.sendEvent, but the two are separate private
        // methods, so editing the event name or logging in one does not change the other.
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaObj);
        if (AppContext.isDebug()) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(dramaObj.toString()));
        }
    }
}
