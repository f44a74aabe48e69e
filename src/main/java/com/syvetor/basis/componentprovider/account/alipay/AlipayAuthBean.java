package com.syvetor.basis.componentprovider.account.alipay;

import java.io.Serializable;

/**
 * What an Alipay authorisation hands back: the user's Alipay ids.
 */
public class AlipayAuthBean implements Serializable {
    public String aliOpenId;
    public String aliUserId;
    public String authCode;
}
