package com.syvetor.basis.componentprovider.syh.bean;

/**
 * The ad (or page) container a failed show reports about.
 */
public class JsContainerAware {
    public String position;
    public String message;
}
