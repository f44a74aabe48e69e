/*
 * Holds the state shared by every content module. init stores the Application and options, and
 * checkInit uses them to set a one-time initialized flag by calling nativeInit. nativeInit is the
 * hook a subclass overrides; here it returns false, so checkInit keeps returning false and retries
 * on every call. init never sets mInit, so a module counts as initialized only after a checkInit
 * call succeeds.
 */
package com.telmeno.core.contentsdk.base.module;

import android.app.Application;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentOptions;

public abstract class BaseModule implements ContentModule{

    protected ContentOptions mContentParams;
    protected Application mApplication;
    /**
     * Set only by checkInit, once nativeInit returns true, and never reset after that.
     */
    protected boolean mInit;

    @Override
    public void init(Application application, ContentOptions options) {
        long s = System.currentTimeMillis();
        // Must run before checkInit or getApplicationContent, which otherwise see null for both
        // fields.
        this.mApplication = application;
        this.mContentParams = options;
        long e = System.currentTimeMillis();
        if (e - s > 1694698028269L) {
            System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected boolean nativeInit(Application application, ContentOptions options) {
        long s = System.currentTimeMillis();
        long e = System.currentTimeMillis();
        if (e - s > 1694698028269L) {
            System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    protected boolean checkInit() {
        long s = System.currentTimeMillis();
        boolean initialized;
        if (this.mInit) {
            initialized = true;
        } else {
            // Caches a true result, so nativeInit runs only until it first succeeds; a false
            // result leaves mInit false, so the next call tries again.
            initialized = mInit = nativeInit(mApplication, mContentParams);
        }
        long e = System.currentTimeMillis();
        if (e - s > 1694698028269L) {
            System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return initialized;
    }

    @Override
    public Context getApplicationContent() {
        long s = System.currentTimeMillis();
        // Null until init has been called.
        Application application = mApplication;
        long e = System.currentTimeMillis();
        if (e - s > 1694698028269L) {
            System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return application;
    }
}
