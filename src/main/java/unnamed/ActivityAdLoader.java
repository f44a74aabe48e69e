/*
 * Base for ad loaders that need an Activity: the constructor resolves one from the context and
 * falls back to the top activity, and the render hooks wrap native and interaction renders in
 * NativeAdWrapper and AdInteractionWrapper. It also drives bidding feedback. reportEcpm stores a
 * price in cents in bidEcpm and passes price/100 to the source eCPM setter. notifyBiddingWin and
 * notifyBiddingLoss then read bidEcpm and the winning loader's eCPM to notify an IBidding. Call
 * reportEcpm before the notify methods, or they see bidEcpm still at its initial -1.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.vipgift.StringDecoder;
import com.heytap.msp.mobad.api.ad.IBidding;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.IInteractionAdRender;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public abstract class ActivityAdLoader extends AdLoader {

  /**
   * Null when neither lookup finds an activity, in which case isSupportCache returns false.
   */
  protected Activity activity;

  public ActivityAdLoader(
      Context ctx,
      AdSource adSource,
      PositionConfigBean.PositionConfigItem adPosItem,
      IAdListener adListener,
      AdWorkerParams adWorkerParams,
      String showId) {
    super(ctx, adSource, adPosItem, adListener, adWorkerParams, showId);
    // Prefers the activity behind ctx, so the top activity is used only when ctx yields none.
    activity = ActivityUtils.getActivityByContext(ctx);
    if (activity == null) {
      activity = ActivityUtils.getTopActivity();
    }
  }

  @Override
  protected INativeAdRender wrapperRender(INativeAdRender render) {
    long start = System.currentTimeMillis();
    NativeAdWrapper wrapper = new NativeAdWrapper(render);
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1694698020854L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return wrapper;
  }

  @Override
  protected IInteractionAdRender wrapperRender(IInteractionAdRender render) {
    long start = System.currentTimeMillis();
    AdInteractionWrapper wrapper = new AdInteractionWrapper(render);
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1694698020854L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return wrapper;
  }

  @Override
  public boolean isSupportCalculateECPM() {
    long start = System.currentTimeMillis();
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1694698020854L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return true;
  }

  @Override
  public boolean isSupportCache() {
    long start = System.currentTimeMillis();
    boolean supported = activity != null;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1694698020854L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return supported;
  }

  /**
   * True only when the inherited property field equals 5; reportEcpm and notifyBiddingLoss both
   * branch on this result.
   */
  final protected boolean isShowing() {
    long start = System.currentTimeMillis();
    boolean showing = property == 5;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1694698020854L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return showing;
  }

  /**
   * Last reported price in cents. -1 means reportEcpm has stored nothing; notifyBiddingWin sends
   * that as 0 and notifyBiddingLoss maps it to reason 3 while showing.
   */
  private int bidEcpm = -1;

  // price is in cents
  protected void reportEcpm(int price) {
    long start = System.currentTimeMillis();
    // When isShowing() is false, both bidEcpm and the source price are left unchanged.
    if (isShowing()) {
      AppLog.logInfo(
          AD_LOG_TAG,
          StringDecoder.decode(new byte[] {}, new byte[] {})
              + positionId
              + StringDecoder.decode(new byte[] {}, new byte[] {})
              + price);
      bidEcpm = price;
      // Converts cents to whole units for the source, e.g. a price of 1250 becomes 12.5.
      setCurADSourceEcpmPrice(price / 100.0);
    }
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1694698020854L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  protected void notifyBiddingWin(IBidding bidding, AdLoader winLoader) {
    long start = System.currentTimeMillis();
    if (bidding != null) {
      // Scales the winner's eCPM to cents and rounds, e.g. 2.5 becomes 250; a null winner sends 0.
      int loaderPrice = winLoader != null ? (int) Math.round(winLoader.getEcpm() * 100) : 0;
      bidding.notifyRankWin(loaderPrice);
      // Clamps the unset -1 to 0 so a negative price is never sent.
      bidding.setBidECPM(Math.max(0, bidEcpm));
      AppLog.logInfo(
          AD_LOG_TAG,
          StringDecoder.decode(new byte[] {}, new byte[] {})
              + positionId
              + StringDecoder.decode(new byte[] {}, new byte[] {})
              + loaderPrice);
    }
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1694698020854L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  protected void notifyBiddingLoss(IBidding bidding, AdLoader winLoader) {
    long start = System.currentTimeMillis();
    if (bidding != null) {
      // Reason starts at 4 and is replaced: 2 on timeout, otherwise when showing 1 if a price was
      // reported or 3 if bidEcpm is still negative. E.g. not timed out, showing and bidEcpm -1
      // gives 3.
      int reason = 4;
      if (isTimeOut) {
        reason = 2;
      } else {
        if (isShowing()) {
          if (bidEcpm >= 0) {
            reason = 1;
          } else {
            reason = 3;
          }
        }
      }

      String loserBidderId = StringDecoder.decode(new byte[] {}, new byte[] {});
      // Same cent scaling as in notifyBiddingWin, with 0 for a null winner.
      int wildBidPrice = winLoader != null ? (int) Math.round(winLoader.getEcpm() * 100) : 0;
      bidding.notifyRankLoss(reason, loserBidderId, wildBidPrice);
      AppLog.logInfo(
          AD_LOG_TAG,
          StringDecoder.decode(new byte[] {}, new byte[] {})
              + positionId
              + StringDecoder.decode(new byte[] {}, new byte[] {})
              + bidEcpm
              + StringDecoder.decode(new byte[] {}, new byte[] {})
              + wildBidPrice
              + StringDecoder.decode(new byte[] {}, new byte[] {})
              + loserBidderId
              + StringDecoder.decode(new byte[] {}, new byte[] {})
              + reason);
    }
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1694698020854L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }
}
