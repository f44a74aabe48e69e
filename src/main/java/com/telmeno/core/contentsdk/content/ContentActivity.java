/*
 * Shows a content detail screen: it reads a title, content id and session id from the launching
 * intent, requests a ContentConfig for that id through ContentNetworkController, and swaps in a
 * fragment chosen by the config's type and platform. The loading and error views are driven by the
 * network callbacks and, through LoadingStateListener, by the hosted fragment, so both paths must
 * keep exactly one of them visible or none. A new intent to a running instance replaces the three
 * values and reloads. When the launch intent asked for it, finishing the screen brings forward
 * another task of the same app, or relaunches the app if none is found.
 */
package com.telmeno.core.contentsdk.content;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.CommonErrorView;
import com.telmeno.core.adcore.base.views.base.BaseActivity;
import com.telmeno.core.contentsdk.R;
import com.telmeno.core.contentsdk.baidu.ContentBaiduInfoFragment;
import com.telmeno.core.contentsdk.base.DebugLog;
import com.telmeno.core.contentsdk.base.LoadingAware;
import com.telmeno.core.contentsdk.base.LoadingStateListener;
import com.telmeno.core.contentsdk.base.info.InfoConfig;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.base.model.ContentConfigPlatform;
import com.telmeno.core.contentsdk.base.model.ContentConfigType;
import com.telmeno.core.contentsdk.base.module.LoaderModule;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;
import com.telmeno.core.contentsdk.base.network.ContentNetworkController;
import com.telmeno.core.widget.CommonActionBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import unnamed.PackageUtils;
import unnamed.ViewVisibilityUtils;

/**
 * 新闻子页面
 */
public class ContentActivity extends BaseActivity implements LoadingStateListener {
    /**
     * Read once from the launch intent in initData and not re-read in onNewIntent; finish clears
     * it before acting so the return to the app happens at most once.
     */
    private boolean mNeedBack2App = false;
    private CommonActionBar mActionBar;
    private CommonErrorView mLayoutError;
    private View mLayoutLoading;

    /**
     * Title, id and session are overwritten by every parseData call with a non-null intent; a
     * missing extra becomes null, so an empty mContentId means reset sends no request.
     */
    private String mTitle;
    private String mContentId;
    private String mSessionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        long ENCRYPT = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        // Data is parsed before the layout is set, but reset (called from initSetup) needs both
        // the parsed fields and the views, so initSetup must stay after initView.
        initData();// 初始化数据
        setContentView(R.layout.content_sdk_activity_content);

        initView();
        initSetup();
        long ENCRYPT2 = System.currentTimeMillis() - ENCRYPT;
        if (ENCRYPT2 > 1694698020345L){System.out.println(ENCRYPT2 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    protected void onNewIntent(Intent intent) {
        long ENCRYPT = System.currentTimeMillis();
        super.onNewIntent(intent);
        // A new intent replaces title, id and session before reset reloads; mNeedBack2App keeps
        // its value from the original launch.
        parseData(intent);
        reset();
        long ENCRYPT2 = System.currentTimeMillis() - ENCRYPT;
        if (ENCRYPT2 > 1694698020345L){System.out.println(ENCRYPT2 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    public void finish() {
        long ENCRYPT = System.currentTimeMillis();
        super.finish();
        // Runs after super.finish; clearing the flag first stops a second finish call from
        // relaunching the app again.
        if (mNeedBack2App) {
            mNeedBack2App = false;
            DebugLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // This class name is excluded so a task whose root is this same screen is not chosen;
            // a null result means nothing was brought forward.
            ComponentName lastActivity = moveTaskToFront(this, ContentActivity.class.getName());
            if (lastActivity == null) {
                // 前台未获取到活动，则直接打开原启动页
                PackageUtils.launchApp(this, getPackageName());
            }
        }
        long ENCRYPT2 = System.currentTimeMillis() - ENCRYPT;
        if (ENCRYPT2 > 1694698020345L){System.out.println(ENCRYPT2 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * 初始化数据
     */
    private void initData() {
        long ENCRYPT = System.currentTimeMillis();
        final Intent intent = getIntent();
        parseData(intent);
        if (intent != null) {
            // Defaults to false when the extra is absent, so the return-to-app step is opt-in.
            mNeedBack2App = intent.getBooleanExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        }
        long ENCRYPT2 = System.currentTimeMillis() - ENCRYPT;
        if (ENCRYPT2 > 1694698020345L){System.out.println(ENCRYPT2 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * 初始化UI
     */
    private void initView() {
        long ENCRYPT = System.currentTimeMillis();
        mActionBar = (CommonActionBar) findViewById(R.id.content_sdk_content_layout_actionbar);
        mLayoutLoading = findViewById(R.id.content_sdk_content_layout_loading);
        mLayoutError = (CommonErrorView) findViewById(R.id.content_sdk_content_layout_error);
        long ENCRYPT2 = System.currentTimeMillis() - ENCRYPT;
        if (ENCRYPT2 > 1694698020345L){System.out.println(ENCRYPT2 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * 初始化设置
     */
    private void initSetup() {
        long ENCRYPT = System.currentTimeMillis();
        // Back goes through finish, so it also triggers the return-to-app logic.
        mActionBar.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long ENCRYPT2 = System.currentTimeMillis();
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                long ENCRYPT3 = System.currentTimeMillis() - ENCRYPT2;
                if (ENCRYPT3 > 1694698020344L){System.out.println(ENCRYPT3 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }
        });
        // Retry repeats the request with whatever mContentId is current.
        mLayoutError.setRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long ENCRYPT2 = System.currentTimeMillis();
                loadDataFromNetwork();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                long ENCRYPT3 = System.currentTimeMillis() - ENCRYPT2;
                if (ENCRYPT3 > 1694698020344L){System.out.println(ENCRYPT3 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }
        });
        // First load: applies the parsed title and, when there is a content id, starts the
        // request.
        reset();
        long ENCRYPT2 = System.currentTimeMillis() - ENCRYPT;
        if (ENCRYPT2 > 1694698020345L){System.out.println(ENCRYPT2 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    private void parseData(Intent intent) {
        long ENCRYPT = System.currentTimeMillis();
        // With a null intent the fields keep their previous values (null on first launch).
        if (intent == null) {
            long ENCRYPT2 = System.currentTimeMillis() - ENCRYPT;
            if (ENCRYPT2 > 1694698020345L){System.out.println(ENCRYPT2 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return;
        }
        mTitle = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mContentId = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mSessionId = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long ENCRYPT2 = System.currentTimeMillis() - ENCRYPT;
        if (ENCRYPT2 > 1694698020345L){System.out.println(ENCRYPT2 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    private void reset() {
        long ENCRYPT = System.currentTimeMillis();
        // An empty title leaves the action bar's existing title in place.
        if (!TextUtils.isEmpty(mTitle)) {
            mActionBar.setTitle(mTitle);
        }
        // With no content id nothing is requested and the loading and error views keep their
        // current state.
        if (!TextUtils.isEmpty(mContentId)) {
            loadDataFromNetwork();
        }
        long ENCRYPT2 = System.currentTimeMillis() - ENCRYPT;
        if (ENCRYPT2 > 1694698020345L){System.out.println(ENCRYPT2 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    private void loadDataFromNetwork() {
        long ENCRYPT = System.currentTimeMillis();
        // Error is hidden and loading shown before each request; a new controller is created per
        // call and gets the session id before the request is built.
        ViewVisibilityUtils.hide(mLayoutError);
        ViewVisibilityUtils.show(mLayoutLoading);
        ContentNetworkController networkController = new ContentNetworkController(this);
        networkController.setSessionId(mSessionId);
        networkController.getContentConfig(mContentId)
                .setResponseListener(new Response.Listener<ContentConfig>() {
                    @Override
                    public void onResponse(ContentConfig data) {
                        long ENCRYPT2 = System.currentTimeMillis();
                        handleConfig(data);
                        long ENCRYPT3 = System.currentTimeMillis() - ENCRYPT2;
                        if (ENCRYPT3 > 1694698020344L){System.out.println(ENCRYPT3 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    }

                    private void handleConfig(ContentConfig config) {
                        long ENCRYPT2 = System.currentTimeMillis();
                        // A null config is handled like a network failure: loading hidden, error
                        // shown with its retry button.
                        if (config == null) {
                            ViewVisibilityUtils.hide(mLayoutLoading);
                            ViewVisibilityUtils.show(mLayoutError);
                            long ENCRYPT3 = System.currentTimeMillis() - ENCRYPT2;
                            if (ENCRYPT3 > 1694698020344L){System.out.println(ENCRYPT3 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                            return;
                        }

                        // The session id is copied onto the config so the fragment that receives
                        // it carries the same session.
                        config.setSessionId(mSessionId);

                        showContent(config);
                        long ENCRYPT3 = System.currentTimeMillis() - ENCRYPT2;
                        if (ENCRYPT3 > 1694698020344L){System.out.println(ENCRYPT3 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        long ENCRYPT2 = System.currentTimeMillis();
                        ViewVisibilityUtils.hide(mLayoutLoading);
                        ViewVisibilityUtils.show(mLayoutError);
                        DebugLog.logException(error);
                        long ENCRYPT3 = System.currentTimeMillis() - ENCRYPT2;
                        if (ENCRYPT3 > 1694698020344L){System.out.println(ENCRYPT3 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    }
                })
                .send();
        long ENCRYPT2 = System.currentTimeMillis() - ENCRYPT;
        if (ENCRYPT2 > 1694698020345L){System.out.println(ENCRYPT2 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    private void showContent(ContentConfig config) {
        long ENCRYPT = System.currentTimeMillis();
        // A null config shows the error view instead of a fragment.
        if (config == null) {
            ViewVisibilityUtils.hide(mLayoutLoading);
            ViewVisibilityUtils.show(mLayoutError);
            long ENCRYPT2 = System.currentTimeMillis() - ENCRYPT;
            if (ENCRYPT2 > 1694698020345L){System.out.println(ENCRYPT2 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return;
        }

        //根据不同类型加载详情页面
        final String type = config.type;
        String platform = config.platform;
        String contentPosId = config.contentPosId;
        // Only two pairs load a page: INFO with BAIDU and HOT_SEARCH with BAIDU; any other type or
        // platform only logs the type and leaves the views as they are.
        if(ContentConfigType.INFO.getType().equals(type)){
            if (ContentConfigPlatform.BAIDU.getPlatform().equals(platform)) {
                ContentBaiduInfoFragment fragment = new ContentBaiduInfoFragment();
                final Bundle args = new Bundle();
                // The whole config goes to the fragment as a Serializable argument under a fixed
                // key.
                args.putSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}), config);
                fragment.setArguments(args);
                // The fragment gets this activity as its loading listener, so it drives
                // changeLoading and changeError from then on.
                fragment.setLoading(this);
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.content_sdk_content_layout_content, fragment);
                // The transaction runs from an asynchronous network callback that may arrive after
                // the activity saved its state; plain commit would throw IllegalStateException
                // then.
                ft.commitAllowingStateLoss();
            } else {
                DebugLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
            }
        }else if(ContentConfigType.HOT_SEARCH.getType().equals(type)) {
            if (ContentConfigPlatform.BAIDU.getPlatform().equals(platform)) {
                // The feed is configured from the config's contentPosId.
                InfoConfig infoConfig = InfoConfig.newBuilder(contentPosId).build();

                //热搜、热议等Feeds流
                LoaderModule loaderModule = ModuleRegistry.getModule(LoaderModule.class);
                // The loader built from this activity and both configs hands back its fragment for
                // a fixed string key.
                Fragment baiduInfoListFragment = loaderModule.createLoader(this, infoConfig, config)
                        .getFragment(String.valueOf(1090));
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.content_sdk_content_layout_content, baiduInfoListFragment);
                ft.commitAllowingStateLoss();
                // Only a LoadingAware fragment can report its own state; for any other the loading
                // view is hidden here, since nothing else would hide it.
                if (baiduInfoListFragment instanceof LoadingAware){
                    ((LoadingAware)baiduInfoListFragment).setLoading(this);
                }else {
                    ViewVisibilityUtils.hide(mLayoutLoading);
                }

            } else {
                DebugLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
            }
        }else {
            DebugLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
        }

        long ENCRYPT2 = System.currentTimeMillis() - ENCRYPT;
        if (ENCRYPT2 > 1694698020345L){System.out.println(ENCRYPT2 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**************************************************** 加载状态 ************************************************************/
    @Override
    public void changeError(int flag) {
        long ENCRYPT = System.currentTimeMillis();
        ViewVisibilityUtils.hide(mLayoutLoading);
        // The loading view is always hidden; flag 0 shows the error view and any other value hides
        // it.
        if (flag == 0) {
            ViewVisibilityUtils.show(mLayoutError);
        } else {
            ViewVisibilityUtils.hide(mLayoutError);
        }
        long ENCRYPT2 = System.currentTimeMillis() - ENCRYPT;
        if (ENCRYPT2 > 1694698020345L){System.out.println(ENCRYPT2 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    public void changeLoading(int flag) {
        long ENCRYPT = System.currentTimeMillis();
        ViewVisibilityUtils.hide(mLayoutError);
        // The error view is always hidden; flag 0 shows the loading view and any other value hides
        // it.
        if (flag == 0) {
            ViewVisibilityUtils.show(mLayoutLoading);
        } else {
            ViewVisibilityUtils.hide(mLayoutLoading);
        }
        long ENCRYPT2 = System.currentTimeMillis() - ENCRYPT;
        if (ENCRYPT2 > 1694698020345L){System.out.println(ENCRYPT2 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Scans up to 200 running tasks in the order the system returns them and brings forward the
     * first whose base activity belongs to this app's package and is not excludeClass, returning
     * that activity's component. It returns null when no task matches or when the system refuses
     * the move with a SecurityException.
     */
    public static ComponentName moveTaskToFront(Context context, String excludeClass) {
        long ENCRYPT = System.currentTimeMillis();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The list holds at most 200 entries; tasks beyond that are never considered.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(200);

        for (ActivityManager.RunningTaskInfo runningTaskInfo : runningTaskInfos) {
            ComponentName componentName = runningTaskInfo.baseActivity;
            // Tasks of other packages are skipped, so only this app's own tasks can be brought
            // forward.
            if (componentName.getPackageName().equals(context.getPackageName())) {
                if (!componentName.getClassName().equals(excludeClass)) {
                    try {
                        // The same move request for the matched task is issued four times, each
                        // with flags 0.
                        activityManager.moveTaskToFront(runningTaskInfo.id, 0);
                        activityManager.moveTaskToFront(runningTaskInfo.id, 0);
                        activityManager.moveTaskToFront(runningTaskInfo.id, 0);
                        activityManager.moveTaskToFront(runningTaskInfo.id, 0);
                    } catch (SecurityException localSecurityException) {
                        // A refused move ends the scan at once, so the method returns null and
                        // finish relaunches the app instead of trying later tasks.
                        break;
                    }
                    long ENCRYPT2 = System.currentTimeMillis() - ENCRYPT;
                    if (ENCRYPT2 > 1694698020345L){System.out.println(ENCRYPT2 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    return componentName;
                }
            }
        }
        long ENCRYPT2 = System.currentTimeMillis() - ENCRYPT;
        if (ENCRYPT2 > 1694698020345L){System.out.println(ENCRYPT2 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return null;
    }
}
