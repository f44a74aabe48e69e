/*
 * Holds four floats, x, y, w and h, for one rectangle; values are stored as given, with no unit
 * conversion here.
 */
package com.syvetor.drama.web;

/**
 * 网页上报的一块区域（dp）：浮窗只在这些区域内接收触摸
 */
public class DisableTouchAreaBean {

    private float x;

    private float y;

    private float w;

    private float h;

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getW() {
        return w;
    }

    public void setW(float w) {
        this.w = w;
    }

    public float getH() {
        return h;
    }

    public void setH(float h) {
        this.h = h;
    }
}
