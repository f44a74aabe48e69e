/*
 * Makes log text easier to read by indenting the JSON object embedded in it, and leaves the rest
 * of the text in place.
 */
package com.telmeno.core.base.utils;

import org.json.JSONObject;

/**
 * 日志排版：文字中的 JSON 对象按缩进展开，便于阅读。
 */
public final class LogFormatUtils {

    private LogFormatUtils() {
    }

    public static String format(String text) {
        if (text == null) {
            return null;
        }
        // Uses the span from the first '{' to the last '}'. For example, 'resp: {"a":1} end' keeps
        // "resp: " and " end" and indents the middle by two spaces. If that span is not one valid
        // object, the text is returned unchanged.
        int start = text.indexOf('{');
        int end = text.lastIndexOf('}');
        if (start < 0 || end <= start) {
            return text;
        }
        try {
            String json = new JSONObject(text.substring(start, end + 1)).toString(2);
            return text.substring(0, start) + json + text.substring(end + 1);
        } catch (Exception e) {
            return text;
        }
    }
}
