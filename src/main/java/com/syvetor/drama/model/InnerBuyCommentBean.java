/*
 * Holds one comment entry: an image resource id, plus name, comment text and time as strings, all
 * set by the constructor.
 */
package com.syvetor.drama.model;

public class InnerBuyCommentBean {

    public int headResId;
    public String name;
    public String comment;
    public String time;

    public InnerBuyCommentBean(int headResId, String name, String comment, String time) {
        this.headResId = headResId;
        this.name = name;
        this.comment = comment;
        this.time = time;
    }
}
