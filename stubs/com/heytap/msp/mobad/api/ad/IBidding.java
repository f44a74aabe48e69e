// Stand-in for the Heytap/OPPO mobad SDK (not served by any registry): the bidding results an ad is told.
package com.heytap.msp.mobad.api.ad;

public interface IBidding {
    void setBidECPM(int price);

    void notifyRankWin(int secondPrice);

    void notifyRankLoss(int reason, String winBidder, int winPrice);
}
