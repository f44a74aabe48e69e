// Stand-in for the Kuaishou ads + content SDK (not served by any registry): the answer to a drama list request.
package com.kwad.sdk.api.tube.request;

public interface KSTubeLoadListener {
    void onError(int errorCode, String errorMsg);

    void onSuccess(KSTubeResult result);
}
