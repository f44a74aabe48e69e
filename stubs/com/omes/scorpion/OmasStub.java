// Stand-in for the "scorpion" code protector (com.omes.scorpion, not served by any reachable registry). The protector
// moves method bodies into its encrypted native payload and leaves only omasVoid(index, args) calls in the class; that
// payload is not part of the sources, so there is no body to run for any index and a call returns at once.
package com.omes.scorpion;

public class OmasStub {

    public static void omasVoid(int index, Object[] args) {
    }
}
