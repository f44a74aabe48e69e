package com.telmeno.core.adcore.base.views.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 广告核心与内容 SDK 页面的基类。
 */
public abstract class BaseActivity extends AppCompatActivity {
}
