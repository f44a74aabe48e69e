package com.syvetor.basis.componentprovider.syh.bean;

import java.io.Serializable;

/**
 * What the app tells the ad SDK when it is built: channel, channel type, extra parameters and log switches.
 */
public class AdSdkConfigBean implements Serializable {
    public String channel;
    public int channelType;
    public String extraParam;
    public LogConfigBean logConfig;
}
