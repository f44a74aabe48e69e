/*
 * Debug screen that loads an ad for a position id passed in the intent and shows it inside a
 * full-screen FrameLayout. onCreate builds the AdWorker with that container, and the listener
 * shows the ad once it has loaded. Any failure, close or skip finishes the activity, and onDestroy
 * destroys the worker.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;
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
 * 调试：按输入的广告位加载一个开屏广告并展示在本页，关闭或失败后结束。
 */
public class SplashTestActivity extends Activity {

    /**
     * Extra key shared with FeedTestDialogActivity, which launches itself with the same key.
     */
    static final String KEY_POSITION = StringDecoder.decode(new byte[]{}, new byte[]{});

    private AdWorker adWorker;

    static void start(Context context, String positionId) {
        Intent intent = new Intent(context, SplashTestActivity.class);
        intent.putExtra(KEY_POSITION, positionId);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        setContentView(container);
        AdWorkerParams params = new AdWorkerParams();
        // The ad is drawn into this container, so it is set on the params before the AdWorker is
        // built from them.
        params.setBannerContainer(container);
        // A missing extra passes a null position id to SceneAdRequest.
        adWorker = new AdWorker(this, new SceneAdRequest(getIntent().getStringExtra(KEY_POSITION)), params, new AdListenerAdapter() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // show is called only after loading completes, because there is nothing to display
                // before that.
                adWorker.show(SplashTestActivity.this);
            }

            @Override
            public void onAdFailed(String message) {
                super.onAdFailed(message);
                // The failure message is shown as a toast before the screen closes.
                Toast.makeText(SplashTestActivity.this, message, Toast.LENGTH_SHORT).show();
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
        // The null check covers the case where construction never completed; destroy releases the
        // worker together with the activity.
        if (adWorker != null) {
            adWorker.destroy();
        }
        super.onDestroy();
    }
}
