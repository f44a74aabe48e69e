package com.syvetor.basis.componentprovider.syh;

/**
 * The ad core as the app starts it (its sources and loaders), once the ad SDK has been initialised.
 */
public interface IAdCoreComponent {
    void initAdCore();
}
