/*
 * Decides whether the device counts as a nature channel and passes the answer to a callback.
 * checkPrejudge first calls fetchNatureChannel, which for a logged-in user loads the shared static
 * flag from stored preferences once, or otherwise polls that flag up to 20 times at 50 ms steps. A
 * true flag answers true at once; otherwise the server's isNatureChannel value is passed on.
 */
package unnamed;

import com.syvetor.basis.utils.ApkInstaller;
import com.syvetor.basis.utils.PreferenceStore;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.basis.utils.UserInfoManager;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.deviceActivate.PrejudgeNatureBean;

/**
 * Nature渠道判断器（自然量渠道）
 */
public class NatureChannelChecker implements PrejudgeChecker {
    /**
     * Static and shared by all instances; null means not yet known, and once loaded from
     * preferences it is not read from them again.
     */
    public static Boolean natureChannel;

    @Override
    public void checkPrejudge(PrejudgeNatureBean requestParams, ResultCallback callback) {
        // 在Nature模式前尝试再次等待一下渠道数据
        fetchNatureChannel();

        // 优先判断一次配置中的标记，为true时直接返回true
        if (natureChannel != null && natureChannel) {
            LogUtils.log(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));

            // A stored true overrides the server's value; false or null falls through to
            // requestParams.
            callback.onResult(true);
            return;
        }

        // 最后走一次服务器Nature模式判断
        LogUtils.log(StringDecoder.decode(
                new byte[]{},
                new byte[]{}),
                StringDecoder.decode(
                new byte[]{},
                new byte[]{}) + requestParams.isNatureChannel
        );
        callback.onResult(requestParams.isNatureChannel);
    }

    /**
     * 尝试查询Nature渠道标记,最多等待1秒
     */
    public void fetchNatureChannel() {
        if (UserInfoManager.getInstance().isLoggedIn()) {
            // Read only while the flag is null, so the first value loaded, false when the key is
            // absent, is kept for later calls.
            if (natureChannel == null) {
                //用户已经初始化成功
                natureChannel = PreferenceStore.getInstance(ApkInstaller.getContext()).getBoolean(
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ), false);
            }
            LogUtils.log(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}) + natureChannel
            );
        } else {
            //这里最多走20次，每次等待50毫秒
            for (int num = 0; natureChannel == null && num < 20; num++) {
                // The loop stops once natureChannel becomes non-null or after 20 rounds; if it is
                // never set, 20 × 50 ms blocks the calling thread for about 1 second.
                try {
                    //用户还没有初始化成功
                    LogUtils.log(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}),
                            StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}) + num);
                    Thread.sleep(50L);
                } catch (InterruptedException e) {
                    // An interrupt only cuts that one sleep short; the loop goes on with the next
                    // round.
                    e.printStackTrace();
                }
            }
        }
    }

}
