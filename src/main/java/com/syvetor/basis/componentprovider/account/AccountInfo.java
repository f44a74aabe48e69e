package com.syvetor.basis.componentprovider.account;

import java.io.Serializable;

/**
 * The account of the signed-in user: its id and token.
 */
public class AccountInfo implements Serializable {
    public String userId;
    public String token;
}
