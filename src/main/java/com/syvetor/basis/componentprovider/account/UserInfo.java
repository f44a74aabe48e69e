package com.syvetor.basis.componentprovider.account;

import java.io.Serializable;

/**
 * The signed-in user as the account service knows it.
 */
public class UserInfo implements Serializable {
    public String userId;
    public String token;
    public String nickName;
    public String defaultName;
    public String userHead;
    public String headUrl;
    public String defaultHeadUrl;
    public String mobile;
}
