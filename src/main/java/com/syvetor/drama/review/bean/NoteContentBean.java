/*
 * Mutable holder for one excerpt. NoteContentListAdapter turns time into a Date, so it is taken as
 * epoch milliseconds; id defaults to 0 and the strings to null.
 */
package com.syvetor.drama.review.bean;

/**
 * 笔记中的一条摘录：选中的文字、来源网页和记录时间。
 */
public class NoteContentBean {
    private int id;
    private String text;
    private String url;
    private long time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
