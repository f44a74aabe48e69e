package com.syvetor.basis.componentprovider.account;

/**
 * What the account keeps about this installation: when the app was first started and whether analytics is on.
 */
public class AccountData {
    public long firstLaunchTime;
    public boolean analytics;
}
