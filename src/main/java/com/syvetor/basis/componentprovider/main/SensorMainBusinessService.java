package com.syvetor.basis.componentprovider.main;

import com.syvetor.basis.componentprovider.ComponentProvider;

/**
 * Base of the app module's main-screen service: what the host side provides for every module (waiting for the main
 * screen).
 */
public abstract class SensorMainBusinessService implements IMainBusinessService {

    @Override
    public void runWhenReady(Runnable action) {
        ComponentProvider.ComponentHub.getInstance().getMainService().execute(action);
    }
}
