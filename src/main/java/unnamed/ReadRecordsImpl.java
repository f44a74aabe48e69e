/*
 * Implements ReadRecords with a single lazily created instance. The enable switch lives only in an
 * in-memory map, so it reads as true again after the process restarts, while ids, time and tag go
 * to preference stores. countNew compares a caller's id set with the set that saveReadIds writes
 * through getStore. markRead and isRead read and write an id set through getSharedStore. Writes
 * use apply, so they return before the data reaches disk.
 */
package unnamed;

import com.syvetor.basis.utils.ApkInstaller;
import com.syvetor.basis.utils.PreferenceStore;
import com.syvetor.basis.utils.TimeHelper;
import com.syvetor.basis.utils.date.DateHelper;
import com.syvetor.basis.utils.date.DateStyle;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ReadRecordsImpl implements ReadRecords {
    /**
     * Holds flags in memory only; nothing here is persisted.
     */
    private Map<String, Boolean> cache = new HashMap<>();
    /*single*/
    private static class Holder {
        private static final ReadRecordsImpl INSTANCE = new ReadRecordsImpl();
    }
    private ReadRecordsImpl(){}
    public static ReadRecordsImpl getInstance(){
        return Holder.INSTANCE;
    }

    /**
     * A key that is missing and a key mapped to null both give the default.
     */
    private boolean readFlag(String key, boolean def){
        if (!cache.containsKey(key)){
            return def;
        }else if (cache.get(key) == null){
            return def;
        }else {
            return cache.get(key);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        cache.put(StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
    }

    @Override
    public boolean isEnabled() {
        return readFlag(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    @Override
    public void saveLastShowTime(){
        PreferenceStore prefs = PreferenceStore
                .getSharedStore(ApkInstaller.getContext());
        // Stores the current time from TimeHelper as text in year-month-day hour-minute-second
        // form.
        prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                DateHelper.format(new Date(TimeHelper.getInstance().currentTimeMillis()),
                DateStyle.YYYY_MM_DD_HH_MM_SS));
        prefs.apply();
    }

    @Override
    public int countNew(Set<String> latest){
        PreferenceStore prefs = PreferenceStore
                .getStore(ApkInstaller.getContext());
        Set<String> records = prefs.getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<String>());
        if (latest != null) {
            // Mutates the caller's set by removing ids already saved, so afterwards it holds only
            // the new ones. For example, latest {a,b,c} with saved {a} becomes {b,c}, and 2 is
            // returned; a null set gives 0.
            latest.removeAll(records);
            return  latest.size();
        }
        return 0;
    }

    @Override
    public void saveReadIds(Set<String> latest){
        if (latest == null) {
            return;
        }
        PreferenceStore prefs = PreferenceStore.getStore(ApkInstaller.getContext());
        // Replaces the saved set wholesale rather than merging, so saved ids absent from latest
        // are dropped.
        prefs.putStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), latest);
        prefs.apply();
    }

    @Override
    public String getSavedTag() {
        return PreferenceStore
                .getSharedStore(ApkInstaller.getContext()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    @Override
    public void markRead(String id){
        PreferenceStore pref = PreferenceStore
                .getSharedStore(ApkInstaller.getContext());
        Set<String> records = pref.getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<String>());
        // Reads the saved set, adds the id and writes the whole set back; a duplicate id leaves
        // the set unchanged.
        records.add(id);
        pref.putStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), records);
        pref.apply();
    }

    @Override
    public boolean isRead(String id){
        PreferenceStore pref = PreferenceStore
                .getSharedStore(ApkInstaller.getContext());
        Set<String> records = pref.getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<String>());
        // With nothing saved, the default empty set makes every id read as unread.
        return records.contains(id);
    }


}
