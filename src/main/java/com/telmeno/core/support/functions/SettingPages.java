/*
 * Opens each settings web page by passing its decoded URL to CommonWebViewActivity under KEY_URL.
 * The public methods differ only in the URL. They all go through open, which starts the page from
 * the given Activity.
 */
package com.telmeno.core.support.functions;

import android.app.Activity;
import android.content.Intent;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.web.CommonWebViewActivity;

/**
 * 设置页的 H5 入口：隐私政策、用户协议、第三方 SDK 清单、权限清单、意见反馈和个人信息清单，各在通用网页页打开。
 * 这些页面的地址是隐藏字符串。
 */
public final class SettingPages {

    private SettingPages() {
    }

    /** 意见反馈。 */
    public static void openFeedback(Activity activity) {
        open(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** 隐私政策。 */
    public static void openPrivacyPolicy(Activity activity) {
        open(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** 用户协议。 */
    public static void openUserTerms(Activity activity) {
        open(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** 权限清单。 */
    public static void openPermissionList(Activity activity) {
        open(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** 第三方 SDK 清单。 */
    public static void openSdkList(Activity activity) {
        open(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** 个人信息收集清单。 */
    public static void openUserDataList(Activity activity) {
        open(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The caller is always an Activity, so unlike InternalMessagePresenter's launch, no
     * FLAG_ACTIVITY_NEW_TASK is added. The activity must not be null.
     */
    private static void open(Activity activity, String url) {
        Intent intent = new Intent(activity, CommonWebViewActivity.class);
        intent.putExtra(CommonWebViewActivity.KEY_URL, url);
        activity.startActivity(intent);
    }
}
