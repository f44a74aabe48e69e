// Stand-in for the TongDun device-risk SDK (not served): receives the device "black box" once it is ready.
package cn.tongdun.android.shell.inter;

public interface FMCallback {
    void onEvent(String blackBox);
}
