/*
 * Web page subclass whose start method opens it from the given activity. A fixed URL goes under
 * the parent's KEY_URL extra, and the parent's onCreate loads it.
 */
package com.telmeno.core.adcore.logout;

import android.app.Activity;
import android.content.Intent;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.web.CommonWebViewActivity;

/**
 * 注销提示页：在网页中打开注销说明（地址是隐藏字符串）。
 */
public class LogoutHintActivity extends CommonWebViewActivity {

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, LogoutHintActivity.class);
        intent.putExtra(KEY_URL, StringDecoder.decode(new byte[]{}, new byte[]{}));
        activity.startActivity(intent);
    }
}
