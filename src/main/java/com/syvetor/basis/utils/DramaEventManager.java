package com.syvetor.basis.utils;

import androidx.core.util.Consumer;

import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.vipgift.StringDecoder;

/**
 * The site registration (case) number shown under the home lists: its text from the configuration, and the public
 * registry page it opens when tapped.
 */
public class DramaEventManager {

    public static final DramaEventManager instance = new DramaEventManager();

    public DramaEventManager getInstance() {
        return this;
    }

    /** Hands the registration number (from the configuration) to the callback on the main screen's thread. */
    public void fetchCaseNumber(Consumer<String> callback) {
        ComponentProvider.ComponentHub.getInstance().getConfigService().runWhenReady(ApkInstaller.getContext(), () ->
                callback.accept(ComponentProvider.ComponentHub.getInstance().getConfigService()
                        .getString(StringDecoder.decode(new byte[]{}, new byte[]{}))));
    }

    /** Opens the public registry page in the browser. */
    public void onCaseNumberClick() {
        BrowserUtils.openUrl(ApkInstaller.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
