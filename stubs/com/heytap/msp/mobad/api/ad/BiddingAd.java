// Stand-in for the Heytap/OPPO mobad SDK (not served by any registry): helper of the stand-ins, not an SDK class.
// What every ad answers on bidding: a plain price; results it is told are kept.
package com.heytap.msp.mobad.api.ad;

import com.heytap.msp.mobad.api.StandInScreen;

abstract class BiddingAd implements IBidding {
    private int bidEcpm = -1;

    public int getECPM() {
        return StandInScreen.ECPM;
    }

    @Override
    public void setBidECPM(int price) {
        bidEcpm = price;
    }

    @Override
    public void notifyRankWin(int secondPrice) {
    }

    @Override
    public void notifyRankLoss(int reason, String winBidder, int winPrice) {
    }
}
