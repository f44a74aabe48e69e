/*
 * Wraps a class name in a one-field JSON object and reports it through WebViewHelper with false as
 * the second argument; any failure is ignored.
 */
package unnamed;

import com.syvetor.basis.utils.WebViewHelper;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class JsonUploader {
    private static final String key = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void uploadJson(String className) {
        try {
            JSONObject object = new JSONObject();
            object.put(key, className);
            WebViewHelper.report(object, false);
        } catch (Exception ignore) {

        }
    }
}
