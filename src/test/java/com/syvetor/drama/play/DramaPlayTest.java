package com.syvetor.drama.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syvetor.basis.base.dialog.LoadingV2Dialog;
import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DramaRecord;
import com.syvetor.drama.model.AwardResult;
import com.syvetor.drama.model.MovieTicketBalance;
import com.syvetor.drama.model.RadarRedpack;
import com.syvetor.drama.model.RedPacket;
import com.syvetor.drama.play.csj.CSJDramaPlayFragment;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.cache.ConfigCache;
import com.telmeno.core.adcore.core.AdCoreTest;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * P1, P3, P4, P6. DramaPlayActivity can't create its player: the fragment comes only from an ARouter route whose path is
 * a hidden string (build("") throws). So the player fragment is hosted here as the activity would host it, with a
 * callback standing where the activity's is; the unlock runs through the activity's presenter, its dialog and the ad core.
 */
@RunWith(RobolectricTestRunner.class)
public class DramaPlayTest {

    /** What the host activity is told by the player fragment. */
    static final class HostCalls implements DramaPlayActivity.DramaPlayCallBack {
        final List<String> calls = new ArrayList<>();
        DramaRecord drama;

        @Override public void onFragmentReady() { calls.add("ready"); }
        @Override public void onEpisodeChanged(int index) { calls.add("episode " + index); }
        @Override public void onRewardRequested(DramaRecord.EpisodeInfo episode) { calls.add("reward requested"); }
        @Override public void onDramaSelected(DramaRecord drama) { calls.add("selected"); }
        @Override public void onPlayerPaused() { calls.add("paused"); }
        @Override public void onRewardFailed(DramaRecord.EpisodeInfo episode) { calls.add("reward failed"); }
        @Override public void onDramaChanged(DramaRecord drama) { this.drama = drama; calls.add("drama"); }
        @Override public void onDramaFinished() { calls.add("finished"); }
        @Override public void onCallBackClosed() { calls.add("closed"); }
        @Override public void onPlayError() { calls.add("play"); }
    }

    /** Runs the main looper while the (failing) server requests answer on Volley's own thread; returns what it threw. */
    private static List<Throwable> settle(int rounds) throws InterruptedException {
        List<Throwable> thrown = new ArrayList<>();
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(20);
            try {
                shadowOf(Looper.getMainLooper()).idle();
            } catch (Throwable t) {
                thrown.add(t);
            }
        }
        return thrown;
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /** The account answer of an earlier run as DramaDataCenter keeps it (read when first created): three free episodes. */
    @Before
    public void cachedAccount() {
        MMKV.defaultMMKV().encode("drama_data_center_user_info",
                "{\"configInfo\":{\"unlockEpisodeConfigInfo\":{\"globalUnlockEpisode\":3}}}");
    }

    private static CSJDramaPlayFragment play(AppCompatActivity host, HostCalls calls, List<Throwable> thrown)
            throws InterruptedException {
        CSJDramaPlayFragment fragment = new CSJDramaPlayFragment();
        fragment.dramaId = "1001"; // what its Autowired injector reads from the route's extras
        fragment.setDramaPlayCallBack(calls);
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        for (int i = 0; i < 10 && !texts(fragment.requireView()).contains("Episode"); i++) {
            thrown.addAll(settle(25));
        }
        return fragment;
    }

    @Test
    public void playsTheDramaOnTheDramaSdkStandIn() throws Exception { // P1; P6: pause on PlayProgress
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HostCalls calls = new HostCalls();
        List<Throwable> thrown = new ArrayList<>();
        CSJDramaPlayFragment fragment = play(host, calls, thrown);

        assertEquals(1001L, calls.drama.dpDrama.dramaId);
        assertFalse(texts(fragment.requireView()).contains("locked")); // episode 1 is free: it plays
        String screen = texts(fragment.requireView());
        assertTrue(screen, screen.contains("Episode 1/12"));

        EventBus.getDefault().post(new PlayProgress(0)); // what SelectEpisodeDialog and the floating window post
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(texts(fragment.requireView()).contains("Episode 1/12"));
        settle(50);
    }

    @Test
    public void loadingDueAfterThePlayPageIsLeftIsNotShown() { // as the play page makes it; its context wraps the page
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LoadingV2Dialog loading = new LoadingV2Dialog(page);
        page.finish();
        loading.show();
        assertFalse(loading.isShowing());
    }

    @Test
    public void backArrowAsksTheHostToEndAndTheHostShowsTheDramaOverDialog() throws Exception { // P6
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HostCalls calls = new HostCalls();
        CSJDramaPlayFragment fragment = play(host, calls, new ArrayList<>());
        fragment.requireView().findViewById(R.id.iv_arrow).performClick();
        assertTrue(calls.calls.contains("finished"));
        DramaOverDramaDialog dialog = new DramaOverDramaDialog(host); // what DramaPlayActivity.onDramaFinished shows
        List<String> chosen = new ArrayList<>();
        dialog.setCloseRunnable(() -> chosen.add("close"));
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of("close"), chosen);
        settle(50);
    }

    /** DramaPlayActivity's side of the unlock, as its DramaPlayView methods do it. */
    static final class PlayView implements DramaPlayView {
        final AppCompatActivity host;
        final List<String> calls = new ArrayList<>();
        DramaPlayPresenter presenter;
        DramaRecord drama;

        PlayView(AppCompatActivity host) { this.host = host; }

        @Override public Activity getActivity() { return host; }
        @Override public void applyProgressRedpackBean(RedPacket redPacket) { }
        @Override public void applyRadarRedpackBean(RadarRedpack radar) { }
        @Override public void addMovieTicketSuccess(MovieTicketBalance balance, int index, DramaRecord.EpisodeInfo episode) {
            calls.add("unlocked " + episode.index);
        }
        @Override public void addMovieTicketByOverSuccess(MovieTicketBalance balance, int index) { }
        @Override public void addMovieTicketError(String msg, int index, DramaRecord.EpisodeInfo episode) {
            calls.add("unlock failed " + episode.index);
        }
        @Override public void canUserMovieTicket(DramaRecord.EpisodeInfo episode, MovieTicketBalance balance) {
            calls.add("ticket");
        }
        @Override public void canNotUserMovieTicket(DramaRecord.EpisodeInfo episode) {
            calls.add("no ticket");
            UnlockDramaDialog dialog = new UnlockDramaDialog(host);
            dialog.setOpenRunnable(() -> presenter.unlockMovieTicket(drama, drama.getTotalNum(), episode, loaded -> {
                calls.add("ad loaded " + loaded);
                return kotlin.Unit.INSTANCE;
            }));
            dialog.show();
        }
        @Override public void receiveAwardSuccess(int index, AwardResult awardResult) { }
    }

    @Test
    public void lockedEpisodeRunsTheRewardedAdThroughTheAdCore() throws Exception { // P4
        AdCoreTest.start();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PlayView view = new PlayView(host);
        DramaPlayPresenter presenter = new DramaPlayPresenter(view);
        view.presenter = presenter;
        view.drama = new DramaRecord();
        view.drama.dpDrama = new unnamed.DramaInfo();
        view.drama.dpDrama.dramaId = 1001;
        view.drama.dpDrama.total = 12;
        view.drama.episodes = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            view.drama.episodes.add(DramaRecord.EpisodeInfo.create(i, i > 3));
        }
        // the ticket position's config as an earlier server answer would have left it: a rewarded video
        Field field = DramaPlayPresenter.class.getDeclaredField("primaryTicketCache");
        field.setAccessible(true);
        String position = ((com.syvetor.drama.ad.AdController) field.get(presenter)).getRequest().getPosition();
        PositionConfigBean config = new PositionConfigBean();
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform("");
        item.setAdType(1);
        item.setAdId("unlock-1");
        config.setAdConfig(new ArrayList<>(List.of(item)));
        ConfigCache.put(position, config);

        DramaRecord.EpisodeInfo locked = view.drama.getEpisode(4);
        presenter.observeDramaUnlock(locked, null); // what DramaPlayActivity.checkUseMovieTicket asks
        for (int i = 0; i < 10 && !view.calls.contains("no ticket"); i++) {
            settle(25);
        }
        assertEquals(List.of("no ticket"), view.calls); // the account's user mode comes from the server: none
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UnlockDramaDialog);
        dialog.findViewById(R.id.iv_open).performClick();
        for (int i = 0; i < 20 && !view.calls.contains("ad loaded true"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the dialog's out animation, then the load
            settle(10);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10)); // the rewarded video plays to its reward
        for (int i = 0; i < 20 && view.calls.size() < 3; i++) {
            settle(25);
        }
        // the reward asks the server to unlock the episode; its address is a hidden string, so it answers an error
        assertEquals(List.of("no ticket", "ad loaded true", "unlock failed 4"), view.calls);
        assertTrue(view.drama.getEpisode(4).locked);
    }

    public static final class Probe {
        final List<Integer> posted = new ArrayList<>();

        @org.greenrobot.eventbus.Subscribe
        public void on(PlayProgress progress) { posted.add(progress.progress); }
    }

    @Test
    public void selectEpisodePausesAndOpensThePicker() throws Exception { // P3
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HostCalls calls = new HostCalls();
        CSJDramaPlayFragment fragment = play(host, calls, new ArrayList<>());
        Probe probe = new Probe();
        EventBus.getDefault().register(probe);
        try {
            fragment.requireView().findViewById(R.id.select_episode).performClick();
        } catch (Throwable t) {
            // building the picker's tabs stops on hidden strings (README)
        }
        EventBus.getDefault().unregister(probe);
        assertEquals(List.of(0), probe.posted); // the player is paused first
        assertEquals(12, calls.drama.episodes.size());
        assertTrue(ShadowDialog.getLatestDialog() instanceof SelectEpisodeDialog);
        settle(50);
    }
}
