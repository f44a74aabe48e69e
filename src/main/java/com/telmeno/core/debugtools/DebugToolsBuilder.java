/*
 * Models are kept in insertion order, and their views are rebuilt on every show, so one builder
 * can be shown again after more models are added. findActivity chooses the host, preferring the
 * top activity.
 */
package com.telmeno.core.debugtools;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 调试面板：收集 DebugModel，show() 时在最上层的 Activity 上以对话框展示。
 * 带点击操作的 DebugModel 显示为入口按钮，其余显示标题和各子项。
 */
public class DebugToolsBuilder {

    private final Context context;
    private final List<DebugModel> models = new ArrayList<>();
    private Dialog dialog;

    DebugToolsBuilder(Context context) {
        this.context = context;
    }

    /**
     * Null models are dropped so that show needs no checks; returns this for chaining.
     */
    public DebugToolsBuilder addModel(DebugModel model) {
        if (model != null) {
            models.add(model);
        }
        return this;
    }

    public void show() {
        final Activity activity = findActivity();
        // A dialog cannot be shown without a live host, so in that case show does nothing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        for (final DebugModel model : models) {
            // A model with a click listener becomes a single button, and its items are skipped.
            if (model.getClickListener() != null) {
                Button entry = new Button(activity);
                entry.setText(model.getTitle());
                entry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read at click time; it is final in DebugModel, so it is
                        // the same one that was checked.
                        model.getClickListener().onClick();
                    }
                });
                content.addView(entry);
                continue;
            }
            TextView title = new TextView(activity);
            title.setText(model.getTitle());
            content.addView(title);
            for (DebugModelItem item : model.getItems()) {
                // Each item builds a new view against the host activity.
                content.addView(item.createView(activity));
            }
        }
        ScrollView scrollView = new ScrollView(activity);
        scrollView.addView(content);
        dialog = new Dialog(activity);
        dialog.setContentView(scrollView);
        dialog.show();
    }

    /** 最上层的 Activity；取不到时用创建面板或某个 DebugModel 时给的 Activity */
    private Activity findActivity() {
        // For example, with an application context and two models holding activities, the first
        // model's activity is used when there is no top activity.
        Activity top = ActivityUtils.getTopActivity();
        if (top != null) {
            return top;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        for (DebugModel model : models) {
            if (model.getContext() instanceof Activity) {
                return (Activity) model.getContext();
            }
        }
        return null;
    }
}
