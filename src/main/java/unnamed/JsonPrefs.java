/*
 * Stores one JSON object as text in a PreferenceStore, under a store name and key that
 * StringDecoder produces, and parses the text back when it is read. Both methods time themselves
 * in the same way as the other preference helpers.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import com.telmeno.core.adcore.core.AdCoreContext;
import com.syvetor.vipgift.StringDecoder;

public class JsonPrefs {
    private final PreferenceStore store = new PreferenceStore(
            AdCoreContext.getContext(),
            StringDecoder.decode(new byte[]{}, new byte[]{})
    );

    public JSONObject readJson() {
        long t0 = System.currentTimeMillis();

        String raw = store.getString(
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );

        JSONObject result;
        // A missing or empty stored string reads as a new empty JSONObject. Stored text that is
        // not valid JSON prints the stack trace and returns null, so callers must handle both
        // outcomes.
        if (TextUtils.isEmpty(raw)) {
            result = new JSONObject();
        } else {
            try {
                result = new JSONObject(raw);
            } catch (JSONException e) {
                e.printStackTrace();
                result = null;
            }
        }

        long dt = System.currentTimeMillis() - t0;
        if (dt > 1694698020680L) {
            System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public void writeJson(JSONObject obj) {
        long t0 = System.currentTimeMillis();

        // obj must be non-null. The output of its toString() is the text that readJson later
        // parses.
        store.putString(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                obj.toString()
        );

        long dt = System.currentTimeMillis() - t0;
        if (dt > 1694698020680L) {
            System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
