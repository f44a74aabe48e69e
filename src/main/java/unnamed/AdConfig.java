/*
 * Immutable log format options built through Builder, plus two decoded page ids as static
 * constants. format uses the options to put the thread name and a window of stack frames in front
 * of each message. Builder defaults turn thread info on and print two frames starting at offset 0,
 * with a decoded tag.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * 日志输出格式：是否带线程信息、打印的调用栈层数与偏移、日志 tag。
 * 另存放播放页预加载广告所用的页面位。
 */
public class AdConfig {

    /** 播放页暂停时预加载的广告页面位 */
    public static final String defaultPageId = StringDecoder.decode(new byte[]{}, new byte[]{});

    /** 解锁成功后展示的广告页面位 */
    public static final String unlockPageId = StringDecoder.decode(new byte[]{}, new byte[]{});

    final boolean showThreadInfo;
    final int methodCount;
    final int methodOffset;
    final String tag;

    /**
     * Copies the builder's values, so changing the builder later does not affect a built config.
     */
    private AdConfig(Builder builder) {
        this.showThreadInfo = builder.showThreadInfo;
        this.methodCount = builder.methodCount;
        this.methodOffset = builder.methodOffset;
        this.tag = builder.tag;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /** 按配置把一条日志拼成输出文本：线程信息、调用栈位置、正文 */
    String format(String message) {
        StringBuilder sb = new StringBuilder();
        if (showThreadInfo) {
            sb.append('[').append(Thread.currentThread().getName()).append("] ");
        }
        // A count of 0 or less skips the stack walk completely.
        if (methodCount > 0) {
            // The first elements of the trace are the getStackTrace call and format itself, so
            // methodOffset sets how many of these top frames to skip.
            StackTraceElement[] trace = Thread.currentThread().getStackTrace();
            // Both bounds are clamped to the trace length, so a large offset or count prints fewer
            // frames instead of throwing. For example, a 10-frame trace with offset 8 and count 5
            // prints frames 8 and 9.
            int start = Math.min(methodOffset, trace.length);
            int end = Math.min(start + methodCount, trace.length);
            for (int i = start; i < end; i++) {
                StackTraceElement e = trace[i];
                sb.append(e.getClassName()).append('.').append(e.getMethodName())
                        .append('(').append(e.getFileName()).append(':').append(e.getLineNumber()).append(") ");
            }
        }
        // The message always comes last, after the optional thread and frame prefixes.
        return sb.append(message).toString();
    }

    public static class Builder {
        /**
         * Defaults that build() uses when no setter is called.
         */
        private boolean showThreadInfo = true;
        private int methodCount = 2;
        private int methodOffset = 0;
        private String tag = StringDecoder.decode(new byte[]{}, new byte[]{});

        public Builder showThreadInfo(boolean show) {
            this.showThreadInfo = show;
            return this;
        }

        public Builder methodCount(int count) {
            this.methodCount = count;
            return this;
        }

        public Builder methodOffset(int offset) {
            this.methodOffset = offset;
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public AdConfig build() {
            return new AdConfig(this);
        }
    }
}
