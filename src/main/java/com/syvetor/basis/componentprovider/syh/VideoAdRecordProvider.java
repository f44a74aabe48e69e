package com.syvetor.basis.componentprovider.syh;

import com.syvetor.basis.utils.MmkvHelper;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

/**
 * Keeps the {@link VideoAdRecord}: the ad core records each rewarded video watched ({@link #recordVideo}); the
 * unlock rules read it ({@link #getRecord()}).
 */
public class VideoAdRecordProvider {

    private static final String STORE_ID = "video_ad_record";
    private static final String KEY_TIMES = "video_times";
    private static final String KEY_HISTORY = "ecpm_history";
    private static final int HISTORY_SIZE = 20;

    private static MMKV store() {
        return MmkvHelper.getInstance().getMmkv(STORE_ID);
    }

    /** The record so far; null before the first rewarded video. */
    public static VideoAdRecord getRecord() {
        MMKV kv = store();
        long times = kv.decodeLong(KEY_TIMES, 0L);
        if (times == 0L) {
            return null;
        }
        VideoAdRecord record = new VideoAdRecord();
        record.videoTimes = times;
        record.ecpmHistory = kv.decodeString(KEY_HISTORY, null);
        return record;
    }

    /** Adds a rewarded video watched at the given price; the history keeps the last {@value #HISTORY_SIZE}. */
    public static synchronized void recordVideo(String ecpm) {
        MMKV kv = store();
        String separator = StringDecoder.decode(new byte[]{}, new byte[]{});
        String history = kv.decodeString(KEY_HISTORY, null);
        StringBuilder joined = new StringBuilder();
        if (history != null && !history.isEmpty()) {
            String[] parts = separator.isEmpty() ? new String[]{history} : history.split(java.util.regex.Pattern.quote(separator));
            int from = Math.max(0, parts.length - (HISTORY_SIZE - 1));
            for (int i = from; i < parts.length; i++) {
                joined.append(parts[i]).append(separator);
            }
        }
        joined.append(ecpm);
        kv.encode(KEY_HISTORY, joined.toString());
        kv.encode(KEY_TIMES, kv.decodeLong(KEY_TIMES, 0L) + 1);
    }
}
