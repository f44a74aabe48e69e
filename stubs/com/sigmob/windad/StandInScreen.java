// Stand-in for the Sigmob windad SDK (not served by any registry): helper of the stand-ins, not an SDK class.
// The shared placeholder plumbing of standin.StandInScreen.
package com.sigmob.windad;

public final class StandInScreen extends standin.StandInScreen {

    private StandInScreen() {
    }
}
