/*
 * Merges a map of parameters into a URL's query string. Keys that already have a non-empty value
 * are rewritten in the raw string by replaceQueryValue. All other keys are collected and then
 * appended through a Uri.Builder built from the already-rewritten URL. Because the rewrites happen
 * first, the builder sees the updated values.
 */
package unnamed;

import android.net.Uri;
import android.net.Uri.Builder;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class UrlParamUtils {

    /**
     * 链接中的search部分 如存在参数名，则替换值；否则，直接追加
     */
    public static String mergeQueryParams(String url, Map<String, String> params) {
        long time = System.currentTimeMillis();
        Uri uri = Uri.parse(url);
        // A HashMap, so the order of appended parameters is not the order of params.
        Map missingParams = new HashMap<>();
        Iterator iterator = params.entrySet().iterator();

        while(iterator.hasNext()) {
            Entry entry = (Entry)iterator.next();
            String key = (String)entry.getKey();
            // getQueryParameter returns the decoded value. A key that is present with an empty
            // value takes the append path, not the replace path.
            if (TextUtils.isEmpty(uri.getQueryParameter(key))) {
                missingParams.put(key, entry.getValue());
            } else {
                url = replaceQueryValue(url, key, (String)entry.getValue());
            }
        }

        if (missingParams.size() > 0) {
            // appendQueryParameter percent-encodes keys and values, whereas the rewrite path
            // inserts newValue as given.
            Builder builder = Uri.parse(url).buildUpon();
            Iterator missingIterator = missingParams.entrySet().iterator();

            while(missingIterator.hasNext()) {
                Entry entry = (Entry)missingIterator.next();
                builder.appendQueryParameter((String)entry.getKey(), (String)entry.getValue());
            }

            url = builder.toString();
        }

        time = System.currentTimeMillis() - time;
        if (time > 1694698020611L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return url;
    }
    /**
     * 将url中某个参数的值换成新值
     */
    private static String replaceQueryValue(String url, String param, String newValue) {
        // Returns url unchanged when url or param is empty. Otherwise it builds a regex from
        // constants around param. param goes into the pattern and newValue into the replacement
        // without escaping, so regex metacharacters in param, or '$' and '\' in newValue, change
        // what is matched or written.
        long time = System.currentTimeMillis();
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(param)) {
            url = url.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}) + param + StringDecoder.decode(new byte[]{}, new byte[]{}), param + StringDecoder.decode(new byte[]{}, new byte[]{}) + newValue);
        }

        time = System.currentTimeMillis() - time;
        if (time > 1694698020611L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return url;
    }

}
