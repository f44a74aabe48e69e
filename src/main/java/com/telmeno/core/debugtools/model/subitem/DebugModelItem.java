/*
 * Base for one panel row; each subclass creates its own view for the given context.
 */
package com.telmeno.core.debugtools.model.subitem;

import android.content.Context;
import android.view.View;

/**
 * 调试面板中的一项，由各个 Fac 创建，负责生成自己的视图。
 */
public abstract class DebugModelItem {

    public abstract View createView(Context context);
}
