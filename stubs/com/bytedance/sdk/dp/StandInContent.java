// Stand-in for the CSJ/Pangle "DP" drama/news content SDK (not served by any registry): not an SDK class; reads the
// dramas and news that the DP stand-ins serve from the stand-ins' shared data file, and posts to the main Looper.
//
// The data file is the class-path resource /content-items.json (stubs/content-items.json), a JSON object:
//   {"dramas": [{"id": long, "title": text, "cover": image url (may be empty), "total": episode count,
//                "free": free episode count, "status": 0 updating / 1 finished, "type": text, "desc": text,
//                "author": text, "plays": play count}, ...],
//    "news":   [{"id": long, "title": text, "source": text, "image": image url (may be empty),
//                "url": article url (may be empty), "category": text, "time": "yyyy-MM-dd HH:mm"}, ...]}
package com.bytedance.sdk.dp;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class StandInContent {
    static final String RESOURCE = "/content-items.json";

    private static JSONObject data;

    private StandInContent() {
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static final class News {
        long id;
        String title;
        String source;
        String image;
        String url;
        String category;
        String time;

        Map<String, Object> toMap() {
            Map<String, Object> map = new HashMap<>();
            map.put("group_id", id);
            map.put("title", title);
            map.put("source", source);
            map.put("cover_image", image);
            map.put("detail_link", url);
            map.put("category_name", category);
            map.put("publish_time", time);
            return map;
        }
    }

    private static synchronized JSONObject data() {
        if (data == null) {
            try (InputStream in = StandInContent.class.getResourceAsStream(RESOURCE)) {
                if (in == null) {
                    data = new JSONObject();
                } else {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                    }
                    data = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
                }
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("unreadable " + RESOURCE, e);
            }
        }
        return data;
    }

    /** The dramas of the data file, each at episode 1. */
    static List<DPDrama> dramas() {
        List<DPDrama> list = new ArrayList<>();
        JSONArray array = data().optJSONArray("dramas");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            DPDrama d = new DPDrama();
            d.id = o.optLong("id");
            d.title = o.optString("title");
            d.coverImage = o.optString("cover");
            d.status = o.optInt("status", 0);
            d.total = o.optInt("total", 1);
            d.index = 1;
            d.type = o.optString("type");
            d.desc = o.optString("desc");
            d.scriptName = o.optString("title");
            d.scriptAuthor = o.optString("author");
            list.add(d);
        }
        return list;
    }

    static DPDrama drama(long id) {
        for (DPDrama d : dramas()) {
            if (d.id == id) {
                return d;
            }
        }
        return null;
    }

    static List<News> news() {
        List<News> list = new ArrayList<>();
        JSONArray array = data().optJSONArray("news");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            News n = new News();
            n.id = o.optLong("id");
            n.title = o.optString("title");
            n.source = o.optString("source");
            n.image = o.optString("image");
            n.url = o.optString("url");
            n.category = o.optString("category");
            n.time = o.optString("time");
            list.add(n);
        }
        return Collections.unmodifiableList(list);
    }
}
