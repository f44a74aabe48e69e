/*
 * Carrier of what a note panel shows: the int type picks between the list and the single note.
 * Fields are final after construction, and nothing checks that the non-null fields match the type.
 */
package com.syvetor.drama.review.bean;

import java.util.List;

/**
 * 笔记面板要展示的内容：type 1 为可选的笔记列表，type 2 为一本笔记的详情；selectedContent 为待加入的摘录。
 */
public class NoteGroup {
    private final int type;
    private final List<NoteBean> noteBeans;
    private final NoteBean noteBean;
    private final NoteContentBean selectedContent;

    public NoteGroup(int type, List<NoteBean> noteBeans, NoteBean noteBean, NoteContentBean selectedContent) {
        this.type = type;
        this.noteBeans = noteBeans;
        this.noteBean = noteBean;
        this.selectedContent = selectedContent;
    }

    public int getType() {
        return type;
    }

    public List<NoteBean> getNoteBeans() {
        return noteBeans;
    }

    public NoteBean getNoteBean() {
        return noteBean;
    }

    public NoteContentBean getSelectedContent() {
        return selectedContent;
    }
}
