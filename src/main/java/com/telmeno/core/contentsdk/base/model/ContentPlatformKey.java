/*
 * Plain mutable holder for one platform's credentials; every field is public and stays null until
 * set.
 */
package com.telmeno.core.contentsdk.base.model;

/**
 * 某个内容平台的接入密钥（由服务端下发，按平台与内容 id 保存）。
 */
public class ContentPlatformKey {
    public String platform;
    public String platformType;
    public String appId;
    public String appKey;
    public String appPartner;
    public String appWebKey;
    public String appSecureKey;
}
