/*
 * Holds only nested classes with public fields: the identity's amount, and a progress count with
 * an index.
 */
package unnamed;

/**
 * 解锁结果
 */
public class UnlockResult {

    /** 解锁后用户的剧身份 */
    public static class DramaIdentity {

        public double amount;

        /** 提现引导进度 */
        public static class Progress {

            public int count;

            public int index;
        }
    }
}
