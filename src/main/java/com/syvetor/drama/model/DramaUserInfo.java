/*
 * Describes the user state that fastjson maps from JSON, using the key names in the @JSONField
 * annotations. Nested static classes hold withdraw options, membership goods and status, balance
 * and withdraw ratios, per-drama viewing records, daily and total counters, and drama
 * configuration. Fields whose keys are missing keep their initial values, so some ints start at 1
 * or -1 and several lists start empty instead of null. Only MemberGoods and WithdrawRatioConfig
 * have methods: MemberGoods picks a default payment channel and checks for channels 1 and 2, and
 * WithdrawRatioConfig builds a text form of itself.
 */
package com.syvetor.drama.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import unnamed.EcpmRange;
import unnamed.RecentPlayRule;

public class DramaUserInfo {
    /**
     * Both timestamps are longs, and the code here does not set their unit.
     */
    @JSONField(name = "currTime")
    public long currTime;
    @JSONField(name = "userCtime")
    public long userCtime;
    //新人 true
    @JSONField(name = "newUser")
    public boolean newUser;

    @JSONField(name = "dramaSourceType")
    public int dramaSourceType = 1;
    @JSONField(name = "activityChannel")
    public int activityChannel;
    @JSONField(name = "configInfo")
    public DramaConfigInfo configInfo;

    //当前剧次数
    @JSONField(name = "currMovieTicket")
    public int currMovieTicket;

    //所有剧剩余总剧次数
    @JSONField(name = "totalMovieTicket")
    public int totalMovieTicket;

    //提现配置
    @JSONField(name = "withdrawInfos")
    public List<WithdrawInfo> withdrawInfos;

    @JSONField(name = "firstUnlockAwardStatus")
    public int firstUnlockAwardStatus;

    @JSONField(name = "memberInfo")
    public MemberInfo memberInfo;

    @JSONField(name = "balanceInfo")
    public BalanceInfo balanceInfo;

    @JSONField(name = "userStatisticalData")
    public UserStatisticalData userStatisticalData;

    @JSONField(name = "highEcpmJudgeList")
    public List<EcpmRange> highEcpmJudgeList;

    @JSONField(name = "highEcpmComparePre")
    public RecentPlayRule highEcpmComparePre;

    /**
     * 今日任务列表
     */
    @JSONField(name = "everydayTasks")
    public List<EverydayTask> everydayTasks;

    /**
     * 用户等级
     */
    @JSONField(name = "userLevel")
    public int userLevel;

    /**
     * 用户经验值
     */
    @JSONField(name = "userExp")
    public long userExp;

    public static class EverydayTask {
        // 任务类型
        public int taskType;
        // 任务待领取次数
        public int taskCount;
    }

    /**
     * Stays -1 when the key is missing, the same default as ViewDramaDetail.viewOrder.
     */
    @JSONField(name = "viewOrder")
    public int viewOrder = -1;

    @JSONField(name = "userGroupPlus")
    public int userGroupPlus;

    @JSONField(name = "userMode")
    public String userMode;
    /**
     * Starts as an empty list, so code that iterates it sees no entries instead of null when the
     * key is missing.
     */
    @JSONField(name = "viewDramaDetails")
    public List<ViewDramaDetail> viewDramaDetails = new ArrayList<>();

    @JSONField(name = "lotteryAndLevelWithdrawVersion")
    public int lotteryAndLevelWithdrawVersion;

    /**
     * One withdraw option. The amount is a string, and the JSON keys ord and type map to sortOrder
     * and withdrawType.
     */
    public static class WithdrawInfo {
        @JSONField(name = "withdrawId")
        public String withdrawId;
        @JSONField(name = "amount")
        public String amount;  //提现金额

        @JSONField(name = "ord")
        public int sortOrder;  //排序
        @JSONField(name = "type")
        public int withdrawType;  //提现类型
        @JSONField(name = "withdrawStatus")
        public int withdrawStatus; //提现状态
        /**
         * Each condition pairs a conditionType with a targetNum. This list has no initial value
         * and stays null when its key is missing.
         */
        @JSONField(name = "withdrawConditions")
        public List<WithdrawCondition> withdrawConditions;

        public static class WithdrawCondition {
            @JSONField(name = "conditionType")
            public int conditionType;   //条件
            @JSONField(name = "lastShow")
            public int lastShow;
            @JSONField(name = "targetNum")
            public int targetNum;  //目标数
        }
    }

    public static class MemberInfo {
        /**
         * Carousel entries reuse the RecommendDramaConfig shape from DramaConfigInfo.
         */
        @JSONField(name = "carouselDramas")
        public List<DramaConfigInfo.RecommendDramaConfig> carouselDramas;
        // 会员商品
        @JSONField(name = "memberGoodsConfigs")
        public List<MemberGoods> memberGoodsConfigs;
        // 用户的会员情况
        @JSONField(name = "userMemberInfo")
        public UserMemberInfo userMemberInfo;

        public static class MemberGoods {
            public static final int CODE_1 = 1;
            public static final int CODE_10 = 10;
            public static final int CODE_20 = 20;
            @JSONField(name = "prdId")
            public String prdId;
            //权益Id
            @JSONField(name = "commodityId")
            public String commodityId;
            @JSONField(name = "merchantSubjectName")
            public String merchantSubjectName;
            @JSONField(name = "prdName")
            public String prdName;
            @JSONField(name = "commodityName")
            public String commodityName;
            /**
             * The JSON key mchid maps to merchantId.
             */
            @JSONField(name = "mchid")
            public String merchantId;
            // 图标
            @JSONField(name = "icon")
            public String icon;
            @JSONField(name = "tips")
            public String tips;
            // 子标题
            @JSONField(name = "subDesc")
            public String subDesc;
            /**
             * All prices are kept as strings, so any arithmetic needs parsing first.
             */
            @JSONField(name = "originalPrice")
            public String originalPrice;
            @JSONField(name = "firstPrice")
            public String firstPrice;
            @JSONField(name = "unitPrice")
            public String unitPrice;
            @JSONField(name = "firstDeductionTime")
            public int firstDeductionTime;
            @JSONField(name = "firstDeductionType")
            public int firstDeductionType;
            @JSONField(name = "firstPeriod")
            public int firstPeriod;
            @JSONField(name = "firstPeriodType")
            public int firstPeriodType;
            // 会员类型
            @JSONField(name = "memberType")
            public int memberType;
            // 有效期
            @JSONField(name = "timeliness")
            public String timeliness;
            @JSONField(name = "payType")
            public int payType;
            /**
             * 支持的支付通道
             */
            @JSONField(name = "payTypes")
            public List<Integer> payTypes;
            /**
             * 默认展示的支付通道
             */
            @JSONField(name = "defaultPayType")
            public int defaultPayType;
            /**
             * The channel values 1, 2, 4 and 8 are compared one by one with payTypes entries for
             * equality, not tested as bit masks.
             */
            public static int PAY_TYPE_1 = 1;
            public static int PAY_TYPE_2 = 2;
            public static int PAY_TYPE_4 = 4;
            public static int PAY_TYPE_8 = 8;

            /**
             * A positive defaultPayType is returned only if payTypes contains it; otherwise the
             * first listed channel is returned, and 0 if there is none. For example, with payTypes
             * [2, 4], a defaultPayType of 4 returns 4, a value of 1 returns 2, and a value of 0
             * also returns 2. With payTypes null, every case returns 0. contains boxes the int,
             * and Integer.equals compares values, so the match works.
             */
            public int getDefaultPayType() {
                if (defaultPayType > 0 && payTypes != null && payTypes.contains(defaultPayType)) {
                    return defaultPayType;
                }
                if (payTypes != null && !payTypes.isEmpty()) {
                    return payTypes.get(0);
                }
                return 0;
            }

            /**
             * Null entries are skipped before unboxing, so they never match. For example, [null,
             * 1] gives true and [2, 4] gives false.
             */
            public boolean supportsPayTypeOne() {
                if (payTypes == null || payTypes.isEmpty()) {
                    return false;
                }
                for (Integer type : payTypes) {
                    if (type != null && type == PAY_TYPE_1) {
                        return true;
                    }
                }
                return false;
            }

            /**
             * Works like supportsPayTypeOne but looks for channel 2, so [4, 2] gives true.
             */
            public boolean supportsPayTypeTwo() {
                if (payTypes == null || payTypes.isEmpty()) {
                    return false;
                }
                for (Integer type : payTypes) {
                    if (type != null && type == PAY_TYPE_2) {
                        return true;
                    }
                }
                return false;
            }

            //会员过期时间
            @JSONField(name = "expireTime")
            public long expireTime;
            /**会员天数*/
            @JSONField(name = "memberDay")
            public int memberDay;
            // 商品状态
            @JSONField(name = "status")
            public String status;
            // 上架状态
            @JSONField(name = "shelveStatus")
            public String shelveStatus;
            // 特殊备注
            @JSONField(name = "remark")
            public String remark;
            @JSONField(name = "showCommodityName")
            public String showCommodityName;

            // 商品类型
            @JSONField(name = "commodityProperty")
            public String commodityProperty;

            @JSONField(name = "sdkVersionShow")
            public String sdkVersionShow;
        }

        /**
         * The user's own membership record, with start and expire times as longs and a payTimes
         * count.
         */
        public static class UserMemberInfo {
            @JSONField(name = "memberType")
            public int memberType;
            @JSONField(name = "startTime")
            public long startTime;
            @JSONField(name = "expireTime")
            public long expireTime;
            @JSONField(name = "memberDay")
            public int memberDay;
            @JSONField(name = "payTimes")
            public int payTimes;
            /**
             * 商户订单号
             */
            @JSONField(name = "preOrderId")
            public String preOrderId;
        }
    }

    /**
     * The money values are doubles, while showBalance is a separate string. effectTime and
     * expireTime bound the balance.
     */
    public static class BalanceInfo {
        @JSONField(name = "totalBalance")
        public double totalBalance;
        @JSONField(name = "balance")
        public double balance;
        @JSONField(name = "withdrawMinMoney")
        public double withdrawMinMoney;   //提现门槛
        @JSONField(name = "showBalance")
        public String showBalance;
        @JSONField(name = "effectTime")
        public long effectTime; //余额生效时间
        @JSONField(name = "expireTime")
        public long expireTime; //余额过期时间
        @JSONField(name = "withdrawBalanceRatioConfigs")
        public List<WithdrawRatioConfig> withdrawBalanceRatioConfigs;
        @JSONField(name = "userWithdrawInfo")
        public UserWithdrawInfo userWithdrawInfo; //用户提现信息
        @JSONField(name = "balanceVersion")
        public int balanceVersion;

        /**
         * One row of a level-ranged table. startLv and endLv are longs that give the range that
         * withdrawRatio and cashbackRatio apply to.
         */
        public static class WithdrawRatioConfig {
            @JSONField(name = "startLv")
            public long startLv;
            @JSONField(name = "endLv")
            public long endLv;
            @JSONField(name = "withdrawRatio")
            public double withdrawRatio;
            @JSONField(name = "noWithdrawAllUpgrade")
            public int noWithdrawAllUpgrade;
            @JSONField(name = "cashbackRatio")
            public double cashbackRatio;
            @JSONField(name = "configId")
            public int configId;

            /**
             * Joins decoded label strings with each field's value, in declaration order, and ends
             * with a closing brace char.
             */
            @Override
            public String toString() {
                return StringDecoder.decode(new byte[]{}, new byte[]{}) + startLv + StringDecoder.decode(new byte[]{}, new byte[]{}) + endLv + StringDecoder.decode(new byte[]{}, new byte[]{}) + withdrawRatio + StringDecoder.decode(new byte[]{}, new byte[]{}) + noWithdrawAllUpgrade + StringDecoder.decode(new byte[]{}, new byte[]{}) + cashbackRatio + StringDecoder.decode(new byte[]{}, new byte[]{}) + configId + '}';
            }
        }

        /**
         * Unlike BalanceInfo, the withdraw amounts and limits here are ints. todayWithdrawMoney
         * and todayWithdrawMoneyLimit sit side by side for comparison.
         */
        public static class UserWithdrawInfo {
            @JSONField(name = "configId")
            public int configId;
            @JSONField(name = "withdrawRatio")
            public double withdrawRatio;
            @JSONField(name = "cashbackRatio")
            public double cashbackRatio;
            @JSONField(name = "todayWithdrawMoney")
            public int todayWithdrawMoney;//用户今日累计提现金额
            @JSONField(name = "todayWithdrawMoneyLimit")
            public int todayWithdrawMoneyLimit;//用户今日提现限额
            @JSONField(name = "withdrawMoney")
            public int withdrawMoney;
            @JSONField(name = "withdrawTimes")
            public int withdrawTimes;
            @JSONField(name = "configVersion")
            public int configVersion;
            @JSONField(name = "todayWithdrawTimes")
            public int todayWithdrawTimes;
            @JSONField(name = "reachMinWithdrawTimes")
            public int reachMinWithdrawTimes;
        }
    }


    /**
     * One drama's viewing record. The JSON key id maps to dramaId as a string, and the episode
     * lists hold strings, not numbers.
     */
    public static class ViewDramaDetail {
        @JSONField(name = "id")         //id
        public String dramaId;
        @JSONField(name = "lastViewNo")         //集数
        public int lastViewNo;                  //集数
        @JSONField(name = "lastViewTime")
        public String lastViewTime;
        /**
         * Stays -1 when the key is missing, as viewOrder does below.
         */
        @JSONField(name = "receiveFinishAwardNo")
        public int receiveFinishAwardNo = -1;
        @JSONField(name = "unLockEpisodes")         //已解锁集数
        public List<String> unLockEpisodes = new ArrayList<>();
        @JSONField(name = "finishEpisodes")         //已完结集数
        public List<String> finishEpisodes = new ArrayList<>();
        @JSONField(name = "viewOrder")
        public int viewOrder = -1;
    }

    /**
     * Counters come in today and total pairs. dataTime gives the day the today values belong to.
     */
    public static class UserStatisticalData {
        /**
         * 统计数据当天时间戳
         */
        @JSONField(name = "dataTime")
        public long dataTime;

        @JSONField(name = "todayViewEpisode")
        public int todayViewEpisode;

        @JSONField(name = "totalViewEpisode")
        public int totalViewEpisode;

        @JSONField(name = "todayFinishViewEpisode")
        public int todayFinishViewEpisode;

        @JSONField(name = "totalFinishViewEpisode")
        public int totalFinishViewEpisode;

        @JSONField(name = "todayAddTicketTimes")
        public int todayAddTicketTimes;

        @JSONField(name = "totalAddTicketTimes")
        public int totalAddTicketTimes;
    }

    /**
     * minEcpm and maxBalanceAward are strings, while episodeBalanceAward and
     * viewFinishEpisodeRatio are doubles. The list fields except lvConfigs start empty.
     */
    public static class DramaConfigInfo {
        @JSONField(name = "minEcpm")
        public String minEcpm;

        @JSONField(name = "globalAdAwardTicket")
        public int globalAdAwardTicket;

        @JSONField(name = "viewFinishEpisodeRatio")
        public double viewFinishEpisodeRatio;
        @JSONField(name = "episodeBalanceAward")
        public double episodeBalanceAward;
        @JSONField(name = "maxBalanceAward")
        public String maxBalanceAward;

        /**
         * 推荐剧配置
         */
        @JSONField(name = "recommendDramaConfigs")
        public List<RecommendDramaConfig> recommendDramaConfigs = new ArrayList<>();

        @JSONField(name = "dramaTypeConfigs")
        public List<DramaTypeConfig> dramaTypeConfigs = new ArrayList<>();

        @JSONField(name = "unlockEpisodeConfigInfo")
        public UnlockEpisodeConfigInfo unlockEpisodeConfigInfo;

        /**
         * 等级配置
         */
        @JSONField(name = "lvConfigs")
        public List<LvConfig> lvConfigs;

        /**
         * globalUnlockEpisode is one int for all dramas, and specialUnlockConfigs holds per-drama
         * entries keyed by dramaId and idx.
         */
        public static class UnlockEpisodeConfigInfo {
            @JSONField(name = "globalUnlockEpisode")
            public int globalUnlockEpisode;

            @JSONField(name = "specialUnlockConfigs")
            public List<SpecialUnlockConfig> specialUnlockConfigs = new ArrayList<>();

            public static class SpecialUnlockConfig {
                /**
                 * 热度类型
                 */
                @JSONField(name = "heatType")
                public int heatType;

                @JSONField(name = "idx")
                public int idx;

                /**
                 * This drama id is a long, while the other drama id fields in this file are
                 * strings, so matching them needs a conversion.
                 */
                @JSONField(name = "id")
                public long dramaId;
            }
        }

        /**
         * Each level covers the experience range from startExp to endExp. These are longs, the
         * same type as the top-level userExp.
         */
        public static class LvConfig {
            @JSONField(name = "lv")
            public int lv;

            @JSONField(name = "startExp")
            public long startExp;

            @JSONField(name = "endExp")
            public long endExp;
        }

        public static class RecommendDramaConfig {
            @JSONField(name = "id")
            public String dramaId;

            @JSONField(name = "dramaName")
            public String dramaName;

            @JSONField(name = "coverUrl")
            public String coverUrl;

            //推荐语
            @JSONField(name = "recommendation")
            public String recommendation;

            @JSONField(name = "heatNum")
            public long heatNum;

            /**
             * center is kept as a plain int, with no default beyond zero.
             */
            @JSONField(name = "center")
            public int center;

        }

        /**
         * A drama category. The JSON keys type and ord map to dramaType and sortOrder, and
         * excludeIds lists drama ids as strings.
         */
        public static class DramaTypeConfig {
            @JSONField(name = "typeName")
            public String typeName;

            @JSONField(name = "specialIdxConfigs")
            public List<SpecialIdxConfig> specialIdxConfigs = new ArrayList<>();

            @JSONField(name = "excludeIds")
            public List<String> excludeIds = new ArrayList<>();

            @JSONField(name = "type")
            public int dramaType;

            @JSONField(name = "ord")
            public int sortOrder;

            /**
             * Places a drama, by its string id, at position idx, together with a heat type and
             * value.
             */
            public static class SpecialIdxConfig {
                @JSONField(name = "idx")
                public int idx;

                /**
                 * 短剧id
                 */
                @JSONField(name = "id")
                public String dramaId;

                /**
                 * 热度类型
                 */
                @JSONField(name = "heatType")
                public int heatType;

                /**
                 * 热度数值
                 */
                @JSONField(name = "heatNum")
                public long heatNum;
            }
        }
    }
}
