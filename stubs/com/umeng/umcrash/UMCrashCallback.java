// Stand-in for UMeng APM (com.umeng.umsdk:apm; see UMCrash): the callback whose text would go with a crash report.
package com.umeng.umcrash;

public interface UMCrashCallback {
    String onCallback();
}
