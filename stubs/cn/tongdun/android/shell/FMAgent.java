// Stand-in for the TongDun device-risk SDK (cn.tongdun.android, not served by any reachable registry). The real SDK
// collects a device fingerprint and has its server turn it into an encrypted "black box"; that service cannot be
// reached here, so the black box is empty. init() answers through the option's callback asynchronously, as the SDK does.
package cn.tongdun.android.shell;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.tongdun.android.shell.inter.FMCallback;

public class FMAgent {

    private static volatile String blackBox;

    public static void init(Context context, TDOption option) {
        blackBox = "";
        final FMCallback callback = option != null ? option.callback : null;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onEvent(blackBox));
        }
    }

    public static String onEvent(Context context) {
        return blackBox == null ? "" : blackBox;
    }

    public static class Builder {
        private final TDOption option = new TDOption();

        public Builder production(boolean production) {
            option.production = production;
            return this;
        }

        public Builder disableInstallPackageList() {
            option.installPackageList = false;
            return this;
        }

        public Builder disableSensor() {
            option.sensor = false;
            return this;
        }

        public Builder callback(FMCallback callback) {
            option.callback = callback;
            return this;
        }

        public TDOption build() {
            return option;
        }
    }
}
