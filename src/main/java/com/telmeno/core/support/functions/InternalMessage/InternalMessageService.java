/*
 * Entry point for the internal-message feature that forwards each call to an
 * InternalMessagePresenter. init must run before launchInternalMessage or hasNewMessage. The
 * presenter is created only there, and the other methods use it without a null check, so an
 * earlier call throws NullPointerException. @Keep stops code shrinkers from removing or renaming
 * the class.
 */
package com.telmeno.core.support.functions.InternalMessage;

import android.app.Application;
import android.content.Context;

import androidx.annotation.Keep;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.IInternalMessageService;
import com.telmeno.core.support.functions.common.CallBackListener;

import unnamed.BaseService;

@Keep
public class InternalMessageService extends BaseService implements IInternalMessageService {
    /**
     * Null until init runs; each init call replaces it with a new presenter and drops any earlier
     * one.
     */
    private InternalMessagePresenter internalMessagePresenter;

    @Override
    public void init(Application application) {
        long currentTimeMillis = System.currentTimeMillis();
        // The base service setup completes before the presenter is created.
        super.init(application);
        this.internalMessagePresenter = new InternalMessagePresenter();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1701159895796L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void launchInternalMessage(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        // The caller's context is passed on unchanged.
        this.internalMessagePresenter.launchInternalMessage(context);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1701159895796L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void hasNewMessage(CallBackListener<Boolean> callBackListener) {
        long currentTimeMillis = System.currentTimeMillis();
        // The answer is delivered through callBackListener as a Boolean instead of a return value.
        // When it is invoked is up to the presenter.
        this.internalMessagePresenter.hasNewMessage(callBackListener);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1701159895796L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
