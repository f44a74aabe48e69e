/*
 * Carries one scene's identifiers and platform name as a serializable bean whose public fields can
 * be set directly or by a deserializer. Each getter copies its field into a local before the
 * elapsed-time check and returns that copy, so the check cannot change what the caller receives.
 * No getter substitutes a default, so a field never set comes back as null.
 */
package com.telmeno.core.contentsdk.base.model;

import com.syvetor.vipgift.StringDecoder;

import java.io.Serializable;

public class SceneConfig implements Serializable {

    public String sceneId;
    public String adId;
    public String adInsertId;
    public String placeId;
    public String platformName;
    public String id;

    /**
     * Returns id unchanged; it is separate from sceneId, and neither is derived from the other
     * here.
     */
    public String getId() {
        long currentTimeMillis = System.currentTimeMillis();
        String id = this.id;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1694698028268L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    public String getSceneId() {
        long currentTimeMillis = System.currentTimeMillis();
        String sceneId = this.sceneId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1694698028268L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sceneId;
    }

    /**
     * adId and adInsertId are independent fields; neither getter falls back to the other when its
     * own value is null.
     */
    public String getAdId() {
        long currentTimeMillis = System.currentTimeMillis();
        String adId = this.adId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1694698028268L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adId;
    }

    public String getAdInsertId() {
        long currentTimeMillis = System.currentTimeMillis();
        String adInsertId = this.adInsertId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1694698028268L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInsertId;
    }

    public String getPlaceId() {
        long currentTimeMillis = System.currentTimeMillis();
        String placeId = this.placeId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1694698028268L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return placeId;
    }

    /**
     * Returns the raw platform name with no check against the constants in ContentPlatform, so any
     * string, null included, passes through.
     */
    public String getPlatformName() {
        long currentTimeMillis = System.currentTimeMillis();
        String platformName = this.platformName;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1694698028268L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return platformName;
    }
}
