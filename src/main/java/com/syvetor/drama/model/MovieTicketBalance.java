/*
 * Result holder for unlock and episode-finish reports, and it is also filled from reward results
 * for the result dialog. amount, count and total start at -1 as the unset marker. Every other
 * number defaults to 0, so only those three tell a real zero from a missing value.
 */
package com.syvetor.drama.model;

import com.syvetor.drama.datacenter.DramaRecord;

import java.util.List;

/**
 * 解锁、看完一集等上报后服务端返回的剧次数与余额变化；奖励结果也转成它给结果弹窗显示
 */
public class MovieTicketBalance {

    public String id;

    public int type;

    public String title;

    public String content;

    public String buttonText;

    public String extra;

    public int status;

    public int coin;

    /** 本次获得数量，-1 表示没有 */
    public int amount = -1;

    /** 当前次数，-1 表示没有 */
    public int count = -1;

    /** 总次数，-1 表示没有 */
    public int total = -1;

    /** 当前剧次数与本次增加的剧次数 */
    public int ticketNum;

    public int ticketAdd;

    public int ticketCount;

    /** 当前余额、本次增加的余额 */
    public String balance;

    /**
     * The increment is kept as display text here and as the double balanceAddValue; nothing in
     * this class keeps them consistent.
     */
    public String balanceAdd;

    public double balanceAddValue;

    public String addAmount;

    /** 当前经验与本次增加的经验 */
    public long exp;

    public long expAdd;

    /** 本次解锁的集数 */
    public List<Integer> episodeNumbers;

    public boolean isVipUser;

    public boolean isAlreadyShowDialog;

    /** 结果弹窗是否倒计时后自动关闭 */
    public boolean autoClose;

    /** 是否为看完整部剧（溢出）的奖励 */
    public boolean overMovieTicket;

    /** 对应的剧，由请求方填入 */
    public DramaRecord dramaRecord;
}
