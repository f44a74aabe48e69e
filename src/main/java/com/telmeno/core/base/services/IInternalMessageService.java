/*
 * Declares the internal-message service as a type that extends both MessageModule and
 * InternalMessage. It also nests a fallback implementation for use when no real one is present.
 * The fallback always reports that there are no new messages and does nothing when asked to launch
 * the message screen.
 */
package com.telmeno.core.base.services;

import android.content.Context;

import androidx.annotation.Keep;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.function.InternalMessage;
import com.telmeno.core.support.functions.common.CallBackListener;

import unnamed.AdLogger;
import unnamed.MessageModule;

@Keep
public interface IInternalMessageService extends MessageModule, InternalMessage {

    String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Fallback InternalMessage with no state; its constructor only writes an info log.
     */
    final class DefaultInternalMessage implements InternalMessage {
        private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
        public DefaultInternalMessage() {
            AdLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public void hasNewMessage(CallBackListener<Boolean> callBackListener) {
            long start = System.currentTimeMillis();
            // A null listener is skipped without error; any other listener gets onSuccess(false)
            // synchronously, before this method returns.
            if (callBackListener != null) {
                callBackListener.onSuccess(false);
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1701159895900L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void launchInternalMessage(Context context) {
            long start = System.currentTimeMillis();

            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1701159895900L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
