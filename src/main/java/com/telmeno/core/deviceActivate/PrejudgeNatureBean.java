/*
 * Single-field holder for whether the server judged the install a nature channel.
 */
package com.telmeno.core.deviceActivate;

/**
 * 自然量预判的数据：服务端是否判为自然量渠道。
 */
public class PrejudgeNatureBean {

    public boolean isNatureChannel;
}
