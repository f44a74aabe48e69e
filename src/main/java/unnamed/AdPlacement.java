/*
 * Holds four placement ids as static constants, each decoded once when the class initialises and
 * returned unchanged by one getter. The getter names don't follow the fields. currentPosition
 * gives the red-pocket id, getPlacementId the new-user id, placementId the preload id and
 * getPlacement the play-page id.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * 首页各处广告的广告位（取值隐藏）。
 */
public class AdPlacement {

    /** 新用户红包广告位 */
    private static final String RED_POCKET_POSITION = StringDecoder.decode(new byte[]{}, new byte[]{});

    /** 新用户流程中请求的广告位 */
    private static final String NEW_USER_PLACEMENT = StringDecoder.decode(new byte[]{}, new byte[]{});

    /** 预加载插屏页面的广告位 */
    private static final String PRELOAD_PLACEMENT = StringDecoder.decode(new byte[]{}, new byte[]{});

    /** 播放页插屏广告位 */
    private static final String PLAY_PLACEMENT = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Private so the class is only used through its static getters.
     */
    private AdPlacement() {
    }

    public static String currentPosition() {
        return RED_POCKET_POSITION;
    }

    public static String getPlacementId() {
        return NEW_USER_PLACEMENT;
    }

    public static String placementId() {
        return PRELOAD_PLACEMENT;
    }

    public static String getPlacement() {
        return PLAY_PLACEMENT;
    }
}
