package com.telmeno.core.base.beans.ali;

/**
 * 支付宝授权登录的结果。
 */
public class AliLoginResult {
}
