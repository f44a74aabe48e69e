/*
 * Static helpers that turn network failures into Volley errors for the content SDK. Two methods
 * pick one of two decoded server addresses according to the net mode reported by the
 * IModuleSceneAdService from ServiceLocator. wrapVolleyError swaps connection-level Volley errors
 * for ones carrying localized messages from the application context that LegacyModule supplies.
 * toVolleyError maps plain Java exceptions onto StarbabaServerError objects whose codes are the
 * NetworkConstants.ErrorCodes values. The class is a holder of static methods and cannot be
 * instantiated.
 */
package com.telmeno.core.contentsdk.base.network;

import android.content.Context;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.contentsdk.base.R;
import com.telmeno.core.contentsdk.base.module.LegacyModule;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.concurrent.CancellationException;

import org.json.JSONException;

final class NetworkErrorUtils {
    /**
     * Throwing here stops instances from being made even through reflection, not just by outside
     * callers.
     */
    private NetworkErrorUtils() {
        throw new RuntimeException(NetworkErrorUtils.class.getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Only a net mode of exactly 0 selects the first decoded address, and every other mode value
     * falls through to the second.
     */
    static String getServerUrl() {
        if (ServiceLocator.getService(IModuleSceneAdService.class).getNetMode() == 0) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Uses the same mode test as getServerUrl but returns a second pair of decoded addresses.
     */
    static String getAltServerUrl() {
        if (ServiceLocator.getService(IModuleSceneAdService.class).getNetMode() == 0) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Turns connection failures into errors with a user-facing message and returns any other error
     * unchanged. The application context is fetched before the null check, so a missing
     * LegacyModule fails even for a null error.
     */
    static VolleyError wrapVolleyError(VolleyError volleyError) {
        Context appContent = ModuleRegistry.getModule(LegacyModule.class).getApplicationContent();
        if (volleyError == null) {
            return new VolleyError(appContent.getString(R.string.content_sdk_error_message));
        } else if (volleyError instanceof NoConnectionError) {
            return new VolleyError(appContent.getString(R.string.content_sdk_error_message_no_network));
        } else {
            if (volleyError instanceof NetworkError) {
                return new VolleyError(appContent.getString(R.string.content_sdk_error_message_network_error));
            }
            // Server, timeout and parse errors keep their own type and message.
            return volleyError;
        }
    }

    /**
     * An exception that already is a StarbabaServerError is returned as is. Otherwise the first
     * matching branch sets a code, for example a SocketTimeoutException gets -11110004
     * (ERROR_TIMEOUT), and anything unrecognized gets -11110001.
     */
    static VolleyError toVolleyError(Exception exception) {
        String error;
        StarbabaServerError volleyError = null;
        if (exception instanceof StarbabaServerError) {
            return (VolleyError) exception;
        }
        if (exception instanceof JSONException) {
            error = StringDecoder.decode(new byte[]{}, new byte[]{});
            volleyError = new StarbabaServerError();
            volleyError.setErrorCode(-11110002);
            volleyError.setMessage(error);
        } else if (exception instanceof ConnectException) {
            error = StringDecoder.decode(new byte[]{}, new byte[]{});
            volleyError = new StarbabaServerError();
            volleyError.setErrorCode(-11110003);
            volleyError.setMessage(error);
        } else if (exception instanceof SocketTimeoutException) {
            error = StringDecoder.decode(new byte[]{}, new byte[]{});
            volleyError = new StarbabaServerError();
            volleyError.setErrorCode(-11110004);
            volleyError.setMessage(error);
        } else if (!(exception instanceof CancellationException)) {
            // A cancelled request yields no error (null).
            if ((exception instanceof UnknownHostException) || (exception instanceof UnknownServiceException) || (exception instanceof SocketException)) {
                error = StringDecoder.decode(new byte[]{}, new byte[]{});
                volleyError = new StarbabaServerError();
                volleyError.setErrorCode(-11110005);
                volleyError.setMessage(error);
            } else {
                error = StringDecoder.decode(new byte[]{}, new byte[]{});
                volleyError = new StarbabaServerError();
                volleyError.setErrorCode(-11110001);
                volleyError.setMessage(error);
            }
        }
        // Null here only for a CancellationException, so callers must handle a null result.
        return volleyError;
    }
}
