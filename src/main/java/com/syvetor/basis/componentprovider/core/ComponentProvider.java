package com.syvetor.basis.componentprovider.core;

/**
 * The component hub under the name older code imports: the same hub as
 * {@link com.syvetor.basis.componentprovider.ComponentProvider.ComponentHub}.
 */
public final class ComponentProvider {

    private ComponentProvider() {
    }

    public static com.syvetor.basis.componentprovider.ComponentProvider.ComponentHub getInstance() {
        return com.syvetor.basis.componentprovider.ComponentProvider.ComponentHub.getInstance();
    }

    public static com.syvetor.basis.componentprovider.ComponentProvider.ComponentHub instance() {
        return com.syvetor.basis.componentprovider.ComponentProvider.ComponentHub.getInstance();
    }
}
