/*
 * Defines the contract every module shares: setup with an Application and options, access to the
 * stored context, and an identifying name and code. BaseContentModule is the common base for the
 * Default implementations and adds fixed values for the identity methods on top of BaseModule's
 * state handling.
 */
package com.telmeno.core.contentsdk.base.module;

import android.app.Application;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentOptions;

public interface ContentModule {
    class BaseContentModule extends BaseModule {

        @Override
        public int getCode() {
            long s = System.currentTimeMillis();
            long e = System.currentTimeMillis();
            if (e - s > 1694698028269L) {
                System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // No Default class in this package overrides this, so each of them reports
            // Integer.MAX_VALUE.
            return Integer.MAX_VALUE;
        }

        @Override
        public String codeName() {
            long s = System.currentTimeMillis();
            // Decoded on every call rather than cached.
            String v = StringDecoder.decode(new byte[]{}, new byte[]{});
            long e = System.currentTimeMillis();
            if (e - s > 1694698028269L) {
                System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return v;
        }
    }

    void init(Application application, ContentOptions contentParams);
    Context getApplicationContent();
    String codeName();

    int getCode();
}
