/*
 * Plain bean holding one value: the coins actually credited, as a double.
 */
package com.telmeno.core.support.functions.coin.bean;

/**
 * 一次加减金币的结果：实际到账的金币数。
 */
public class OperateCoinInfo {

    private double actualCoin;

    public double getActualCoin() {
        return actualCoin;
    }

    public void setActualCoin(double actualCoin) {
        this.actualCoin = actualCoin;
    }
}
