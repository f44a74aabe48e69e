/*
 * Resolves a protobuf wire number to its InteractionType enum constant, the lookup that protobuf's
 * enum-lite support uses when reading an InteractionType field. findValueByNumber delegates to
 * lookupByNumber, which delegates to InteractionType.forNumber. Both entry points therefore return
 * the same constant for the same number, one typed as InteractionType and one as EnumLite.
 */
package com.telmeno.core.csjcore.bidding.pb;

import com.google.protobuf.Internal;
import com.syvetor.vipgift.StringDecoder;

class CSJS2SBiddingCustomBean$BidResponse$Ad$MaterialMeta$InteractionType$1 implements Internal.EnumLiteMap {

    /**
     * Typed entry point: forNumber's result is returned as is, with no default for numbers it does
     * not recognise.
     */
    public CSJS2SBiddingCustomBean.BidResponse.Ad.MaterialMeta.InteractionType lookupByNumber(int i) {
        long currentTimeMillis = System.currentTimeMillis();
        CSJS2SBiddingCustomBean.BidResponse.Ad.MaterialMeta.InteractionType forNumber = CSJS2SBiddingCustomBean.BidResponse.Ad.MaterialMeta.InteractionType.forNumber(i);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1701159895199L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return forNumber;
    }

    @Override
    public Internal.EnumLite findValueByNumber(int i) {
        long currentTimeMillis = System.currentTimeMillis();
        CSJS2SBiddingCustomBean.BidResponse.Ad.MaterialMeta.InteractionType result = lookupByNumber(i);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1701159895199L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
