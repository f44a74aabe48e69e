package com.syvetor.drama.play;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsSource;
import com.syvetor.drama.datacenter.DramaDataCenter;
import com.syvetor.drama.play.ks.KSDramaPlayFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * P2. DramaPlayActivity gets its Kuaishou player only from an ARouter route whose path is a hidden string, so the
 * fragment is hosted here as the activity hosts it, after the drama list (tube page) stand-in handed over its source.
 */
@RunWith(RobolectricTestRunner.class)
public class KsPlayTest {

    @Test
    public void playsTheChosenDramaOnTheKuaishouStandIn() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // the drama list, as DramaKSHomeFragment opens it; a tap on the first drama hands over its source
        List<KsSource> chosen = new ArrayList<>();
        androidx.fragment.app.Fragment list = ComponentProvider.ComponentHub.getInstance().getKsProvider()
                .loadContentPage(host, 1, 3, 1, chosen::add).fragment;
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, list).commitNow();
        ((ViewGroup) ((ViewGroup) list.requireView()).getChildAt(0)).getChildAt(0).performClick();
        assertEquals(1, chosen.size());
        DramaDataCenter.Companion.getInstance().setKsSource(chosen.get(0)); // what DramaPlayActivity.openKsDramaPlay does

        DramaPlayTest.HostCalls calls = new DramaPlayTest.HostCalls();
        KSDramaPlayFragment fragment = new KSDramaPlayFragment();
        fragment.setDramaPlayCallBack(calls);
        try {
            host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        } catch (Throwable t) {
            // what the page does after telling its host the drama stops on hidden strings (README)
        }
        // the stand-in player entered episode 1 of the chosen drama and the fragment told its host the drama
        assertEquals(List.of("drama"), calls.calls);
        assertEquals(1001L, calls.drama.ksDrama.detail.dramaId);
        assertEquals("The Lighthouse Keeper's Daughter", calls.drama.ksDrama.detail.title);
        assertEquals(1, calls.drama.ksDrama.detail.episodeIndex);
        assertEquals(2, calls.drama.sourceType);
    }
}
