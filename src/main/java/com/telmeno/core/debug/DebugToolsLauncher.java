/*
 * Requests one permission and, once it is granted, shows a floating debug tools window whose
 * entries open separate debug panels. requestPermissions always asks again after a rationale and
 * shows the request screen full-screen. When the permission is granted, it replaces debugTools
 * with a window holding six models: four entries that open panels on the launcher's activity, plus
 * the source-switch and register-info models. When it is denied, it only shows a toast. The
 * Context constructor creates the window at once, so addDebugModel and show can be used straight
 * away on instances from getInstance.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.utils.toast.ToastUtils;
import com.telmeno.core.debugtools.DebugToolsBuilder;
import com.telmeno.core.debugtools.DebugToolsFactory;
import com.telmeno.core.debugtools.model.DebugModel;

import java.util.List;

/**
 * debugTools must be set before addDebugModel or show is called: either by getInstance or by a
 * granted permission in requestPermissions.
 */
public class DebugToolsLauncher {

    /**
     * Read by the grant callbacks to create panels and by the denial toast; it is null for
     * instances built from a Context.
     */
    private final Activity activity;
    private DebugToolsBuilder debugTools;

    /**
     * Leaves debugTools unset; only requestPermissions assigns it on this path.
     */
    public DebugToolsLauncher(Activity activity) {
        this.activity = activity;
    }

    // the panels reach this launcher as DebugToolsLauncher.getInstance(context): a launcher over a new panel
    private DebugToolsLauncher(Context context) {
        // No activity is kept here; the window is built from the context passed in.
        this.activity = null;
        this.debugTools = DebugToolsFactory.create(context);
    }

    /**
     * Returns a new launcher on each call; nothing is cached.
     */
    public static DebugToolsLauncher getInstance(Context context) {
        return new DebugToolsLauncher(context);
    }

    /**
     * Returns this, so calls can be chained before show.
     */
    public DebugToolsLauncher addDebugModel(DebugModel model) {
        debugTools.addModel(model);
        return this;
    }

    public void show() {
        debugTools.show();
    }

    public void requestPermissions() {
        long startTime = System.currentTimeMillis();
        // Inside the rationale and theme lambdas, activity is the lambda parameter (the transient
        // request activity), not the field.
        PermissionUtils.permission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .rationale((activity, shouldRequest) -> handleRationale(activity, shouldRequest))
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        long startTime = System.currentTimeMillis();

                        // 初始化悬浮窗并启动
                        DebugModel source = SourceSwitchDebugModelBuilder.getSourceSwitchDebugModel(activity);
                        // Built from the field activity, alongside the source-switch model above.
                        DebugModel registerInfo = DebugModelFactory.createDebugModel(activity);

                        // Overwrites any earlier debugTools. The window uses AdCoreContext's
                        // context, and its entries are, in order: log switch, source, register
                        // info, tools, items and ad source.
                        debugTools =
                                DebugToolsFactory.create(AdCoreContext.getContext())
                                        .addModel(DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), () -> showLogSwitch()))
                                        .addModel(source)
                                        .addModel(registerInfo)
                                        .addModel(DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), () -> showDebugTools()))
                                        .addModel(DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), () -> showDebugItems()))
                                        .addModel(DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), () -> showAdSource()));
                        debugTools.show();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1694698020645L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Each tap on the log-switch entry creates a new panel on the launcher's
                    // activity; no panel instance is reused.
                    private void showLogSwitch() {
                        long startTime = System.currentTimeMillis();
                        new DebugLogSwitchPanel(activity).showPanel();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1694698020645L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    private void showDebugTools() {
                        long startTime = System.currentTimeMillis();
                        // Opens the tools panel through show2, not a showPanel method.
                        new DebugToolsPanel(activity).show2();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1694698020645L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    private void showDebugItems() {
                        long startTime = System.currentTimeMillis();
                        // Builds and shows a second, separate debug window holding the checker
                        // items.
                        new DebugItemsPanel(activity).initDebugItems();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1694698020645L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    private void showAdSource() {
                        long startTime = System.currentTimeMillis();
                        new AdSourceSwitchPanel(activity).showPanel();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1694698020645L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Both lists are ignored, so permanent and one-time denials show the same
                    // decoded toast.
                    @Override
                    public void onDenied(List<String> permissionsDeniedForever,
                                         List<String> permissionsDenied) {
                        long startTime = System.currentTimeMillis();
                        ToastUtils.show(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1694698020645L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                })
                .theme(activity -> ScreenUtils.setFullScreen(activity))
                .request();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020645L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always lets the request continue: again(true) re-asks the user whenever a rationale is due.
     */
    private static void handleRationale(UtilsTransActivity activity,
                                        PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        long startTime = System.currentTimeMillis();
        shouldRequest.again(true);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020645L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
