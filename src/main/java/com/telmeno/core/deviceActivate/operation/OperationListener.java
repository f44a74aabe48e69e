package com.telmeno.core.deviceActivate.operation;

/**
 * 设备运营状态查询的回调。
 */
public interface OperationListener {

    /**
     * @param isAbTest 设备是否在对照组（审核 / 测试设备）
     */
    void onResult(boolean isAbTest);

    void onFailed();
}
