/*
 * Supplies a fixed numeric code and a decoded name for a module that is both a BaseModule and a
 * LegacyModule. getCode returns 2232, and codeName returns whatever StringDecoder.decode gives for
 * its two arguments. Each method also reads the clock twice around its work and prints the gap
 * only when it exceeds a fixed threshold.
 */
package com.telmeno.core.contentsdk.base;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.module.BaseModule;
import com.telmeno.core.contentsdk.base.module.LegacyModule;

public final class ContentBaseModule extends BaseModule implements LegacyModule {

    @Override
    public int getCode() {
        long time = System.currentTimeMillis();
        int code = 2232;
        long nextTime = System.currentTimeMillis();
        if (nextTime - time > 1694698028261L) {
            System.out.println((nextTime - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return code;
    }

    @Override
    public String codeName() {
        long time = System.currentTimeMillis();
        String name = StringDecoder.decode(new byte[]{}, new byte[]{});
        long nextTime = System.currentTimeMillis();
        if (nextTime - time > 1694698028261L) {
            System.out.println((nextTime - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return name;
    }
}
