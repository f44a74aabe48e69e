// Stand-in for UMeng share (com.umeng.umsdk:share-core, not served): the platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    SINA,
    ALIPAY
}
