// Stand-in for the GDT / Tencent ad SDK com.qq.e (not served by any registry): the size asked for an express ad (dp; -2 = auto height).
package com.qq.e.ads.nativ;

public final class ADSize {
    private final int width;
    private final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    int getWidth() {
        return width;
    }

    int getHeight() {
        return height;
    }
}
