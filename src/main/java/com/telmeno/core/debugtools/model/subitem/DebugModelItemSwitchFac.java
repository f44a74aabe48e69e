/*
 * Builds a debug menu row made of a single Switch. The factory wraps an ISettingSwitch, and
 * createView takes the label, initial state and enabled flag from it and forwards every toggle to
 * onChangeValue.
 */
package com.telmeno.core.debugtools.model.subitem;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

/**
 * 开关项：显示标题与当前开关状态，切换时回调。
 */
public class DebugModelItemSwitchFac {

    public DebugModelItem create(DebugModelItemSwitch.ISettingSwitch setting) {
        return new DebugModelItemSwitch(setting);
    }

    public static class DebugModelItemSwitch extends DebugModelItem {

        public interface ISettingSwitch {
            String showTitle();

            boolean defaultValue();

            void onChangeValue(Context context, boolean isOn);

            boolean canClick();
        }

        private final ISettingSwitch setting;

        DebugModelItemSwitch(ISettingSwitch setting) {
            this.setting = setting;
        }

        @Override
        public View createView(final Context context) {
            Switch switchView = new Switch(context);
            switchView.setText(setting.showTitle());
            // The initial state is set before the listener is attached, so setting it does not
            // fire onChangeValue.
            switchView.setChecked(setting.defaultValue());
            // When canClick returns false the switch is disabled and cannot be toggled, but its
            // initial state is still shown.
            switchView.setEnabled(setting.canClick());
            switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Nothing comes back from the setting, so the switch keeps the new state
                    // whatever the callback does.
                    setting.onChangeValue(context, isChecked);
                }
            });
            return switchView;
        }
    }
}
