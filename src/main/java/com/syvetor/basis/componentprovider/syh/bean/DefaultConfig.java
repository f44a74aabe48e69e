package com.syvetor.basis.componentprovider.syh.bean;

/**
 * The default SDK settings of the app: the ad SDK logs ad loading and ad sources. {@link #apply()} makes them the
 * settings the SDK service builds the ad SDK with.
 */
public class DefaultConfig {

    private static DefaultConfig current = new DefaultConfig();

    public final LogConfigBean logConfig = new LogConfigBean();

    public DefaultConfig() {
        logConfig.adLoad = true;
        logConfig.adSource = true;
    }

    public void apply() {
        current = this;
    }

    public static DefaultConfig current() {
        return current;
    }
}
