/*
 * Plain mutable holder whose public fields start as null and zero until set.
 */
package unnamed;

/**
 * 解锁后取播放地址的请求参数
 */
public class DramaRequest {

    public String dramaId;

    public int unlockIndex;

    public int episodeCount;
}
