/*
 * Payload of two string id lists from the search hot-word call.
 */
package com.syvetor.drama.model;

import java.util.List;

/**
 * 搜索热词接口返回的两组 id
 */
public class IdListBean {

    public List<String> ids;

    public List<String> otherIds;
}
