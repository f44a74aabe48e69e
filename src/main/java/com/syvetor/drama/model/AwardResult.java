/*
 * Plain result holder for a claimed watch reward. amount starts at -1 so an unset amount differs
 * from zero, and the requester fills in dramaRecord.
 */
package com.syvetor.drama.model;

import com.syvetor.drama.datacenter.DramaRecord;

/**
 * 领取看剧奖励的结果
 */
public class AwardResult {

    public String id;

    public int type;

    public String title;

    public String content;

    public int ticketNum;

    public int coin;

    public int amount = -1;

    public String buttonText;

    public int status;

    public String extra;

    /** 对应的剧，由请求方填入 */
    public DramaRecord dramaRecord;
}
