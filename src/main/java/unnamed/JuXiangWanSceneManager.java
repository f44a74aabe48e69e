/*
 * Fetches a remote configuration for one scene id and hands it to a registered scene module, which
 * starts the SDK with it. The module is looked up once in the constructor. startActivity gives
 * that module a label and a listener and then calls showPanel. showPanel sends a network request:
 * its success callback stores the config and starts the SDK with the calling activity, while a
 * failure goes straight to the listener. The module and the stored config are the state that the
 * calls and the callbacks share.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.contentsdk.base.model.SceneConfig;
import com.telmeno.core.contentsdk.base.module.IJuXiangWanSceneModule;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;
import com.telmeno.core.contentsdk.base.network.SceneNetworkController;
import com.telmeno.core.contentsdk.base.scene.integral.jxw.JuXiangWanLabel;
import com.telmeno.core.contentsdk.base.scene.integral.jxw.JuXiangWanListener;
import com.syvetor.vipgift.StringDecoder;

final public class JuXiangWanSceneManager implements JuXiangWanLauncher {

    /**
     * Scene id sent with every config request; it is fixed for the life of the manager.
     */
    private final String sceneId;
    private IJuXiangWanSceneModule sceneModule;
    /**
     * Holds the config from the most recent successful response; each new response overwrites it
     * before startSdk reads it.
     */
    private SceneConfig sceneConfig;

    public JuXiangWanSceneManager(String sceneId) {
        this.sceneId = sceneId;
        // Looked up only here, so every later call works with the same module instance.
        this.sceneModule = ModuleRegistry.getModule(IJuXiangWanSceneModule.class);
    }

    @Override
    public void showPanel(Activity activity, JuXiangWanListener listener) {
        long a = System.currentTimeMillis();
        // The network controller gets the application context rather than the activity; the
        // activity is captured only by the success callback, for startSdk.
        new SceneNetworkController(activity.getApplicationContext()).getJuXiangWanConfig(sceneId).setResponseListener(new Response.Listener<SceneConfig>() {
            @Override
            public void onResponse(SceneConfig response) {
                long a = System.currentTimeMillis();
                applyConfig(response);
                long b = System.currentTimeMillis();
                if (b - a > 1694698020347L) {
                    System.out.println("" + (b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            public void applyConfig(SceneConfig response) {
                long a = System.currentTimeMillis();
                sceneConfig = response;
                // The listener is not called on success; any success reporting is left to the
                // module, which receives the listener only through startActivity.
                sceneModule.startSdk(activity, sceneConfig);
                long b = System.currentTimeMillis();
                if (b - a > 1694698020347L) {
                    System.out.println("" + (b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                long a = System.currentTimeMillis();
                // A null listener is allowed, and the error is then dropped without being
                // reported.
                if (listener != null) {
                    listener.onError(error.getMessage());
                }
                long b = System.currentTimeMillis();
                if (b - a > 1694698020347L) {
                    System.out.println("" + (b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).send();
        long b = System.currentTimeMillis();
        if (b - a > 1694698020348L) {
            System.out.println("" + (b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void startActivity(Activity activity, JuXiangWanLabel label, JuXiangWanListener listener) {
        long a = System.currentTimeMillis();
        // Label and listener are set before showPanel, so the module already holds them when the
        // config arrives and startSdk runs.
        sceneModule.setShowModule(label);
        sceneModule.setListener(listener);
        showPanel(activity, listener);
        long b = System.currentTimeMillis();
        if (b - a > 1694698020348L) {
            System.out.println("" + (b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /*
     * Falls back to the application context when no context is given.
     */
    private Context getContext(Context context) {
        long a = System.currentTimeMillis();
        // Example: getContext(null) returns the Application from AdCoreContext, while
        // getContext(activity) returns the activity unchanged.
        if (context == null) {
            Application application = AdCoreContext.getApplication();
            long b = System.currentTimeMillis();
            if (b - a > 1694698020348L) {
                System.out.println("" + (b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return application;
        }
        long b = System.currentTimeMillis();
        if (b - a > 1694698020348L) {
            System.out.println("" + (b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return context;
    }


}
