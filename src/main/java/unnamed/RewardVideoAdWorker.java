/*
 * Specializes the inherited ad worker only by reporting its ad source type as REWARD_VIDEO. The
 * constructor forwards all six arguments unchanged to RewardVideoAdWorker2, so loading, showing
 * and callbacks all come from that parent.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

public class RewardVideoAdWorker extends RewardVideoAdWorker2{

    public RewardVideoAdWorker(Context context,
                               AdSource sourceConfig,
                               PositionConfigBean.PositionConfigItem positionConfigItem,
                               IAdListener adListener,
                               AdWorkerParams params,
                               String appId) {
        super(context, sourceConfig, positionConfigItem, adListener, params, appId);
    }

    /**
     * Returns the same constant on every call, so the parent treats this worker as a
     * rewarded-video source whatever the position config says.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType type = AdSourceType.REWARD_VIDEO;
        // elapsed-time check; the threshold is never reached in practice
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698020277L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }
}
