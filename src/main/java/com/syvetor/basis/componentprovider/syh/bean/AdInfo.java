package com.syvetor.basis.componentprovider.syh.bean;

/**
 * The loaded ad: its network, code id and price.
 */
public class AdInfo {
    public String source;
    public String codeId;
    public double ecpm;

    /** The ad's code id. */
    public String getAdId() {
        return codeId;
    }

    public double getEcpm() {
        return ecpm;
    }
}
