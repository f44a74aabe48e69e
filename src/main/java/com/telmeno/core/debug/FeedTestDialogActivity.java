package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import unnamed.AdListenerAdapter;

/**
 * 调试：以对话框样式的页面按输入的广告位加载一个信息流广告并展示，关闭或失败后结束。
 */
public class FeedTestDialogActivity extends Activity {

    private static final String KEY_POSITION = StringDecoder.decode(new byte[]{}, new byte[]{});

    private AdWorker adWorker;

    static void start(Activity activity, String positionId) {
        Intent intent = new Intent(activity, FeedTestDialogActivity.class);
        intent.putExtra(KEY_POSITION, positionId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFinishOnTouchOutside(true);
        FrameLayout container = new FrameLayout(this);
        setContentView(container);
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        adWorker = new AdWorker(this, new SceneAdRequest(getIntent().getStringExtra(KEY_POSITION)), params, new AdListenerAdapter() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adWorker.show(FeedTestDialogActivity.this);
            }

            @Override
            public void onAdFailed(String message) {
                super.onAdFailed(message);
                Toast.makeText(FeedTestDialogActivity.this, message, Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onAdShowFailed() {
                super.onAdShowFailed();
                finish();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                finish();
            }

            @Override
            public void onSkippedVideo() {
                super.onSkippedVideo();
                finish();
            }
        });
        adWorker.loadAd();
    }

    @Override
    protected void onDestroy() {
        if (adWorker != null) {
            adWorker.destroy();
        }
        super.onDestroy();
    }
}
