/*
 * Builds an editable row for a debug menu. The factory wraps an ISettingEdit in a
 * DebugModelItemEdit, whose createView places the title and current value on the left and a button
 * on the right. Tapping the button opens an AlertDialog with an EditText prefilled with the
 * current value. On OK the text goes to onChangeValue, and the stored value and its label change
 * only when that call returns true. The setting supplies every text shown, and ISettingEditAdapter
 * and JumpTestISettingEdit give two ready ways to fill the button label and dialog title.
 */
package com.telmeno.core.debugtools.model.subitem;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 编辑项：显示标题和当前值，点击右侧按钮弹出输入框修改。
 */
public class DebugModelItemEditFac {

    public DebugModelItem create(DebugModelItemEdit.ISettingEdit setting) {
        return new DebugModelItemEdit(setting);
    }

    /**
     * Static shortcut for callers without a factory instance: it builds a throwaway factory and
     * calls create, so the result is the same as create(setting).
     */
    public static DebugModelItem createJumpTestItem(DebugModelItemEdit.JumpTestISettingEdit setting) {
        return new DebugModelItemEditFac().create(setting);
    }

    public static class DebugModelItemEdit extends DebugModelItem {

        public interface ISettingEdit {
            String showTitle();

            String rightButtonShow();

            String editDialogTitleShow();

            String defaultValue();

            /**
             * Receives the dialog text when OK is pressed. Returning false leaves currentValue and
             * the shown value untouched, so an implementation can reject input.
             */
            boolean onChangeValue(Context context, String value);
        }

        /**
         * Subclasses only need showTitle, defaultValue and onChangeValue, because the button label
         * and dialog title both fall back to the row title.
         */
        public abstract static class ISettingEditAdapter implements ISettingEdit {
            @Override
            public String rightButtonShow() {
                return showTitle();
            }

            @Override
            public String editDialogTitleShow() {
                return showTitle();
            }
        }

        /**
         * Holds all four texts as fixed values from the constructor and leaves only onChangeValue
         * abstract.
         */
        public abstract static class JumpTestISettingEdit implements ISettingEdit {
            private final String value;
            private final String title;
            private final String buttonText;
            private final String dialogTitle;

            public JumpTestISettingEdit(String value, String title, String buttonText, String dialogTitle) {
                this.value = value;
                this.title = title;
                this.buttonText = buttonText;
                this.dialogTitle = dialogTitle;
            }

            @Override
            public String showTitle() {
                return title;
            }

            @Override
            public String rightButtonShow() {
                return buttonText;
            }

            @Override
            public String editDialogTitleShow() {
                return dialogTitle;
            }

            @Override
            public String defaultValue() {
                return value;
            }
        }

        private final ISettingEdit setting;
        /**
         * Value shown in the row and prefilled in the dialog. It is reset from defaultValue on
         * each createView and changes only after an accepted edit.
         */
        private String currentValue;

        DebugModelItemEdit(ISettingEdit setting) {
            this.setting = setting;
        }

        @Override
        public View createView(final Context context) {
            // Every new view starts from defaultValue, so an edit accepted in an earlier view is
            // not carried over unless the setting's defaultValue returns it.
            currentValue = setting.defaultValue();
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            TextView titleView = new TextView(context);
            titleView.setText(setting.showTitle());
            final TextView valueView = new TextView(context);
            valueView.setText(currentValue);
            texts.addView(titleView);
            texts.addView(valueView);
            // Width 0 with weight 1 lets the text column take all space the button leaves, which
            // keeps the button at the right edge.
            layout.addView(texts, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            Button button = new Button(context);
            button.setText(setting.rightButtonShow());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final EditText input = new EditText(context);
                    // Read at click time, not when the view was built, so the dialog shows the
                    // latest accepted value.
                    input.setText(currentValue);
                    new AlertDialog.Builder(context)
                            .setTitle(setting.editDialogTitleShow())
                            .setView(input)
                            .setNegativeButton(android.R.string.cancel, null)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    String value = input.getText().toString();
                                    if (setting.onChangeValue(context, value)) {
                                        currentValue = value;
                                        valueView.setText(value);
                                    }
                                }
                            })
                            .show();
                }
            });
            layout.addView(button);
            return layout;
        }
    }
}
