/*
 * Holds one or both red-packet results for the play page; either may be null.
 */
package unnamed;

import com.syvetor.drama.model.RadarRedpack;
import com.syvetor.drama.model.RedPacket;

/**
 * 播放页赚钱进度：进度红包或雷达红包
 */
public class EarnProgressResult {

    public RedPacket progressRedpack;

    public RadarRedpack radarRedpack;
}
