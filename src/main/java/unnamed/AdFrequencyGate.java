/*
 * Decides, per ad, whether checkShow returns 5 or 0, using a per-day set of ad ids. configure sets
 * the pass percentage and the slot list, and only a non-empty list turns the gate on.
 * onRecordUpdate adds an ad id to the set when the value is 20001 and the status code equals the
 * token field, and removes it on any other value or code. checkShow returns 5 only for ids already
 * in that set, and only with roughly showPercent in 100 chance. Both update paths call
 * resetIfNewDay first, so the set empties whenever the day of the month changes.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class AdFrequencyGate implements AdGateway {

    // 常量令牌
    private final int typeCode = 20001;
    /**
     * Compared with statusCode in onRecordUpdate. Inside checkShow, a parameter of the same name
     * hides this field.
     */
    private final String token = StringDecoder.decode(new byte[] {}, new byte[] {});
    
    // 上次记录的日期（月内第几天）
    private int lastDay = -1;
    // 已记录的广告缓存
    private Set<String> shownKeys = new HashSet<>();
    
    /**
     * Set only by configure. While false, checkShow returns 0 and onRecordUpdate returns at once.
     */
    private boolean enabled = false;
    /**
     * Compared with nextInt(100). Values of 0 or less never pass, and 100 or more always pass.
     */
    private int showPercent;
    /**
     * Holds the list passed to configure. checkShow only reaches the set lookup for tokens
     * contained in it.
     */
    private List<String> slotIds;

    /**
     *  配置广告策略
     */
    public void configure(int percent, List<String> slots) {
        long start = System.currentTimeMillis();
        showPercent = percent;
        slotIds = slots;
        // A null or empty list leaves the gate disabled, even when percent is positive.
        enabled = slots != null && slots.size() > 0;
        
        // Lets the log line below be built when slots is null.
        String slotsStr = slots != null ? slots.toString() : StringDecoder.decode(new byte[] {}, new byte[] {});
        
        // Records the percent, the slots and the resulting enabled state in one entry.
        EventHub.getInstance().log(
                StringDecoder.decode(new byte[] {}, new byte[] {}),
                StringDecoder.decode(new byte[] {}, new byte[] {}) + percent + StringDecoder.decode(new byte[] {}, new byte[] {}) + slotsStr + StringDecoder.decode(new byte[] {}, new byte[] {}) + (enabled? StringDecoder.decode(new byte[] {}, new byte[] {}): StringDecoder.decode(new byte[] {}, new byte[] {})) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694698020472L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 检查是否显示
     */
    @Override
    public int checkShow(String adId, String adType, String token, boolean hasCache, boolean fromLocal) {
        long start = System.currentTimeMillis();

        // 配置未启用
        if (!enabled) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1694698020472L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            // 0 is the neutral result; 5 is the only other value this method returns.
            return 0;
        }

        // 非目标类型
        if (!StringDecoder.decode(new byte[] {}, new byte[] {}) .equals(adType)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1694698020472L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return 0;
        }

        // 任一标志为真时不处理
        if (hasCache || fromLocal) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1694698020472L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return 0;
        }

        // token 不在管控范围
        if (TextUtils.isEmpty(token) || slotIds == null || !slotIds.contains(token)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1694698020472L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            // This is the token parameter, not the field. It must be non-empty and listed in
            // slotIds, or the method returns 0 before any day reset or set lookup.
            return 0;
        }

        // 重置每日缓存
        resetIfNewDay();

        // 已记录过当前广告
        if (shownKeys.contains(keyOf(adId))) {
            // 按比例放行
            if (new Random().nextInt(100) < showPercent) {
                // Reached when nextInt(100), a value from 0 to 99, is below showPercent. With
                // showPercent 30, the values 0 to 29 pass, about 30 calls in 100.
                EventHub.getInstance().log(
                    StringDecoder.decode(new byte[] {}, new byte[] {}), 
                    StringDecoder.decode(new byte[] {}, new byte[] {})+adId
                );
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1694698020472L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return 5;
            } else {
                // A recorded ad that loses the draw is logged here and then falls through to the
                // final return 0.
                EventHub.getInstance().log(
                    StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}) + adId
                );
            }
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694698020472L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        // Also the result for ads not recorded today.
        return 0;
    }

    /**
     * 广告状态变化回调
     */
    @Override
    public void onAdStateChanged(String adId, String eventType, String token) {
        // Only measures its own run time. State changes do not touch shownKeys.
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694698020472L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 记录更新处理
     */
    @Override
    public void onRecordUpdate(String eventType, String adId, String adType, int value, String statusCode) {
        long start = System.currentTimeMillis();

        // Same enabled and adType filters as checkShow, so records are kept only for the ad type
        // that checkShow considers.
        if (!enabled) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1694698020472L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }

        if (!StringDecoder.decode(new byte[] {}, new byte[] {}).equals(adType)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1694698020472L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }

        // Clears the previous day's ids before this event adds or removes one.
        resetIfNewDay();

        // token 匹配成功，记录展示
        if (value == typeCode && token.equals(statusCode)) {
            // add returns false for an id already present, so the log runs once per id per day.
            if (shownKeys.add(keyOf(adId))) {
                EventHub.getInstance().log(
                        StringDecoder.decode(new byte[] {}, new byte[] {}),
                        StringDecoder.decode(new byte[] {}, new byte[] {}) + adId + "   " + eventType
                );
            }
        } else {
            // 否则移除记录
            if (shownKeys.remove(keyOf(adId))) {
                // Any other value, a different code or a null statusCode removes the id, and the
                // next checkShow for it returns 0. The log runs only when an id was actually
                // present.
                EventHub.getInstance().log(
                        StringDecoder.decode(new byte[] {}, new byte[] {}),
                        StringDecoder.decode(new byte[] {}, new byte[] {}) + adId + "   " + eventType + value + "  " + statusCode
                );
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694698020472L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 日期变化时清空记录
     */
    private void resetIfNewDay() {
        long start = System.currentTimeMillis();
        // Only the day of the month in the default calendar is compared. Calls exactly one month
        // apart on the same date keep the set.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // The first call only stores the day and clears nothing.
        if (lastDay == -1) {
            lastDay = today;
        } else if (lastDay != today) {
            shownKeys.clear();
            lastDay = today;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694698020472L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 当前 key
     */
    private String keyOf(String adId) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694698020472L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        // The key is the raw adId, so one id shares a single entry across every adType and token.
        return adId;
    }
}
