package com.telmeno.core.adcore.installReminder.data;

/**
 * 安装提醒里记下的一个应用（按包名存放在 InstallAppCache 中）。
 */
public class InstallAppData {
}
