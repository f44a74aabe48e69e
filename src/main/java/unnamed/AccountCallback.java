/*
 * Callback contract for a user-info lookup: onUserInfo receives the resulting UserInfoBean,
 * onFailed a message.
 */
package unnamed;

import com.telmeno.core.base.common.account.UserInfoBean;

public interface AccountCallback {
    void onUserInfo(UserInfoBean userInfoBean);
    void onFailed(String message);
}
