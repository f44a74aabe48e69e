/*
 * Decides whether an ad placement may be shown, from a JSON list of placement rules held in memory
 * and copied to an MMKV store. save parses the JSON into a map keyed by placement id, keeping only
 * rules whose user group matches the current user, then writes the raw text on a background task.
 * getPlacements reloads from the store while the map is still null. isAllowed looks up the
 * placement's dayAndTimes rule and checks the days since first launch and today's count against
 * it.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.account.AccountData;
import com.syvetor.basis.utils.date.DateUtils;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.basis.utils.MmkvHelper;
import com.syvetor.basis.utils.UserInfoManager;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdPlacementLimiter {

    private static final String legacyKey = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + AdPlacementLimiter.class.getSimpleName();

    /**
     * A null map means nothing has been loaded yet, and an empty map means the rules were loaded
     * but none matched the user's groups; isAllowed returns false in both cases.
     */
    private Map<String, Placement> placements = null;

    /**
     * Holder idiom: the JVM builds the single instance when getInstance first touches this class,
     * and class initialization makes that thread-safe.
     */
    private static final class InstanceHolder {
        private static final AdPlacementLimiter instance = new AdPlacementLimiter();
    }

    private AdPlacementLimiter() {

    }

    public static AdPlacementLimiter getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Null or empty content is ignored, so the current map stays. Parsing runs on the calling
     * thread before the write is queued, so isAllowed sees the new rules even before persist has
     * run.
     */
    public void save(String content) {
        if (!TextUtils.isEmpty(content)) {
            loadPlacements(content);
            TaskRunner.getInstance().execute(() -> persist(content));
        }
    }

    /**
     * Write failures are swallowed, so the in-memory rules still apply until the process restarts,
     * but the next cold start will read the older stored text.
     */
    private void persist(String content) {
        try {
            store.encode(cacheKey, content);
        } catch (Exception e) {
        }
    }

    /**
     * The map is replaced only when parsing yields a list. An exception before that keeps the
     * previous map. An exception partway through the loop leaves the new, partly filled map in
     * place.
     */
    private void loadPlacements(String placementsToken) {
        if (placementsToken == null) {
            return;
        }

        try {
            List<Placement> placementList = JSON.parseArray(placementsToken, Placement.class);
            if (placementList != null) {
                placements = new HashMap<>();

                for (Placement placement: placementList) {
                    String[] groups = placement.splitUserGroups();

                    // When a group in a placement matches, the placement is stored under its id.
                    // If several rules share an id and match, the last one in the list wins.
                    for (String group: groups) {
                        // keep only placements configured for one of the current user's groups
                        if (UserGroupUtils.isCurrentGroupListed(group)) {
                            placements.put(placement.placementId, placement);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * The field is shared state and reads here take no lock. If the stored text yields no list,
     * placements stays null and every call reads the store again.
     */
    private Map<String, Placement> getPlacements() {
        if (placements == null) {
            loadPlacements(store.decodeString(cacheKey, ""));
        }

        return placements;
    }

    /**
     * Field initializers run while the singleton is constructed, so store is ready before any
     * method can reach persist or getPlacements.
     */
    private final MMKV store = MmkvHelper.getInstance().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));

    /**
     * A placement is allowed only while days since first launch are below the first number of
     * dayAndTimes and either the second number is -1 or today's count is at most that number.
     * Example: parts 7 and 3, first launch 2 days ago, count 3 gives true; a count of 4 or 7
     * elapsed days gives false.
     */
    public boolean isAllowed(String placementId) {
        String logTag = AdPlacementLimiter.logTag;

        LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

        LogUtils.log(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        Map<String, Placement> placements = getPlacements();

        if(placements == null) {
            LogUtils.log(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));

            LogUtils.log(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }

        if (placements.isEmpty()) {
            LogUtils.log(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils.log(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }

        if(placements.containsKey(placementId)) {
            Placement requested = placements.get(placementId);
            if(requested != null) {
                LogUtils.log(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));

                try {
                    String dayAndTimes = requested.dayAndTimes;
                    String[] dayAndTimeParts = dayAndTimes.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Only the first two parts are read. A null dayAndTimes, a missing part or
                    // non-numeric text throws, which the catch below turns into false.
                    int t2 = Integer.parseInt(dayAndTimeParts[0]);
                    int t3 = Integer.parseInt(dayAndTimeParts[1]);

                    LogUtils.log(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + t2);
                    LogUtils.log(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + t3);
                    // Without account data the user is treated as launched just now, so diff is
                    // the day count from now to now.
                    AccountData data = ComponentProvider.ComponentHub.getInstance().getAccountProvider().getAccountData();
                    long firstLaunch;
                    if (data != null) {
                        firstLaunch = data.firstLaunchTime;
                    } else {
                        firstLaunch = System.currentTimeMillis();
                    }
                    long diff = DateUtils.daysBetween(firstLaunch,
                            System.currentTimeMillis());
                    LogUtils.log(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + diff + StringDecoder.decode(new byte[]{}, new byte[]{}));

                    if(diff < t2) {
                        LogUtils.log(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + diff);
                        // -1 means no daily limit
                        if (t3 == -1) {
                            LogUtils.log(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + t3);
                            LogUtils.log(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));

                            LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            return true;
                        }


                        long games = UserInfoManager.getTodayCount();
                        LogUtils.log(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + games + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // The comparison is inclusive, so a count equal to the limit is still
                        // allowed.
                        if (games <= t3) {
                            LogUtils.log(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + t3);
                            LogUtils.log(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));

                            LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            return true;
                        }

                        LogUtils.log(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + diff);
                    } else {
                        LogUtils.log(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + diff);
                    }
                    LogUtils.log(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return false;
                } catch (Exception e) {
                    LogUtils.log(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + e.toString());
                    LogUtils.log(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return false;
                }
            } else {
                LogUtils.log(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                LogUtils.log(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
        } else {
            LogUtils.log(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils.log(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
    }

    public static class Placement {
        @JSONField(name = "adPlacement")
        public String placementId;

        @JSONField(name = "userGroup")
        public String userGroups;

        @JSONField(name = "dayAndTimes")
        public String dayAndTimes;

        /**
         * A null userGroups yields an empty array, so the placement matches no group and
         * loadPlacements drops it.
         */
        public String[] splitUserGroups() {
            if (userGroups != null) {
                return userGroups.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return new String[0];
        }
    }
}
