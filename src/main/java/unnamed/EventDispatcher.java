/*
 * Keeps a MatchRecord from being sent again for the same owner and test name, using two guards. A
 * persistent MMKV flag is written only after a successful send, and an in-memory list holds keys
 * whose send is still in flight. The in-memory key is dropped on success, on error and when
 * dispatch itself throws. So a failed send can be retried by a later dispatch, while a successful
 * one is blocked from then on by the stored flag.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.basis.utils.MmkvHelper;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * 事件去重与分发器，处理事件上报的防重逻辑。
 */
public class EventDispatcher {

    private static volatile EventDispatcher instance;
    /**
     * Name of the MMKV store that holds the sent flags, decoded once when the class loads and
     * shared by dispatch and onSendSuccess.
     */
    private static final String storeName = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Keys of sends now in progress; each is removed when its send ends, however it ends.
     */
    private final List<String> sentKeys = new CopyOnWriteArrayList<>();

    private EventDispatcher() {
    }

    public static EventDispatcher getInstance() {
        if (instance == null) {
            synchronized (EventDispatcher.class) {
                if (instance == null) {
                    instance = new EventDispatcher();
                }
            }
        }
        return instance;
    }

    public void dispatch(MatchRecord record) {
        // The key is owner and testName joined with no separator; for example, owner "u7" and test
        // "ab" give "u7ab".
        String dedupKey = record.owner + record.testName;
        String agentTag = StringDecoder.decode(new byte[]{}, new byte[]{});

        try {
            MMKV storeInstance = MmkvHelper.getInstance().getMmkv(storeName);
            // When the store is null the persistent check is skipped and only the in-memory list
            // guards against resending.
            if (storeInstance != null && storeInstance.decodeBool(dedupKey)) {
                LogUtils.log(agentTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + record.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }

            if (sentKeys.contains(dedupKey)) {
                LogUtils.log(agentTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + record.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }

            // Added before the request is queued, so a second dispatch for the same record during
            // the send is dropped by the check above.
            sentKeys.add(dedupKey);
            LogUtils.log(agentTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + record.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));

            TrackRequestClient.getInstance().sendEvent(record, response -> onSendSuccess(dedupKey, record, response), error -> onSendError(record, dedupKey, error));

        } catch (Exception e) {
            LogUtils.log(agentTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + record.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
            // Covers a throw from the store or from sendEvent and frees the key, so a later
            // dispatch can try again.
            sentKeys.remove(dedupKey);
        }
    }

    private void onSendSuccess(String dedupKey, MatchRecord record, JSONObject response) {
        String agentTag = StringDecoder.decode(new byte[]{}, new byte[]{});
        MMKV storeInstance = MmkvHelper.getInstance().getMmkv(storeName);
        if (storeInstance != null) {
            // Only a successful response writes the flag, and MMKV keeps it on disk, so the record
            // is skipped even after a restart; a null store persists nothing.
            storeInstance.encode(dedupKey, true);
        }
        LogUtils.log(agentTag,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + record.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        sentKeys.remove(dedupKey);
    }

    private void onSendError(MatchRecord record, String dedupKey, VolleyError error) {
        String agentTag = StringDecoder.decode(new byte[]{}, new byte[]{});
        LogUtils.log(agentTag,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + record.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
        // No flag is stored on error, so the record stays eligible for a later dispatch.
        sentKeys.remove(dedupKey);
    }
}
