package com.syvetor.basis.componentprovider.syh.bean;

/**
 * A request to a content provider: a key and its value (a channel or configuration).
 */
public class ProviderRequest {
    public String key;
    public String value;
}
