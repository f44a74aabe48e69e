/*
 * Exposes the user's city and the ad show and click counts. The nested default reports an empty
 * city and zero counts, and ServiceLocator supplies it when no config module registers its own
 * implementation.
 */
package com.telmeno.core.base.services;

import android.content.Context;

/**
 * SDK 配置服务：用户所在城市和当天的广告展示、点击次数。没有注册时由 {@link DefaultSdkConfigService} 回答（无城市、无次数）。
 */
public interface ISdkConfigService {

    String getCity();

    int getAdShowTimes(Context context);

    int getAdClickTimes(Context context);

    /**
     * 没有注册配置模块时：城市未知，没有记录的次数。
     */
    final class DefaultSdkConfigService implements ISdkConfigService {

        @Override
        public String getCity() {
            return "";
        }

        @Override
        public int getAdShowTimes(Context context) {
            return 0;
        }

        @Override
        public int getAdClickTimes(Context context) {
            return 0;
        }
    }
}
