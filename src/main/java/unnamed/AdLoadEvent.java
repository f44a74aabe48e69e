/*
 * Plain data holders with public mutable fields and no behaviour, nested as static classes so each
 * can be created on its own. Nothing here validates or defaults the numbers they carry.
 */
package unnamed;

import java.util.List;

/**
 * 广告加载相关的数据：提现档位记录、用户身份、插屏价格
 */
public class AdLoadEvent {

    /** 提现档位 */
    public static class EpisodeRecord {

        public int status;

        public int type;

        public List<Identity> identities;

        /** 提现条件 */
        public static class Identity {

            public int kind;

            public int amount;
        }
    }

    /** 用户身份与余额 */
    public static class DramaIdentity {

        public double balance;

        /** 达到门槛的提现项 */
        public static class WithdrawItem {

            public int count;

            public int index;
        }
    }

    /** 插屏价格 */
    public static class BoardInfo {

        public double price;
    }
}
