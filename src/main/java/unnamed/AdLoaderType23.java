/*
 * An express banner worker that only fixes expressHeight at 45 after the parent constructor runs;
 * all loading behaviour is inherited.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class AdLoaderType23 extends ExpressBannerAdWorker {
    public AdLoaderType23(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String requestId) {
        super(context, adSource, positionConfigItem, adListener, params, requestId);
        this.expressHeight = 45;
    }
}
