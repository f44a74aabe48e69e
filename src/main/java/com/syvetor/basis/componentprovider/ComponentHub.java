/*
 * Gives static shortcuts, under several names, to the single ComponentProvider.ComponentHub
 * instance; every method, including those of the nested Companion, returns that same object.
 */
package com.syvetor.basis.componentprovider;

/**
 * The component hub under its short name: the same hub as {@link ComponentProvider.ComponentHub}.
 */
public final class ComponentHub {

    /**
     * Private because the class is only a set of static accessors.
     */
    private ComponentHub() {
    }

    public static ComponentProvider.ComponentHub getInstance() {
        return ComponentProvider.ComponentHub.getInstance();
    }

    public static ComponentProvider.ComponentHub getComponentProvider() {
        return ComponentProvider.ComponentHub.getInstance();
    }

    public static ComponentProvider.ComponentHub getProvider() {
        return ComponentProvider.ComponentHub.getInstance();
    }

    public static final class Companion {
        public static ComponentProvider.ComponentHub getInstance() {
            return ComponentProvider.ComponentHub.getInstance();
        }
    }
}
