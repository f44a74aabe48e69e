/*
 * Native feed loader that reports its source type as INTERACTION and, when shown, renders through
 * renderNativeInteraction with the activity it is given. Construction only forwards every argument
 * to NativeFeedAd.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

public class InteractionAdLoader extends NativeFeedAd {

  public InteractionAdLoader(
      Context ctx,
      AdSource adSource,
      PositionConfigBean.PositionConfigItem adPosItem,
      IAdListener adListener,
      AdWorkerParams adWorkerParams,
      String showId) {
    super(ctx, adSource, adPosItem, adListener, adWorkerParams, showId);
  }

  @Override
  protected void doShow(Activity activity) {
    long start = System.currentTimeMillis();
    renderNativeInteraction(activity);
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1694698020854L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  @Override
  protected AdSourceType getAdSourceType() {
    long start = System.currentTimeMillis();
    AdSourceType type = AdSourceType.INTERACTION;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1694698020854L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return type;
  }
}
