/*
 * Minimal drama detail that holds only an id and a title.
 */
package com.syvetor.drama.model;

/**
 * 剧详情
 */
public class DramaDetail {

    public String id;

    public String title;
}
