package com.syvetor.basis.componentprovider;

/**
 * The component hub as the app module's older code reaches it: the same hub as {@link ComponentProvider.ComponentHub}.
 */
public final class ComponentManager {

    public static final ComponentProvider.ComponentHub instance = ComponentProvider.ComponentHub.getInstance();

    private ComponentManager() {
    }

    public static ComponentProvider.ComponentHub getInstance() {
        return ComponentProvider.ComponentHub.getInstance();
    }

    public static final class Companion {
        public static ComponentProvider.ComponentHub getInstance() {
            return ComponentProvider.ComponentHub.getInstance();
        }
    }
}
