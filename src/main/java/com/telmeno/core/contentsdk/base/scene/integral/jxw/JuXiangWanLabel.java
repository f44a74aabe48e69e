/*
 * Immutable holder for the name of one tab to open.
 */
package com.telmeno.core.contentsdk.base.scene.integral.jxw;

/**
 * 聚享玩积分墙打开时要显示的页签。
 */
public final class JuXiangWanLabel {
    private final String name;

    public JuXiangWanLabel(String name) {
        this.name = name;
    }
}
