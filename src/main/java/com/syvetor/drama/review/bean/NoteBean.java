/*
 * Mutable holder for one note: an int id, a title, two long timestamps and a list of excerpts.
 * contents starts as an empty list, but setContents can replace it with null, and getContents
 * returns the stored list itself, so a caller adding to it changes the note.
 */
package com.syvetor.drama.review.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 一本笔记：标题、创建与更新时间和其中的摘录。
 */
public class NoteBean {
    private int id;
    private String title;
    private long createTime;
    private long updateTime;
    private List<NoteContentBean> contents = new ArrayList<>();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public List<NoteContentBean> getContents() {
        return contents;
    }

    public void setContents(List<NoteContentBean> contents) {
        this.contents = contents;
    }
}
