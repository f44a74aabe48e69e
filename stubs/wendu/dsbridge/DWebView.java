// Stand-in for DSBridge-Android (com.github.wendux:DSBridge-Android, JitPack only, not served): a WebView that exposes
// native objects to the page. Pages call window._dsbridge.call("namespace.method", "{\"data\":..., \"_dscbstub\":...}");
// the call goes to the public method of the object added under that namespace, taking (Object) or
// (Object, CompletionHandler); an asynchronous answer goes back through the callback named in _dscbstub.
package wendu.dsbridge;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {

    private static final String BRIDGE_NAME = "_dsbridge";

    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String call(String methodName, String argStr) {
                return dispatch(methodName, argStr);
            }
        }, BRIDGE_NAME);
    }

    public void addJavascriptObject(Object object, String namespace) {
        if (namespace == null) {
            namespace = "";
        }
        if (object != null) {
            javaScriptNamespaceInterfaces.put(namespace, object);
        }
    }

    public void removeJavascriptObject(String namespace) {
        javaScriptNamespaceInterfaces.remove(namespace == null ? "" : namespace);
    }

    public void evaluateJavascript(final String script) {
        runOnMain(() -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                DWebView.super.evaluateJavascript(script, null);
            } else {
                DWebView.super.loadUrl("javascript:" + script);
            }
        });
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    private String dispatch(String methodName, String argStr) {
        JSONObject ret = new JSONObject();
        try {
            String namespace = "";
            int dot = methodName.lastIndexOf('.');
            if (dot >= 0) {
                namespace = methodName.substring(0, dot);
                methodName = methodName.substring(dot + 1);
            }
            Object target = javaScriptNamespaceInterfaces.get(namespace);
            ret.put("code", -1);
            if (target == null) {
                return ret.toString();
            }
            JSONObject args = new JSONObject(argStr == null || argStr.isEmpty() ? "{}" : argStr);
            Object data = args.opt("data");
            final String callback = args.optString("_dscbstub", null);
            Method asyncMethod = null;
            Method syncMethod = null;
            for (Method method : target.getClass().getMethods()) {
                if (!method.getName().equals(methodName) || method.getAnnotation(JavascriptInterface.class) == null) {
                    continue;
                }
                Class<?>[] types = method.getParameterTypes();
                if (types.length == 2 && types[1] == CompletionHandler.class) {
                    asyncMethod = method;
                } else if (types.length == 1) {
                    syncMethod = method;
                }
            }
            if (asyncMethod != null) {
                asyncMethod.invoke(target, adapt(data, asyncMethod.getParameterTypes()[0]), new CompletionHandler<Object>() {
                    @Override
                    public void complete(Object retValue) {
                        answer(retValue, true);
                    }

                    @Override
                    public void complete() {
                        answer(null, true);
                    }

                    @Override
                    public void setProgressData(Object value) {
                        answer(value, false);
                    }

                    private void answer(Object value, boolean complete) {
                        if (callback == null) {
                            return;
                        }
                        try {
                            JSONObject result = new JSONObject();
                            result.put("code", 0);
                            result.put("data", value);
                            String script = String.format("%s(%s.data);", callback, result);
                            if (complete) {
                                script += "delete window." + callback;
                            }
                            evaluateJavascript(script);
                        } catch (Exception ignored) {
                        }
                    }
                });
                ret.put("code", 0);
            } else if (syncMethod != null) {
                Object value = syncMethod.invoke(target, adapt(data, syncMethod.getParameterTypes()[0]));
                ret.put("code", 0);
                ret.put("data", value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret.toString();
    }

    private static Object adapt(Object data, Class<?> type) {
        if (data == JSONObject.NULL) {
            data = null;
        }
        if (data != null && type == JSONObject.class && !(data instanceof JSONObject)) {
            try {
                return new JSONObject(data.toString());
            } catch (Exception e) {
                return new JSONObject();
            }
        }
        if (data != null && type == String.class) {
            return data.toString();
        }
        return data;
    }
}
