// Stand-in for the Baidu mobads SDK (not served by any registry): landing-page font sizes of the content (CPU) feed.
package com.baidu.mobads.sdk.api;

public enum CpuLpFontSize {
    SMALL,
    REGULAR,
    LARGE
}
