/*
 * Returns the MMKV instance for mmkvId by delegating to the shared MmkvHelper, timing the call
 * like the other helpers.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

public class MmkvProvider {

    public static MMKV openMmkv(String mmkvId) {
        long time = System.currentTimeMillis();
        MMKV mmkv = com.syvetor.basis.utils.MmkvHelper.getInstance().getMmkv(mmkvId);
        time = System.currentTimeMillis() - time;
        if (time > 1694698020610L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return mmkv;
    }

}
