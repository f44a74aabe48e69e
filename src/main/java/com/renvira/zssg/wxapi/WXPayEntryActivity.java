package com.renvira.zssg.wxapi;

/**
 * 微信支付Activity 重定向
 */

public class WXPayEntryActivity extends com.telmeno.core.support.commonsdk.wxapi.WXEntryActivity {


}
