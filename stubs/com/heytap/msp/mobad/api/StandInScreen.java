// Stand-in for the Heytap/OPPO mobad SDK (not served by any registry): helper of the stand-ins, not an SDK class.
// The shared placeholder plumbing of standin.StandInScreen, and the price the stand-in ads bid.
package com.heytap.msp.mobad.api;

public final class StandInScreen extends standin.StandInScreen {

    /** the price every stand-in ad bids, in cents */
    public static final int ECPM = 100;

    private StandInScreen() {
    }
}
