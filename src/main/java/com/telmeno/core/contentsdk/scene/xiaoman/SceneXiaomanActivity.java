/*
 * Hosts one XiaomanFragment inside an action-bar layout, choosing how to build it from the launch
 * intent's extras. The activity implements ExtraFunctionHost, and the fragment is given this
 * activity as its host, so the fragment can set the action-bar title and ask the activity to
 * finish. Back presses, from the action bar or the system, are offered to the fragment first. On
 * destroy, the fragment's destroy is called before the activity tears down.
 */
package com.telmeno.core.contentsdk.scene.xiaoman;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.telmeno.core.adcore.base.views.base.BaseActivity;
import com.telmeno.core.contentsdk.R;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanFragment;
import com.telmeno.core.contentsdk.base.scene.xiaoman.ExtraFunctionHost;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.widget.CommonActionBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.Serializable;

public final class SceneXiaomanActivity extends BaseActivity implements ExtraFunctionHost {

    /**
     * Assigned in onCreate right after setContentView; onReceivedTitle still checks it for null
     * before use.
     */
    private CommonActionBar mActionBar;

    /**
     * Stays null when the intent carries neither recognised extra, so onCreate, onBackPressed and
     * onDestroy each check it before use.
     */
    private XiaomanFragment mFunction;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        long startTime = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_sdk_activity_xiaoman);
        mActionBar = (CommonActionBar) findViewById(R.id.content_sdk_xiaoman_layout_actionbar);
        // Routes the action-bar back button through onBackPressed, so it behaves like the system
        // back key and the fragment can intercept it.
        mActionBar.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long clickStartTime = System.currentTimeMillis();
                SceneXiaomanActivity.this.onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                long clickElapsed = System.currentTimeMillis() - clickStartTime;
                if (clickElapsed > 1694698020348L) {
                    System.out.println(clickElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        Intent intent = getIntent();
        // The string-extra branch is checked first, so if both extras are present the serializable
        // one is ignored.
        if (intent != null && intent.hasExtra(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            String sceneId = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The scene id string is passed to SceneXiaomanEntrance, and the fragment it creates
            // becomes the hosted function.
            mFunction = new SceneXiaomanEntrance(sceneId).createFragment();
        }else  if (intent != null && intent.hasExtra(StringDecoder.decode(new byte[]{}, new byte[]{})))  {
            // The serializable extra is copied unchanged into a new SceneXiaomanFragment's
            // argument bundle, set before the fragment is added.
            Serializable serializableExtra = intent.getSerializableExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
            SceneXiaomanFragment xiaomanFragment = new SceneXiaomanFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}), serializableExtra);
            xiaomanFragment.setArguments(bundle);
            mFunction = xiaomanFragment;
        }
        if(mFunction != null){
            // The host is registered before the fragment is committed, so the fragment's title and
            // finish callbacks can reach this activity.
            mFunction.setExtraFunction(this);
            // replace swaps out anything already in the content container; commitAllowingStateLoss
            // lets the transaction run even if state was already saved.
            getSupportFragmentManager().beginTransaction().replace(R.id.content_sdk_scene_xiaoman_layout_content,  mFunction.getNativeFragment()).commitAllowingStateLoss();

        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020348L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onReceivedTitle(final String title) {
        long startTime = System.currentTimeMillis();
        // A null or empty title leaves the current action-bar title as it is.
        if (mActionBar == null || TextUtils.isEmpty(title)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698020348L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        mActionBar.setTitle(title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020348L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onFinishActivity() {
        long startTime = System.currentTimeMillis();
        finish();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020348L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onBackPressed() {
        long startTime = System.currentTimeMillis();
        // If the fragment reports the back press as handled, the activity stays open; otherwise
        // the default behaviour runs.
        if (mFunction != null && mFunction.backPressed()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698020348L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        super.onBackPressed();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020348L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onDestroy() {
        long startTime = System.currentTimeMillis();
        if (mFunction != null) {
            // The fragment is destroyed before super.onDestroy, while the activity is still in its
            // destroy callback.
            mFunction.destroy();
        }
        super.onDestroy();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020348L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
