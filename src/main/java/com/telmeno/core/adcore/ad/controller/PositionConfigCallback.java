/*
 * Result listener for a position configuration lookup: onSuccess gets the parsed bean, and onFail
 * gets a status code and a message.
 */
package com.telmeno.core.adcore.ad.controller;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;

/**
 * 广告位配置获取结果。
 */
public interface PositionConfigCallback {

    void onSuccess(PositionConfigBean config);

    void onFail(int statusCode, String msg);
}
