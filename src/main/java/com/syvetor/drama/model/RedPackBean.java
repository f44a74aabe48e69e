/*
 * New-user red packet payload that holds only its amount.
 */
package com.syvetor.drama.model;

/**
 * 新人红包
 */
public class RedPackBean {

    public double amount;
}
