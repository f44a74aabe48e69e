/*
 * Receives the loaded entrance config on success or the Volley error on failure.
 */
package com.telmeno.core.contentsdk.base.scene.xiaoman;

import com.android.volley.VolleyError;

/**
 * 小满场景入口配置加载的结果。
 */
public interface XiaomanEntranceListener {
    void onSuccess(XiaomanEntrance entrance);

    void onError(VolleyError error);
}
