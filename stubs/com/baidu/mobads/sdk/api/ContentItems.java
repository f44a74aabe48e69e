// Stand-in for the Baidu mobads SDK (not served by any registry): helper of the stand-ins, not an SDK class.
// Reads the news items of the shared data file /content-items.json on the class path.
package com.baidu.mobads.sdk.api;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class ContentItems {
    static final String RESOURCE = "/content-items.json";

    private ContentItems() {
    }

    /** all news items of the data file; throws when it is missing or unreadable */
    static List<IBasicCPUData> news() throws Exception {
        // Items come from a class-path file instead of the SDK's server, so a missing file throws
        // here and NativeCPUManager.loadAd passes that on as onAdError.
        InputStream in = ContentItems.class.getResourceAsStream(RESOURCE);
        if (in == null) {
            throw new IOException(RESOURCE + " not found on the class path");
        }
        String text;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            text = new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
        JSONArray array = new JSONObject(text).optJSONArray("news");
        List<IBasicCPUData> items = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    items.add(new NewsItem(item));
                }
            }
        }
        return items;
    }

    /** a news item: title, source, image, category and time come from the data file */
    static final class NewsItem implements IBasicCPUData {
        private final String title;
        private final String source;
        private final String image;
        private final String category;
        private final String time;

        NewsItem(JSONObject item) {
            title = item.optString("title");
            source = item.optString("source");
            image = item.optString("image");
            category = item.optString("category");
            time = item.optString("time");
        }

        @Override
        public String getType() {
            return "news";
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public String getAuthor() {
            return source;
        }

        @Override
        public String getLabel() {
            return category;
        }

        @Override
        public String getImage() {
            return image;
        }

        @Override
        public String getThumbUrl() {
            return image;
        }

        @Override
        public List<String> getImageUrls() {
            return image.isEmpty() ? new ArrayList<>() : new ArrayList<>(Collections.singletonList(image));
        }

        @Override
        public List<String> getSmallImageUrls() {
            return getImageUrls();
        }

        @Override
        public String getUpdateTime() {
            return time;
        }

        /**
         * The hot word, the counts, duration and score, and the app details are fixed empty or
         * zero values here, whereas items from the SDK carry what its server sent.
         */
        @Override
        public String getHotWord() {
            return "";
        }

        @Override
        public int getPlayCounts() {
            return 0;
        }

        @Override
        public int getCommentCounts() {
            return 0;
        }

        @Override
        public int getDuration() {
            return 0;
        }

        @Override
        public double getScore() {
            return 0;
        }

        @Override
        public boolean isNeedDownloadApp() {
            return false;
        }

        @Override
        public String getAppPackageName() {
            return "";
        }

        @Override
        public String getBrandName() {
            return source;
        }

        @Override
        public String getAppPublisher() {
            return "";
        }

        @Override
        public String getAppVersion() {
            return "";
        }

        @Override
        public String getAppPrivacyUrl() {
            return "";
        }

        @Override
        public String getAppPermissionUrl() {
            return "";
        }
    }
}
