/*
 * Adapts the drama component's raw DramaDetailListener events into the few hooks a play page
 * overrides, and leaves the unlock decision abstract. Play, pause, continue, over, page change and
 * seek are forwarded one-to-one to onStart, onPause, onResume, onFinish, onEpisodeSwitched and
 * onSeek. The request, close and completion events are swallowed. The block check and the reward
 * prompt are routed to the two abstract methods, so a subclass only implements canPlay and
 * onRewardRequired.
 */
package unnamed;

import java.util.List;
import java.util.Map;

/**
 * 播放页对短剧组件事件的监听：把 {@link DramaDetailListener} 的事件转成播放页关心的几个时机
 * （开始、暂停、继续、结束、切集、拖动进度），并由播放页决定某集是否要拦截、拦截后如何解锁。
 */
public abstract class DPDramaListener implements DramaDetailListener {

    /** 解锁完成后放行被拦截的那一集 */
    public interface AdCallback {
        /**
         * Called by the subclass once the reward has arrived; it forwards to the component's
         * RewardCallback.onDramaRewardArrived.
         */
        void show();
    }

    /**
     * Hooks left empty so a subclass overrides only the ones it needs.
     */
    public void onSeek(int episodeIndex, long time) {
    }

    public void onEpisodeSwitched(int newIndex, Map<String, Object> extraInfo) {
    }

    public void onStart(Map<String, Object> info) {
    }

    public void onResume(Map<String, Object> info) {
    }

    public void onPause(Map<String, Object> info) {
    }

    public void onFinish(Map<String, Object> info) {
    }

    /** 该集是否需要拦截（未解锁） */
    public abstract boolean canPlay(DramaInfo dramaInfo, int index, Map<String, Object> info);

    /** 被拦截的集需要解锁，解锁后调用 callback 放行 */
    public abstract void onRewardRequired(DramaInfo dramaInfo, AdCallback callback, Map<String, Object> info);

    /**
     * Request, close and completion events are ignored here, so overriding the hooks never sees
     * them.
     */
    @Override
    public void onDPRequestStart(Map<String, Object> map) {
    }

    @Override
    public void onDPRequestSuccess(List<Map<String, Object>> list) {
    }

    @Override
    public void onDPRequestFail(int code, String msg, Map<String, Object> map) {
    }

    @Override
    public void onDPClose() {
    }

    @Override
    public void onDPVideoPlay(Map<String, Object> map) {
        onStart(map);
    }

    @Override
    public void onDPVideoPause(Map<String, Object> map) {
        onPause(map);
    }

    @Override
    public void onDPVideoContinue(Map<String, Object> map) {
        onResume(map);
    }

    @Override
    public void onDPVideoOver(Map<String, Object> map) {
        onFinish(map);
    }

    /**
     * Completion is not forwarded; only onDPVideoOver reaches onFinish.
     */
    @Override
    public void onDPVideoCompletion(Map<String, Object> map) {
    }

    @Override
    public void onDPPageChange(int position, Map<String, Object> map) {
        onEpisodeSwitched(position, map);
    }

    @Override
    public void showAdIfNeeded(DramaInfo drama, RewardCallback callback, Map<String, Object> map) {
        // A null component callback becomes a null AdCallback, so onRewardRequired must null-check
        // before calling show(). Otherwise show() invokes the component's onDramaRewardArrived.
        onRewardRequired(drama, callback == null ? null : callback::onDramaRewardArrived, map);
    }

    @Override
    public boolean isNeedBlock(DramaInfo drama, int index, Map<String, Object> map) {
        // The component treats a true result as blocking the episode, so canPlay must return true
        // when the episode is still locked.
        return canPlay(drama, index, map);
    }

    @Override
    public void onDPSeekTo(int position, long time) {
        onSeek(position, time);
    }
}
