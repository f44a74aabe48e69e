/*
 * A lazily created singleton that forwards every call to the one NoteStore it owns. Whether any
 * notes exist decides isLoggedIn. saveNote stamps the update time before the upsert, and the guide
 * flag is read and written through the store.
 */
package unnamed;

import com.syvetor.drama.review.bean.NoteBean;

import java.util.List;

/**
 * 笔记的入口：保存的笔记、默认的笔记列表和摘录引导是否还要显示（数据存于 NoteStore）。
 */
public final class NoteManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile NoteManager instance;

    private final NoteStore store = new NoteStore();

    private NoteManager() {
    }

    public static NoteManager getInstance() {
        if (instance == null) {
            synchronized (NoteManager.class) {
                if (instance == null) {
                    instance = new NoteManager();
                }
            }
        }
        return instance;
    }

    /** 已经有保存的笔记（可以直接选一本加入摘录） */
    public boolean isLoggedIn() {
        List<NoteBean> notes = store.getNotes();
        // A null list and an empty list both give false.
        return notes != null && !notes.isEmpty();
    }

    public List<NoteBean> getDefaultGroup() {
        return store.getNotes();
    }

    public boolean saveNote(NoteBean note) {
        // This changes the caller's note even when upsertNote then returns false.
        note.setUpdateTime(System.currentTimeMillis());
        return store.upsertNote(note);
    }

    public boolean shouldShowGuide() {
        return store.isEnabled();
    }

    public void setGuideShown(boolean show) {
        store.setFlag(show);
    }
}
