/*
 * Holds string keys, each decoded when its interface is first initialized: two top-level keys, one
 * in ExtraKeys and twenty-eight in PrefKeys. Interface fields are implicitly public static final,
 * so each value stays fixed for the process once decoded.
 */
package com.telmeno.core.adcore.core.launch;

import com.syvetor.vipgift.StringDecoder;

public interface LaunchKeys {
    /**
     * Distinct from PrefKeys.firstKey; code inside PrefKeys that uses the simple name firstKey
     * gets the nested constant, not this one.
     */
    String firstKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    String secondKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Nested interfaces are implicitly static, so this constant is reached as
     * LaunchKeys.ExtraKeys.extraKey without any instance.
     */
    interface ExtraKeys {
        String extraKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Initialized independently of LaunchKeys, so these twenty-eight decodes run only when one of
     * its fields is first read.
     */
    interface PrefKeys {
        /**
         * The field names are ordinal only. The decoded value is the key itself, so renaming a
         * field leaves the key unchanged, while changing its decode arguments changes it.
         */
        String firstKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String secondKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String thirdKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String fourthKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String fifthKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String sixthKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String seventhKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String eighthKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String ninthKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String tenthKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String eleventhKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String twelfthKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String thirteenthKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String fourteenthKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String fifteenthKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String sixteenthKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String seventeenthKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String eighteenthKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String nineteenthKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String twentiethKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String twentyFirstKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String twentySecondKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String twentyThirdKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String twentyFourthKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String twentyFifthKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String twentySixthKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String twentySeventhKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String twentyEighthKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
