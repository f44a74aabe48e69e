/*
 * Episode list payload: a total count plus episode entries as strings. Nothing here ties total to
 * the list size.
 */
package com.syvetor.drama.model;

import java.util.List;

/**
 * 剧集列表
 */
public class EpisodeListBean {

    public int total;

    public List<String> episodes;
}
