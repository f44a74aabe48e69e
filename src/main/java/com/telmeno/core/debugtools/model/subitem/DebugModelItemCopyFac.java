/*
 * Turns an ISettingCopy, which supplies a title and a value, into a panel row showing both.
 * Tapping the row copies the displayed value to the clipboard, with the title as the clip label.
 * The UpdateListener lets other code refresh the shown value from defaultValue once the view
 * exists.
 */
package com.telmeno.core.debugtools.model.subitem;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 展示一段文字，点击复制到剪贴板。
 */
public class DebugModelItemCopyFac {

    public DebugModelItem create(DebugModelItemCopy.ISettingCopy setting) {
        return new DebugModelItemCopy(setting);
    }

    public static class DebugModelItemCopy extends DebugModelItem {

        public interface ISettingCopy {
            String showTitle();

            String defaultValue();
        }

        public interface UpdateListener {
            void update();
        }

        private final ISettingCopy setting;
        /**
         * Holds the view from the most recent createView, so update and copy act only on that
         * view.
         */
        private TextView valueView;
        private final UpdateListener updateListener = new UpdateListener() {
            @Override
            public void update() {
                // Before createView has run, valueView is null and update does nothing.
                if (valueView != null) {
                    valueView.setText(setting.defaultValue());
                }
            }
        };

        DebugModelItemCopy(ISettingCopy setting) {
            this.setting = setting;
        }

        public UpdateListener getUpdateListener() {
            return updateListener;
        }

        @Override
        public View createView(final Context context) {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            TextView titleView = new TextView(context);
            titleView.setText(setting.showTitle());
            valueView = new TextView(context);
            valueView.setText(setting.defaultValue());
            layout.addView(titleView);
            layout.addView(valueView);
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // getSystemService can return null, and then the tap does nothing.
                    if (clipboard != null) {
                        // Copies the text currently on screen, which can differ from defaultValue
                        // until update runs.
                        clipboard.setPrimaryClip(ClipData.newPlainText(setting.showTitle(), valueView.getText()));
                        // The toast shows the title, not the copied value.
                        Toast.makeText(context, setting.showTitle(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
            return layout;
        }
    }
}
