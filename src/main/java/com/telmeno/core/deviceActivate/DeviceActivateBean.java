/*
 * Plain holder for the parsed activation result, filled by DeviceActivateManager.getActivateBean.
 */
package com.telmeno.core.deviceActivate;

/**
 * 设备激活结果：是否自然量、激活渠道、命中的广告创意。
 */
public class DeviceActivateBean {

    public boolean isNatureChannel;
    public String activityChannel;
    public String winningIdea;
}
