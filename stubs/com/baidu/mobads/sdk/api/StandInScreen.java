// Stand-in for the Baidu mobads SDK (not served by any registry): helper of the stand-ins, not an SDK class.
// The shared placeholder plumbing of standin.StandInScreen.
package com.baidu.mobads.sdk.api;

final class StandInScreen extends standin.StandInScreen {

    private StandInScreen() {
    }
}
