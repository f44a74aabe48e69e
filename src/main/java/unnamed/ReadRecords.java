/*
 * Contract for tracking which item ids have been read or seen, plus an enable switch, a last-shown
 * time and a saved tag, with preference key names exposed as constants.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.Set;

public interface ReadRecords {
    String KEY_ENABLED = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_LAST_TIME = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_READ_IDS = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    void setEnabled(boolean enabled);
    boolean isEnabled();
    void saveLastShowTime();
    int countNew(Set<String> latest);
    void saveReadIds(Set<String> latest);
    String getSavedTag();
    void markRead(String id);
    boolean isRead(String id);
}
