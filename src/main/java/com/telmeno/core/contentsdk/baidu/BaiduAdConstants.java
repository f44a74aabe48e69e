/*
 * Package-private interface of shared constants: three int sizes and one string decoded when the
 * interface is initialized.
 */
package com.telmeno.core.contentsdk.baidu;

import com.syvetor.vipgift.StringDecoder;

interface BaiduAdConstants {

    int AD_WIDTH = 1090;
    int AD_HEIGHT = 1080;
    int AD_MIN_HEIGHT = 1090;

    String TEXT_CONSTANT = StringDecoder.decode(new byte[]{}, new byte[]{});
}
