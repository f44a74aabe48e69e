package com.syvetor.basis.componentprovider.syh.bean;

/**
 * A request to a content provider: what kind of content, with which value (a channel or configuration).
 */
public class BaseRequest {
    public String type;
    public String value;
}
