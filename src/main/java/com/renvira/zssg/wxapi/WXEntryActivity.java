package com.renvira.zssg.wxapi;

/**
 * 重定向微信类
 */

public class WXEntryActivity extends com.syvetor.basis.wx.WXEntryActivity {
}
