/*
 * Reuses the parent's load-and-show flow unchanged; it only adds its own launcher and lets a touch
 * outside the dialog finish it.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 调试：以对话框样式的页面按输入的广告位加载一个信息流广告并展示，关闭或失败后结束；加载与展示同 {@link SplashTestActivity}。
 */
public class FeedTestDialogActivity extends SplashTestActivity {

    /**
     * Takes an Activity, so unlike SplashTestActivity.start it needs no new-task flag.
     */
    static void start(Activity activity, String positionId) {
        Intent intent = new Intent(activity, FeedTestDialogActivity.class);
        intent.putExtra(KEY_POSITION, positionId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFinishOnTouchOutside(true);
    }
}
