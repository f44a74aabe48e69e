/*
 * Checks an ecpm string against two tests built on the VideoAdRecord from VideoAdRecordProvider,
 * and shouldUnlock returns true as soon as one passes. The first compares it with the threshold of
 * the band that contains the record's video count; the second compares it with a scaled average of
 * the record's recent ecpm history. A missing record, no passing test, or a value that fails to
 * parse gives false.
 */
package unnamed;

import com.syvetor.basis.componentprovider.syh.VideoAdRecord;
import com.syvetor.basis.componentprovider.syh.VideoAdRecordProvider;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.List;

public class UnlockChecker {

    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static boolean shouldUnlock(List<EcpmRange> ecpmRangeList, RecentPlayRule rule, String ecpm) {
        if (AppContext.isDebug()) {
            LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (ecpmRangeList != null) {
                LogUtils.log(logTag, ecpmRangeList.toString());
            }
            if (rule != null) {
                LogUtils.log(logTag, rule.toString());
            }
            LogUtils.log(logTag, ecpm);
        }

        // Without a record neither test runs and the result is false.
        VideoAdRecord p = VideoAdRecordProvider.getRecord();
        if (p != null) {
            LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + p.toString());
            // 找到第一个包含当前视频次数的ECPM区间，检查是否达到该区间的ECPM阈值
            if (ecpmRangeList != null) {
                long currentVideoTimes = p.videoTimes;
                // Only the first band containing the count is judged; the break after it skips any
                // later overlapping band. Example: with bands 1-3 at "10" and 4-8 at "20" and
                // videoTimes 5, the second band applies, so ecpm "25" returns true and "15" moves
                // on to the history test.
                for (EcpmRange range : ecpmRangeList) {
                    if (range.startVideoTimes <= currentVideoTimes && currentVideoTimes <= range.endVideoTimes) {
                        if (AppContext.isDebug()) {
                            LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + range.toString());
                        }
                        // A non-numeric or null ecpm or band threshold is caught and treated like
                        // a failed comparison.
                        try {
                            BigDecimal currentEcpm = new BigDecimal(ecpm);
                            BigDecimal requiredEcpm = new BigDecimal(range.ecpm);
                            if (currentEcpm.compareTo(requiredEcpm) >= 0) {
                                if (AppContext.isDebug()) {
                                    LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return true;
                            }
                        } catch (Exception e) {
                            // ignore
                        }
                        break;
                    }
                }
            }

            if (AppContext.isDebug()) {
                LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (rule != null && p.ecpmHistory != null) {
                // The history is one string split on a fixed separator; each piece must parse as a
                // number or the whole test fails.
                List<String> ecpmList = Arrays.asList(p.ecpmHistory.split(StringDecoder.decode(new byte[]{}, new byte[]{})));
                int recentTimes = rule.recentTimes;

                if (AppContext.isDebug()) {
                    LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmList.size());
                }

                // Fewer stored values than recentTimes skips this test. A recentTimes of 0 leaves
                // an empty list, so the division throws and is caught, giving false.
                if (ecpmList.size() >= recentTimes) {
                    if (AppContext.isDebug()) {
                        LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    int totalEcpms = ecpmList.size();
                    if (totalEcpms > recentTimes) {
                        // Keeps the last recentTimes entries of the history.
                        ecpmList = ecpmList.subList(totalEcpms - recentTimes, ecpmList.size());
                    }
                    try {
                        BigDecimal sum = new BigDecimal(0);
                        for (String ecpmStr : ecpmList) {
                            sum = sum.add(new BigDecimal(ecpmStr));
                        }
                        // The average keeps the sum's scale, rounding HALF_UP: 1.20, 1.35 and 1.10
                        // sum to 3.65, and 3.65 / 3 gives 1.22. That is multiplied by
                        // beyondPercent times a fixed factor, and ecpm must reach the product.
                        BigDecimal avgBeyond = sum.divide(new BigDecimal(ecpmList.size()), RoundingMode.HALF_UP)
                                .multiply(new BigDecimal(rule.beyondPercent)
                                        .multiply(new BigDecimal(StringDecoder.decode(new byte[]{}, new byte[]{}))));
                        if (AppContext.isDebug()) {
                            LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + avgBeyond.toString());
                        }
                        BigDecimal currentEcpm = new BigDecimal(ecpm);
                        if (currentEcpm.compareTo(avgBeyond) >= 0) {
                            if (AppContext.isDebug()) {
                                LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return true;
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }

        if (AppContext.isDebug()) {
            LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
