/*
 * Ticket configuration holding a current count and a total.
 */
package com.syvetor.drama.model;

/**
 * 剧次配置
 */
public class TicketInfo {

    public int count;

    public int total;
}
