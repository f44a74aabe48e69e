/*
 * Contract the drama player component calls into. It reports request, playback and page events,
 * asks isNeedBlock before an episode plays, and calls showAdIfNeeded to unlock one. The callback
 * passed there must be invoked to release the episode.
 */
package unnamed;

import java.util.List;
import java.util.Map;

/**
 * 短剧详情（播放）组件的事件：请求、播放进度、翻页，以及解锁判断（是否拦截、是否先看广告）。
 */
public interface DramaDetailListener {

    /** 看完广告、奖励到达后通知组件解锁 */
    interface RewardCallback {
        /**
         * Invoke once the reward is granted so the component releases the blocked episode.
         */
        void onDramaRewardArrived();
    }

    void onDPRequestStart(Map<String, Object> map);

    void onDPRequestSuccess(List<Map<String, Object>> list);

    void onDPRequestFail(int code, String msg, Map<String, Object> map);

    void onDPClose();

    void onDPVideoPlay(Map<String, Object> map);

    void onDPVideoPause(Map<String, Object> map);

    void onDPVideoContinue(Map<String, Object> map);

    void onDPVideoOver(Map<String, Object> map);

    void onDPVideoCompletion(Map<String, Object> map);

    void onDPPageChange(int position, Map<String, Object> map);

    void showAdIfNeeded(DramaInfo drama, RewardCallback callback, Map<String, Object> map);

    /**
     * Returning true stops playback of that episode until unlocked.
     */
    boolean isNeedBlock(DramaInfo drama, int index, Map<String, Object> map);

    void onDPSeekTo(int position, long time);
}
