/*
 * Contract for in-app messages: open the message page, or ask asynchronously whether new messages
 * exist, with the answer delivered through the listener.
 */
package com.telmeno.core.base.services.function;

import android.content.Context;

import com.telmeno.core.support.functions.common.CallBackListener;

/**
 * 站内信功能：打开消息页，查询是否有新消息。
 */
public interface InternalMessage {
    void hasNewMessage(CallBackListener<Boolean> callBackListener);

    void launchInternalMessage(Context context);
}
