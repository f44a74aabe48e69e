package unnamed;

import com.syvetor.drama.datacenter.DramaRecord;

/**
 * 播放页埋点。播放页的事件与 {@link EventReporter2} 是同一套上报（短剧、来源模块名称与位置、搜索词，再加各自的字段），
 * 这里按参数形式转给它。
 */
public class ClickTracker {

    private ClickTracker() {
    }

    public static void track(DramaRecord record, String moduleName, int moduleOrder, String searchKeywords, String action) {
        EventReporter2.reportWithString(record, moduleName, moduleOrder, searchKeywords, action);
    }

    public static void trackCacheValue(DramaRecord record, String moduleName, int moduleOrder, String searchKeywords, Object value) {
        EventReporter2.reportWithString(record, moduleName, moduleOrder, searchKeywords, String.valueOf(value));
    }

    public static void trackClick(DramaRecord record, String moduleName, int moduleOrder, String searchKeywords, String button) {
        EventReporter2.reportWithStringAlt(record, moduleName, moduleOrder, searchKeywords, button);
    }

    public static void trackClick(DramaRecord record, String moduleName, int moduleOrder, String searchKeywords, String button, String extra) {
        EventReporter2.reportWithStringPair(record, moduleName, moduleOrder, searchKeywords, button, extra);
    }

    public static void trackClickWithExtra(DramaRecord record, String moduleName, int moduleOrder, String searchKeywords, String button, String extra, String detail) {
        EventReporter2.reportWithFourStrings(record, moduleName, moduleOrder, searchKeywords, button, extra, detail);
    }

    public static void trackDetail(DramaRecord record, String moduleName, int moduleOrder, String searchKeywords) {
        EventReporter2.reportTypeFiftyThree(record, moduleName, moduleOrder, searchKeywords);
    }

    public static void trackDialogClick(DramaRecord record, String moduleName, int moduleOrder, String searchKeywords, String dialog, String button) {
        EventReporter2.reportWithStringTriple(record, moduleName, moduleOrder, searchKeywords, dialog, button);
    }

    public static void trackDialogShow(DramaRecord record, String moduleName, int moduleOrder, String searchKeywords, String dialog) {
        EventReporter2.reportWithString(record, moduleName, moduleOrder, searchKeywords, dialog);
    }

    public static void trackDrama(DramaRecord record, String moduleName, int moduleOrder, String searchKeywords) {
        EventReporter2.reportTypeFiftyFour(record, moduleName, moduleOrder, searchKeywords);
    }

    public static void trackEvent(DramaRecord record, String moduleName, int moduleOrder, String searchKeywords, String action) {
        EventReporter2.reportWithStringAlt(record, moduleName, moduleOrder, searchKeywords, action);
    }

    public static void trackEventClick(DramaRecord record, String moduleName, int moduleOrder, String searchKeywords, String action, String button) {
        EventReporter2.reportWithStringTriple(record, moduleName, moduleOrder, searchKeywords, action, button);
    }

    public static void trackEventDetail(DramaRecord record, String moduleName, int moduleOrder, String searchKeywords, String action, String detail) {
        EventReporter2.reportWithStringPair(record, moduleName, moduleOrder, searchKeywords, action, detail);
    }

    public static void trackEventStatus(DramaRecord record, String moduleName, int moduleOrder, String searchKeywords, String status) {
        EventReporter2.reportWithString(record, moduleName, moduleOrder, searchKeywords, status);
    }

    public static void trackExposure(DramaRecord record, String moduleName, int moduleOrder, String searchKeywords) {
        EventReporter2.reportTypeFiftySix(record, moduleName, moduleOrder, searchKeywords);
    }

    public static void trackFailure(DramaRecord record, String moduleName, int moduleOrder, String searchKeywords) {
        EventReporter2.reportTypeFiftySeven(record, moduleName, moduleOrder, searchKeywords);
    }

    public static void trackUnlock(DramaRecord record, String moduleName, int moduleOrder, String searchKeywords) {
        EventReporter2.reportTypeFiftyEight(record, moduleName, moduleOrder, searchKeywords);
    }

    public static void trackViewTime(DramaRecord record, String moduleName, int moduleOrder, String searchKeywords, long viewTime) {
        EventReporter2.reportWithLongValue(record, moduleName, moduleOrder, searchKeywords, viewTime);
    }

    public static void trackWatchVideo(DramaRecord record, String moduleName, int moduleOrder, String searchKeywords, String action, String result) {
        EventReporter2.reportWithStringPair(record, moduleName, moduleOrder, searchKeywords, action, result);
    }

    public static void trackWithResult(DramaRecord record, String moduleName, int moduleOrder, String searchKeywords, String action, String url) {
        EventReporter2.reportWithStringPair(record, moduleName, moduleOrder, searchKeywords, action, url);
    }
}
