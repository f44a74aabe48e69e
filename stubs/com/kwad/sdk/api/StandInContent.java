// Stand-in for the Kuaishou ads + content SDK (not served by any registry): not an SDK class; reads the dramas that
// the drama ("tube") stand-ins serve from the stand-ins' shared data file.
//
// The data file is the class-path resource /content-items.json (stubs/content-items.json), a JSON object:
//   {"dramas": [{"id": long, "title": text, "cover": image url (may be empty), "total": episode count,
//                "free": free episode count, "status": 0 updating / 1 finished, "type": text, "desc": text,
//                "author": text, "plays": play count}, ...],
//    "news":   [{"id": long, "title": text, "source": text, "image": image url (may be empty),
//                "url": article url (may be empty), "category": text, "time": "yyyy-MM-dd HH:mm"}, ...]}
// Only "dramas" is read here.
package com.kwad.sdk.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class StandInContent {
    static final String RESOURCE = "/content-items.json";

    private static List<Drama> dramas;

    private StandInContent() {
    }

    static final class Drama {
        long id;
        String title;
        String cover;
        int total;
        int free;
        boolean finished;
        String author;
        long plays;
    }

    static synchronized List<Drama> dramas() {
        if (dramas == null) {
            dramas = read();
        }
        return dramas;
    }

    static Drama find(long id) {
        for (Drama d : dramas()) {
            if (d.id == id) {
                return d;
            }
        }
        return null;
    }

    private static List<Drama> read() {
        List<Drama> list = new ArrayList<>();
        try (InputStream in = StandInContent.class.getResourceAsStream(RESOURCE)) {
            if (in == null) {
                return Collections.emptyList();
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            JSONArray array = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8)).optJSONArray("dramas");
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                Drama d = new Drama();
                d.id = o.getLong("id");
                d.title = o.optString("title");
                d.cover = o.optString("cover");
                d.total = o.optInt("total", 1);
                d.free = o.optInt("free", 0);
                d.finished = o.optInt("status", 0) == 1;
                d.author = o.optString("author");
                d.plays = o.optLong("plays", 0);
                list.add(d);
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("unreadable " + RESOURCE, e);
        }
        return Collections.unmodifiableList(list);
    }
}
