/*
 * Returns the first non-loopback IPv4 address found across the device's network interfaces, or
 * null when none exists or the lookup throws.
 */
package com.telmeno.core.adcore.ad.loader.config;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 本机 IP：服务端配置没有给 IP 时用本机地址。
 */
public class LocalIpHelper {

    private static final LocalIpHelper INSTANCE = new LocalIpHelper();

    public static LocalIpHelper getInstance() {
        return INSTANCE;
    }

    public String getLocalIp() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // A raw address of four bytes is IPv4, so IPv6 addresses are skipped.
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        // getNetworkInterfaces may return null, which Collections.list rejects; the catch turns
        // that, and any other failure, into a null result.
        return null;
    }
}
