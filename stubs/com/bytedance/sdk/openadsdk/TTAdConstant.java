// Stand-in for the CSJ/Pangle ads SDK (not served by any registry): the constants the code uses.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int VERTICAL = 1;

    /** Scenes a full-screen video can be shown in. */
    enum RitScenes {
        GAME_GIFT_BONUS
    }
}
