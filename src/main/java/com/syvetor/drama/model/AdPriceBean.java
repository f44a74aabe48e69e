/*
 * Plain public-field container for a server payload covering episode unlocking, balance and
 * withdrawal tiers, rewards, level and experience, member products and fast-ad settings; per the
 * class comment its JSON is also cached locally. No nested class holds logic, so every value is
 * whatever deserialization or callers assign. Boxed fields can stay null when absent, while
 * primitives default to 0 or false. Several nested types build on others by inheritance:
 * ProductItem and ItemInfo extend DramaUserInfo member types, FastAdConfig extends
 * DramaIndex.FastAdConfig, and CarouselItem adds nothing to UnlockItem.
 */
package com.syvetor.drama.model;

import java.util.List;

import unnamed.AdLoadEvent;

/**
 * 看剧配置：解锁、余额、提现档位、会员商品、快速广告等，服务端一并下发，本地缓存其 JSON
 */
public class AdPriceBean {

    public EpisodeUnlockInfo episodeUnlockInfo;

    /**
     * Boxed, so it is null when the payload omits it; unboxing it unchecked throws
     * NullPointerException.
     */
    public Integer cursor;

    public String lastKey;

    public int count;

    /**
     * Boxed Boolean, so it can be null as well as true or false; a plain if on it throws when
     * null.
     */
    public Boolean enableFlag;

    public BalanceInfo balanceInfo;

    public int count2;

    public int episodeTotal;

    public int episodeCount;

    public ResultCode resultCode;

    /**
     * This resolves to the nested AdPriceBean.ReceiveAwardBean (unlock records), not the top-level
     * model class of the same name, because a member type shadows a same-package class.
     */
    public List<ReceiveAwardBean> receiveAwards;

    public List<RewardItem> rewards;

    public int retryCount;

    public ProductInfo productInfo;

    public int currentLevel;

    public long currentExp;

    public int level;

    public long exp;

    /**
     * Boxed, so null is possible here, unlike the int fields around it.
     */
    public Integer pendingId;

    public int pageIndex;

    public int index;

    public FastAdConfig fastAdConfig;

    public String awardConfig;

    /** 用户统计 */
    public static class ResultCode {

        public int code;

        public int withdrawTimes;
    }

    /** 广告价格 */
    public static class PriceData {

        public double oldPrice;

        public double needAdPrice;
    }

    /** 余额及档位 */
    public static class BalanceInfo {

        public double balance;

        /** 提现门槛 */
        public double thresholdAmount;

        /**
         * Typed with AdLoadEvent.DramaIdentity.WithdrawItem from another package, not with a class
         * nested here.
         */
        public AdLoadEvent.DramaIdentity.WithdrawItem withdrawItem;

        public BalanceDetail detail;

        public List<Item> items;

        /**
         * Holds a double, while the tier amounts in Item and BalanceDetail are strings; nothing
         * here keeps the two in step.
         */
        public double selectedPrice;

        public String discount;

        public String balanceLabel;

        public int subsidyStatus;

        /** 当前选中的档位 */
        public static class BalanceDetail {

            public int selected;

            public int typeId;

            public String amount;

            public String balance;
        }
    }

    /** 档位 */
    public static class Item {

        public int id;

        public int typeId;

        public String amount;

        public String balance;

        public String unitPrice;

        public String basePrice;

        /**
         * Alongside the string amount and price texts, price is the only numeric price in a tier.
         */
        public double price;
    }

    /**
     * Generic string key and value pair with no rules of its own.
     */
    public static class Entry {

        public String key;

        public String value;
    }

    /** 提现档位 */
    public static class RewardItem {

        public int status;

        public int type;

        public int rewardType;

        public String withdrawAmount;

        public double amount;

        public double count;

        public float todayAdUnlockAmount;

        /**
         * levels and conditions share the RewardCondition type, so each condition pairs a type and
         * levelType with an int threshold.
         */
        public List<RewardCondition> levels;

        public List<RewardCondition> conditions;

        /** 提现条件 */
        public static class RewardCondition {

            public int type;

            public int levelType;

            public int threshold;
        }
    }

    /** 剧的解锁记录 */
    public static class ReceiveAwardBean {

        public String id;

        public String dramaId;

        public int episodeNumber;

        public String key;

        public String value;

        public List<String> tag;

        public List<String> extra;

        public int type;

        public String label;

        public int viewOrder;
    }

    /**
     * Not the datacenter DramaRecord: this one keeps dramaId as a long and its episode lists as
     * strings.
     */
    public static class DramaRecord {

        public String id;

        public long dramaId;

        public String title;

        public int lastViewNo;

        public String lastViewTime;

        public List<String> lockedEpisodes;

        public List<String> unlockedEpisodes;
    }

    /** 会员信息与商品 */
    public static class ProductInfo {

        public List<ProductItem> goodsList;

        public List<ProductItem> memberGoods;

        /**
         * Holds EpisodeUnlockInfo.CarouselItem entries, so each entry carries every UnlockItem and
         * EpisodeUnlockItem field.
         */
        public List<EpisodeUnlockInfo.CarouselItem> list;

        public ItemInfo memberInfo;

        /**
         * Adds only productId to every field inherited from DramaUserInfo member goods.
         */
        public static class ProductItem extends DramaUserInfo.MemberInfo.MemberGoods {

            public String productId;
        }

        /**
         * Adds only an int status to the inherited user member fields.
         */
        public static class ItemInfo extends DramaUserInfo.MemberInfo.UserMemberInfo {

            public int status;
        }
    }

    /** 快速广告配置 */
    public static class FastAdConfig extends DramaIndex.FastAdConfig {

        /**
         * Inherits the interval, ratio and price fields from DramaIndex.FastAdConfig, and the tier
         * fields of AdPriceBean.Item through it; only the recommend list is added here.
         */
        public List<RecommendItem> recommendList;

        /** 新用户推荐剧 */
        public static class RecommendItem {

            public String dramaId;

            public String title;
        }
    }

    /** 解锁配置 */
    public static class EpisodeUnlockInfo {

        public UnlockConfig unlockConfig;

        /**
         * BalanceInfo here resolves to the nested EpisodeUnlockInfo.BalanceInfo, not to
         * AdPriceBean.BalanceInfo, because the inner name shadows the outer one.
         */
        public List<BalanceInfo> balances;

        public String minPrice;

        public String maxPrice;

        /**
         * Boxed Double, so it can be null when the server omits it.
         */
        public Double balanceAward;

        public int count;

        public List<LevelRange> levelRanges;

        public List<HeatType> heatTypes;

        /** 等级对应的经验区间 */
        public static class LevelRange {

            /**
             * Its exp bounds are longs, matching the long currentExp and exp fields on the outer
             * payload.
             */
            public int level;

            public long startExp;

            public long endExp;
        }

        /** 按热度类型分的剧场分类 */
        public static class HeatType {

            public int type;

            public String name;

            /** 不在该分类显示的剧 */
            public List<String> dramaIds;

            /** 指定位置的剧 */
            public List<BalanceInfo.BalanceDetail> extraList;
        }

        public static class UnlockConfig {

            public List<UnlockItem> items;

            public int defaultState;

            public int unlockEpisode;

            public String config;
        }

        public static class BalanceInfo {

            public List<BalanceDetail> items;

            public static class BalanceDetail {

                public String type;

                public int index;

                public String key;

                public int number;

                public long text;
            }
        }

        /** 推荐剧（来源数据） */
        public static class EpisodeUnlockItem {

            /**
             * Carries the id both as a long and as idText; nothing here keeps the two in step.
             */
            public long id;

            public String idText;

            public String titleText;

            public String key;

            public String extra;
        }

        /** 解锁位上的剧 */
        public static class UnlockItem extends EpisodeUnlockItem {

            /**
             * Inherits the id and text fields and adds its own string dramaId and title, so an
             * instance carries both forms.
             */
            public int type;

            public String dramaId;

            public String title;

            public int value;
        }

        /** 轮播剧 */
        public static class CarouselItem extends UnlockItem {
        }
    }
}
