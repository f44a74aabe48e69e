package com.syvetor.basis.componentprovider;

import com.syvetor.basis.componentprovider.account.UserInfo;

/**
 * The user's state shared with the server: token, group, mode, and keeping it in step.
 */
public interface IUserService {

    /** Brings the user's state in step with the server. */
    void sync();

    void syncState();

    /** Restores a signed-in user kept from an earlier run. */
    void restoreLogin();

    String getToken();

    String getUserId();

    UserInfo getUserInfo();

    /** The user's mode (plain or member). */
    String getCurrentMode();

    String getUserMode();

    /** The test groups the user belongs to. */
    String getUserGroup();

    String getDeviceId();
}
