/*
 * Answers user questions for the rest of the app by delegating: the id and the user object come
 * from the account service on the hub, the token straight from UserInfoManager, and group and mode
 * from two preference keys that sync() refreshes from the network. Until a sync succeeds, group
 * and mode read as empty strings.
 */
package com.syvetor.basis.componentprovider;

import com.android.volley.toolbox.JsonObjectRequest;
import com.syvetor.basis.componentprovider.account.UserInfo;
import com.syvetor.basis.net.NetClientQueue;
import com.syvetor.basis.net.NetUtils;
import com.syvetor.basis.utils.ApkInstaller;
import com.syvetor.basis.utils.PreferenceStore;
import com.syvetor.basis.utils.UserInfoManager;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

/**
 * {@link IUserService}: the state lives in {@link UserInfoManager} and the preferences; {@link #sync()} asks the
 * server (whose address is hidden) for the user's group and mode and keeps what it answers.
 */
public class UserService implements IUserService {

    private static final String KEY_GROUP = "user_group";
    private static final String KEY_MODE = "user_mode";

    private final ComponentProvider.ComponentHub hub;

    UserService(ComponentProvider.ComponentHub hub) {
        this.hub = hub;
    }

    @Override
    public void sync() {
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        // With a null body this Volley request is a GET; the error listener does nothing, so a
        // failed sync leaves the stored values untouched.
        NetClientQueue.get().add(new JsonObjectRequest(url, null, response -> {
            JSONObject data = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (data != null) {
                // Each value falls back to what is stored now, so a reply that lacks one of the
                // keys rewrites it unchanged; a reply without the data object writes nothing.
                PreferenceStore.getInstance()
                        .putString(KEY_GROUP, data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), getUserGroup()))
                        .putString(KEY_MODE, data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), getCurrentMode()));
            }
        }, error -> {
            // the user keeps the state it had
        }));
    }

    @Override
    public void syncState() {
        sync();
    }

    @Override
    public void restoreLogin() {
        hub.getAccountService().refresh();
    }

    @Override
    public String getToken() {
        // Unlike getUserId, this reads the token without checking whether anyone is signed in.
        return UserInfoManager.getInstance().getToken();
    }

    @Override
    public String getUserId() {
        return hub.getAccountService().getUserId();
    }

    @Override
    public UserInfo getUserInfo() {
        return hub.getAccountService().getUserInfo();
    }

    @Override
    public String getCurrentMode() {
        return PreferenceStore.getInstance().getString(KEY_MODE, "");
    }

    @Override
    public String getUserMode() {
        return getCurrentMode();
    }

    @Override
    public String getUserGroup() {
        return PreferenceStore.getInstance().getString(KEY_GROUP, "");
    }

    @Override
    public String getDeviceId() {
        return NetUtils.getDeviceId(ApkInstaller.getContext());
    }
}
