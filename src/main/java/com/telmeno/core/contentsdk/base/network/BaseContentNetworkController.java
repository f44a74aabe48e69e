/*
 * Ties a network requester's lifetime to the Activity behind its Context. The constructor resolves
 * that Activity through ActivityLookup and registers itself as a lifecycle observer only when it
 * is a ComponentActivity. ON_DESTROY then runs destroy(), which unregisters and tears down the
 * base requester. Subclasses build requests with newContentRequest() and attach a response parser
 * with parse().
 */
package com.telmeno.core.contentsdk.base.network;

import android.app.Activity;
import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseRequester;

import org.json.JSONObject;

import unnamed.ActivityLookup;

abstract class BaseContentNetworkController extends BaseRequester implements LifecycleEventObserver {


    /**
     * Set only when the context resolves to a ComponentActivity; otherwise it stays null, and
     * nothing in this class calls destroy() automatically.
     */
    private Lifecycle mLifecycle;

    protected BaseContentNetworkController(Context context) {
        super(context);
        Activity activity = ActivityLookup.getActivity(context);
        if(activity instanceof ComponentActivity){
            mLifecycle =  ((ComponentActivity) activity).getLifecycle();
            mLifecycle.addObserver(this);
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // elapsed-time trace; the threshold is far beyond any real duration
        long currentTimeMillis = System.currentTimeMillis();
        // All other lifecycle events are ignored; only destruction tears the controller down.
        if (event == Lifecycle.Event.ON_DESTROY) {
            destroy();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698028273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy(){
        long currentTimeMillis = System.currentTimeMillis();
        // The null check makes a repeat call skip the removal, but super.destroy() still runs on
        // every call.
        if(mLifecycle != null){
            // Unregistering stops further callbacks to a controller that is being torn down.
            mLifecycle.removeObserver(this);
            mLifecycle = null;
        }
        super.destroy();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698028273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected NetworkRequestBuilder newContentRequest(){
        long currentTimeMillis = System.currentTimeMillis();
        // Each call yields a fresh builder bound to the inherited mContext, so request settings
        // never carry over between requests.
        NetworkRequestBuilder builder = NetworkRequestBuilder.create(mContext);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698028273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    protected <T> void parse(final UserJsonRequest<T> request, ResponseParser<T,JSONObject> parser){
        long currentTimeMillis = System.currentTimeMillis();
        // The parser is stored on the request itself and nothing is returned, so callers keep
        // using their own reference to the request.
        request.setParser(parser);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698028273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
