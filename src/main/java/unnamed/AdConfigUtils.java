/*
 * Turns a JSON object whose values are RSA-encrypted strings into usable configuration.
 * parseConfigMap walks the keys, decrypts each value with decryptString and hands the plain text
 * to parseEntries, which reads four named fields in a fixed order. saveConfig follows the same
 * decrypt path, but only in debug mode, and only to log the decrypted object. Each method stamps a
 * start time and, on every return path, prints the elapsed milliseconds if they pass a fixed
 * threshold.
 */
package unnamed;

import android.text.TextUtils;

import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.encode.RSAUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdConfigUtils {


    //key隐藏
    private static final String privateKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 解析配置文件
     *
     * @param configs string
     * @return result
     */
    public static Map<String, List<String>> parseConfigMap(String configs) {
        // Each return path below repeats this elapsed-time check before leaving, so a new early
        // return should copy it to stay consistent.
        long start = System.currentTimeMillis();

        Map<String, List<String>> resultMap = new HashMap<>();

        // Null or empty input gives an empty mutable map rather than null, so callers can iterate
        // the result without checks.
        if (TextUtils.isEmpty(configs)) {
            long end = System.currentTimeMillis();
            long time = end - start;
            if (time > 1694698020469L) {
                System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return resultMap;
        }

        // A JSONException stops the loop but keeps the keys already added, so a bad input can
        // yield a partial map instead of an empty one.
        try {
            JSONObject jsonObject = new JSONObject(configs);
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                // 获取key
                String key = iterator.next();
                // 获取value
                String res = jsonObject.optString(key);
                // Each key that is reached is stored even when its value is empty or decrypts to
                // nothing; such keys map to an empty list rather than being dropped.
                List<String> stringList = new ArrayList<>();
                if (!TextUtils.isEmpty(res)) {
                    // The decrypted text is checked again because decryption can return an empty
                    // value for an input that was not empty.
                    res = decryptString(res);
                    if (!TextUtils.isEmpty(res)) {
                        stringList.addAll(parseEntries(res));
                    }
                }

                resultMap.put(key, stringList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long end = System.currentTimeMillis();
        long time = end - start;
        if (time > 1694698020469L) {
            System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resultMap;
    }

    /**
     * 解密
     *
     * @param minfo String
     * @return String
     */
    public static String decryptString(String minfo) {
        long start = System.currentTimeMillis();

        // The encrypted text and the class-wide privateKey go to RSAUtils, and its result is
        // returned unchanged.
        String info = RSAUtils.decryptByPrivate(minfo, privateKey);

        long end = System.currentTimeMillis();
        long time = end - start;
        if (time > 1694698020469L) {
            System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }


    /**
     * 解析里面数据
     *
     * @param minfo String
     * @return List<String>
     */
    private static List<String> parseEntries(String minfo) {
        long start = System.currentTimeMillis();

        // If minfo is not a JSON object, the exception leaves this list empty; otherwise it always
        // holds exactly four strings.
        List<String> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(minfo);
            // The "" default means a missing field still fills its slot: an object holding only
            // the first field gives [value, "", "", ""].
            String primary = jsonObject.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String secondary = jsonObject.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String startup = jsonObject.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String reserve = jsonObject.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            // Callers read the entries by position, so this add order defines what index 0 to 3
            // mean.
            list.add(primary);
            list.add(secondary);
            list.add(startup);
            list.add(reserve);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long end = System.currentTimeMillis();
        long time = end - start;
        if (time > 1694698020469L) {
            System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return list;
    }

    /**
     * 解密配置并输出日志
     *
     * @param daoString string
     */
    public static void saveConfig(String daoString) {
        long start = System.currentTimeMillis();

        // Outside debug mode nothing is parsed or logged; in debug mode the method only writes a
        // log and stores nothing.
        if (!AdCoreContext.isDebug()) {
            long end = System.currentTimeMillis();
            long time = end - start;
            if (time > 1694698020469L) {
                System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (TextUtils.isEmpty(daoString)) {
            // Empty input is reported through the error log and not thrown.
            AppLog.logErrorMessage(null, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            long end = System.currentTimeMillis();
            long time = end - start;
            if (time > 1694698020469L) {
                System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(daoString);
            Iterator<String> iterator = jsonObject.keys();
            // Each existing key is overwritten with its decrypted JSON object, so no new keys are
            // added while the keys are being iterated.
            while (iterator.hasNext()) {
                // 获取key
                String key = iterator.next();
                // 获取value
                String res = jsonObject.optString(key);
                if (!TextUtils.isEmpty(res)) {
                    res = decryptString(res);
                    // If a decrypted value is not a valid JSON object, the JSONException jumps to
                    // the catch block below.
                    jsonObject.put(key, new JSONObject(res));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Any parse failure discards the partly decrypted object, so the log shows an empty
            // "{}" rather than mixed encrypted and decrypted values.
            jsonObject = new JSONObject();
        }


        String config = jsonObject.toString();
        AppLog.logInfo(null, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + config);

        long end = System.currentTimeMillis();
        long time = end - start;
        if (time > 1694698020469L) {
            System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
