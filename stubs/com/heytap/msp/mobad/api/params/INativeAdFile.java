// Stand-in for the Heytap/OPPO mobad SDK (not served by any registry): an image file of a native ad.
package com.heytap.msp.mobad.api.params;

public interface INativeAdFile {
    String getUrl();
}
