// Stand-in for the TongDun device-risk SDK (cn.tongdun.android, not served): the options built by FMAgent.Builder.
package cn.tongdun.android.shell;

import cn.tongdun.android.shell.inter.FMCallback;

public class TDOption {
    boolean production;
    boolean installPackageList = true;
    boolean sensor = true;
    FMCallback callback;
}
