// Stand-in for UMeng APM (com.umeng.umsdk:apm, served, but it cannot run on the JVM: its "efs-base" part retries an
// HTTPS config refresh in a tight loop and leaks a socket and a pipe per try, some 20,000 open files within seconds,
// until class loading fails with "Too many open files"). Only the members the app calls; crashes are not reported.
// UMeng common looks this class up by name and finds none of the members it would start the crash SDK with.
package com.umeng.umcrash;

public class UMCrash {

    public static void setAppVersion(String version, String subVersion, String buildId) {
    }

    public static void registerUMCrashCallback(UMCrashCallback crashCallback) {
    }
}
