/*
 * Builds a debug settings page with two entries, a switch for a debug flag and an editable URL,
 * and stores both as strings in PreferenceStore. The switch shows the stored flag through
 * isDebugEnabled and saves each change through saveDebugSwitch. The URL item shows getDebugUrl, or
 * the history page path when that is empty, and saves edits through saveDebugUrl. Other code reads
 * the same settings through the two public getters.
 */
package com.syvetor.drama.debug;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.basis.utils.PreferenceStore;
import com.syvetor.basis.utils.ApkInstaller;
import com.syvetor.basis.utils.ToastUtils;
import com.syvetor.drama.constant.DramaPageUrls;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemSwitchFac;

public class DebugMenu {
    private static final String prefName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String switchKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String urlKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static DebugModel buildDebugModel(){
        // defaultValue reads the stored flag, so the switch starts in the last saved state.
        DebugModelItem enabledDebug = new DebugModelItemSwitchFac().create(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public boolean defaultValue() {
                return isDebugEnabled();
            }

            @Override
            public void onChangeValue(Context context, boolean isChecked) {
                // Stored as "true" or "false" through Boolean.toString so that parseBoolean in
                // isDebugEnabled reads it back; the value is saved before the toast on every
                // toggle.
                saveDebugSwitch(Boolean.toString(isChecked));
                ToastUtils.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public boolean canClick() {
                return true;
            }
        });

        DebugModelItem debugUrl = new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {

            @Override
            public String defaultValue() {
                String url = getDebugUrl();
                // TextUtils.isEmpty covers both null and an empty string, so an unset URL shows
                // the history page path; that fallback is only displayed and not saved.
                if(TextUtils.isEmpty(url)){
                    url = DramaPageUrls.instance.getHistoryPagePath();
                }
                return url;
            }

            @Override
            public boolean onChangeValue(Context mContext, String value) {
                // The entered text is stored as given, and an empty value makes the field show the
                // history path again.
                saveDebugUrl(value);
                ToastUtils.showToast(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });

        // Items appear in the order they are appended: the switch first, then the URL field.
        return DebugModel.newDebugModel(ApkInstaller.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{})).appendItem(enabledDebug).appendItem(debugUrl);
    }

    public static boolean isDebugEnabled(){
        // parseBoolean returns true only for the text "true" in any letter case, so any other
        // stored value or default reads as off.
        return Boolean.parseBoolean(PreferenceStore.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    private static void saveDebugSwitch(String value){
        // Must write the same key that isDebugEnabled reads, or a toggle is not kept for the next
        // build.
        PreferenceStore.getInstance().putString(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public static String getDebugUrl(){
        // Passes an empty string as the fallback, which the URL item's isEmpty check treats as
        // unset.
        return PreferenceStore.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    private static void saveDebugUrl(String value){
        // Must use the key that getDebugUrl reads, or saved URLs are never shown.
        PreferenceStore.getInstance().putString(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }
}
