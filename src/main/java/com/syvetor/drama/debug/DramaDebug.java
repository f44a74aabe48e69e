/*
 * Builds a debug settings panel with three entries: an on/off switch, an editable float-window
 * URL, and a button that loads the drama list and sends it to the server. The switch and URL
 * values are stored as strings in PreferenceStore. isSwitchEnabled and getFloatWindowUrl read
 * those values back for callers. When the button is clicked, it shows a shared loading dialog,
 * turns each loaded DramaInfo into a JSON object and passes the whole array to
 * DramaNetModel.requestListByIds. Both the success callback and the error callback dismiss the
 * dialog and show a toast.
 */
package com.syvetor.drama.debug;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.basis.base.dialog.LoadingV2Dialog;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.ToastUtils;
import com.syvetor.basis.utils.PreferenceStore;
import com.syvetor.drama.constant.DramaRouterPath;
import com.syvetor.drama.model.DramaNetModel;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemButtonFac;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemSwitchFac;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.functions.Function1;
import unnamed.DramaInfo;

/**
 * Holds only static members, so callers use the class directly without creating an instance.
 */
public class DramaDebug {
    private static final String prefKeyC = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String prefKeyA = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String prefKeyB = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Created on the first button click from that click's context and reused on later clicks. Both
     * network callbacks dismiss it.
     */
    private static LoadingV2Dialog loadingDialog;

    /**
     * 构造调试model
     */
    public static DebugModel buildDebugModel() {
        // The switch's starting state comes from the stored preference. Each toggle writes the new
        // state back, so the choice is kept after a restart.
        DebugModelItem item01 = new DebugModelItemSwitchFac().create(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public boolean defaultValue() {
                return isSwitchEnabled();
            }

            @Override
            public void onChangeValue(Context showActivity, boolean newValue) {
                // Boolean.toString produces "true" or "false". Boolean.parseBoolean in
                // isSwitchEnabled reads that exact text back, so the stored value converts back to
                // the same boolean.
                saveSwitchValue(Boolean.toString(newValue));
                ToastUtils.showToast(showActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public boolean canClick() {
                return true;
            }
        });

        // The URL entry shows the stored URL and replaces it with whatever text the user confirms.
        DebugModelItem item02 = new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String defaultValue() {
                String url = getFloatWindowUrl();
                // When nothing has been saved, getFloatWindowUrl returns "", so the mall path is
                // shown instead. Showing it does not store it; only onChangeValue writes a value.
                if (TextUtils.isEmpty(url)) {
                    url = DramaRouterPath.instance.getMallPath();
                }
                return url;
            }

            @Override
            public boolean onChangeValue(Context showActivity, String newValue) {
                saveUrl(newValue);
                ToastUtils.showToast(showActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }

            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });
        DebugModelItem item003 = new DebugModelItemButtonFac().create(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public void onClick(Context showActivity) {
                // Any exception thrown while creating or showing the dialog, or while starting the
                // load, is caught here, so the click handler returns normally.
                try {
                    ToastUtils.showToast(showActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The dialog is built only once. setCancelable(true) lets the user close it
                    // before the request finishes.
                    if (loadingDialog == null) {
                        loadingDialog = new LoadingV2Dialog(showActivity);
                        loadingDialog.setCancelable(true);
                    }
                    loadingDialog.show();
                    // The callback receives the loaded list. The dialog stays visible until one of
                    // the network callbacks below dismisses it.
                    ComponentManager.Companion.getInstance().getMine().loadDramaList(showActivity, new Function1<List<DramaInfo>, Unit>() {
                        @Override
                        public Unit invoke(List<DramaInfo> gzdpDramas) {
                            JSONArray objPayload = new JSONArray();
                            Map<String, Integer> dramaMap = new HashMap<>();
                            // Each drama becomes one JSON object with its id, info, a fixed
                            // constant field and its groupKey. The objects are added to objPayload
                            // in the same order as the input list.
                            for (DramaInfo gzdpDrama :gzdpDramas) {
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), gzdpDrama.id);
                                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), gzdpDrama.info);
                                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), gzdpDrama.groupKey);
                                } catch (JSONException e) {
                                }
                                // Counts dramas per groupKey. A key seen for the first time maps
                                // to 1. For example, keys A, B, A give A=2 and B=1.
                                Integer o = dramaMap.get(gzdpDrama.groupKey);
                                int index = 0;
                                if (o != null) {
                                    index = o;
                                }
                                index = index + 1;
                                dramaMap.put(gzdpDrama.groupKey, index);
                                objPayload.put(jsonObject);
                            }
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            dramaMap.toString();
                            DramaNetModel.Companion gzdpNetModel = DramaNetModel.Companion;
                            DramaNetModel dpNetModel = gzdpNetModel.getInstance();
                            // Sends the whole array in a single request. Success and failure both
                            // close the dialog and show a toast, and each uses its own message.
                            dpNetModel.requestListByIds(objPayload, new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    loadingDialog.dismiss();
                                    ToastUtils.showToast(showActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    loadingDialog.dismiss();
                                    ToastUtils.showToast(showActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            });
                            // The Kotlin result type is Unit, which carries no value, so this Java
                            // implementation returns null.
                            return null;
                        }
                    });
                } catch (Exception e) {
                }
            }
        });
        // Items appear in the order they are appended: the switch, then the URL entry, then the
        // button.
        DebugModel dm = DebugModel.newDebugModel(AppContext.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{})).appendItem(item01).appendItem(item02).appendItem(item003);
        return dm;
    }


    /**
     * Package-private entry point for the URL entry. It delegates to the private writer, which
     * keeps the preference key in one place.
     */
    static void saveUrl(String url) {
        saveFloatWindowUrl(url);
    }

    /**
     * Returns "" when no URL has been saved, and callers treat that as "use the default".
     */
    public static String getFloatWindowUrl() {
        return PreferenceStore.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    /**
     * Overwrites any previously saved URL. An empty string is stored as is, and it then makes the
     * URL entry fall back to the mall path.
     */
    private static void saveFloatWindowUrl(String toString) {
        PreferenceStore.getInstance().putString(StringDecoder.decode(new byte[]{}, new byte[]{}), toString);
    }

    /**
     * Stores the switch state as text under its own key, separate from the URL key.
     */
    private static void saveSwitchValue(String newValue) {
        PreferenceStore.getInstance().putString(StringDecoder.decode(new byte[]{}, new byte[]{}), newValue);
    }

    /**
     * Boolean.parseBoolean returns true only for the text "true", ignoring case. Any other stored
     * text gives false.
     */
    public static boolean isSwitchEnabled() {
        return Boolean.parseBoolean(PreferenceStore.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
    }
}
