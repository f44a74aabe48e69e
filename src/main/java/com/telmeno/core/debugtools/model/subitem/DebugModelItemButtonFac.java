/*
 * Wraps an MISettingButton, which supplies a title and a click action, into a DebugModelItem whose
 * view is a Button.
 */
package com.telmeno.core.debugtools.model.subitem;

import android.content.Context;
import android.view.View;
import android.widget.Button;

/**
 * 按钮项：点击执行一个操作。
 */
public class DebugModelItemButtonFac {

    public DebugModelItem create(MISettingButton setting) {
        return new DebugModelItemButton(setting);
    }

    /**
     * Subclasses supply onClick; the title is fixed at construction.
     */
    public abstract static class MISettingButton {
        private final String title;

        public MISettingButton(String title) {
            this.title = title;
        }

        public String showTitle() {
            return title;
        }

        public abstract void onClick(Context context);
    }

    public static class DebugModelItemButton extends DebugModelItem {
        private final MISettingButton setting;

        DebugModelItemButton(MISettingButton setting) {
            this.setting = setting;
        }

        @Override
        public View createView(final Context context) {
            Button button = new Button(context);
            button.setText(setting.showTitle());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setting.onClick(context);
                }
            });
            return button;
        }
    }
}
