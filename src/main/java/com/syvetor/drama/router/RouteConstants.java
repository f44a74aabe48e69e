/*
 * Holds thirteen route strings as interface constants, each produced by StringDecoder.decode when
 * the interface is first initialized.
 */
package com.syvetor.drama.router;

import com.syvetor.vipgift.StringDecoder;

public interface RouteConstants {
    /**
     * A method call makes these non-constant expressions, so callers read them at runtime, and
     * they cannot serve as switch case labels or annotation values.
     */
    String routeOne = StringDecoder.decode(new byte[]{}, new byte[]{});

    String routeTwo = StringDecoder.decode(new byte[]{}, new byte[]{});

    String routeThree = StringDecoder.decode(new byte[]{}, new byte[]{});

    String routeFour = StringDecoder.decode(new byte[]{}, new byte[]{});

    String routeFive = StringDecoder.decode(new byte[]{}, new byte[]{});

    String routeSix = StringDecoder.decode(new byte[]{},
            new byte[]{});

    String routeSeven = StringDecoder.decode(new byte[]{},
            new byte[]{});

    String routeEight = StringDecoder.decode(new byte[]{},
            new byte[]{});

    String routeNine = StringDecoder.decode(new byte[]{},
            new byte[]{});

    String routeTen = StringDecoder.decode(new byte[]{}, new byte[]{});

    String routeEleven = StringDecoder.decode(new byte[]{}, new byte[]{});

    String routeTwelve = StringDecoder.decode(new byte[]{}, new byte[]{});

    String routeThirteen = StringDecoder.decode(new byte[]{}, new byte[]{});

}
