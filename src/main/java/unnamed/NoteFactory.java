/*
 * A static factory for note and excerpt beans; it stamps each one with the current time and an id
 * derived from that time.
 */
package unnamed;

import com.syvetor.drama.review.bean.NoteBean;
import com.syvetor.drama.review.bean.NoteContentBean;

/**
 * 创建笔记与摘录。
 */
public final class NoteFactory {

    private NoteFactory() {
    }

    /** 一条摘录：选中的文字和所在网页 */
    public static NoteContentBean wrap(String text, String url) {
        long now = System.currentTimeMillis();
        NoteContentBean content = new NoteContentBean();
        // The id is the low 31 bits of the millisecond clock, so it is never negative, and two
        // calls in the same millisecond get the same id. For example, now = 0x180000005 gives id
        // 5.
        content.setId((int) (now & Integer.MAX_VALUE));
        content.setText(text);
        content.setUrl(url);
        content.setTime(now);
        return content;
    }

    /** 一本新笔记 */
    public static NoteBean wrapName(String name) {
        long now = System.currentTimeMillis();
        NoteBean note = new NoteBean();
        note.setId((int) (now & Integer.MAX_VALUE));
        note.setTitle(name);
        // A new note's creation time and update time start out equal.
        note.setCreateTime(now);
        note.setUpdateTime(now);
        return note;
    }
}
