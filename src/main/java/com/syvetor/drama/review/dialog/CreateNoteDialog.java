/*
 * Dialog that asks for a note name and hands the trimmed text to a callback. The back key cancels
 * it but a touch outside does not. The create button checks the input first, and dismissing by any
 * route clears the field so the next showing starts empty.
 */
package com.syvetor.drama.review.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.syvetor.basis.base.dialog.AnimationDialog;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.basis.utils.ToastUtils;
import com.syvetor.drama.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class CreateNoteDialog extends AnimationDialog {

    private EditText noteNameEt;

    private OnCreateCallBack mOnCreateCallBack;

    public CreateNoteDialog(Context context, OnCreateCallBack callBack) {
        super(context);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(false);
        mOnCreateCallBack = callBack;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        noteNameEt.setText("");
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_create_note;
    }

    @Override
    protected void init() {
        noteNameEt = findViewById(R.id.note_name_et);
        // Each exit of this listener reports the click to the tracking helper before returning, so
        // a new early return should do the same.
        findViewById(R.id.create_tv).setOnClickListener(v -> {
            if (noteNameEt == null || noteNameEt.getText() == null) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Whitespace-only names count as empty: a toast is shown and the dialog stays open.
            if (TextUtils.isEmpty(noteNameEt.getText().toString().trim())) {
                ToastUtils.show(getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // With no callback set, the name is dropped and the dialog is not dismissed.
            if (mOnCreateCallBack != null) {
                mOnCreateCallBack.onCreate(noteNameEt.getText().toString().trim());
                dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        findViewById(R.id.cancel_tv).setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public interface OnCreateCallBack {
        void onCreate(String title);
    }

}
