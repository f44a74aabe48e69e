/*
 * Builds on style 28 through its constructor alone. It adds four string fields for a download ad's
 * app details, each written by its own setter. The fields stay null until those setters are
 * called.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 信息流样式 29（布局 id 57）：与样式 28 同一布局与视图（仓库中没有样式 29 自己的布局）。
 */
public class NativeAdStyle29 extends NativeAdStyle28 {

    /** 下载类广告的应用信息：版本、开发者、隐私协议与权限地址 */
    private String adAppVersionName;
    private String adAppAuthorName;
    private String adAppPrivacyAgreement;
    private String adAppPermissions;

    /**
     * Hands the context and parent straight to style 28; none of the app-detail fields are set
     * here.
     */
    public NativeAdStyle29(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    public void setAdAppVersionName(String adAppVersionName) {
        this.adAppVersionName = adAppVersionName;
    }

    public void setAdAppAuthorName(String adAppAuthorName) {
        this.adAppAuthorName = adAppAuthorName;
    }

    public void setAdAppPrivacyAgreement(String adAppPrivacyAgreement) {
        this.adAppPrivacyAgreement = adAppPrivacyAgreement;
    }

    public void setAdAppPermissions(String adAppPermissions) {
        this.adAppPermissions = adAppPermissions;
    }
}
