// Stand-in for the Kuaishou ads + content SDK (not served by any registry): a drama ("tube") page. It lists the
// dramas of the stand-ins' data file (content-items.json, see StandInContent), answers drama list requests on the
// main Looper, and opens a drama's content page (a plain placeholder player, see KsContentPage). A tap on a drama in
// its list reports onTubeChannelClick; locked episodes are offered to the InteractListener for unlocking.
package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.kwad.sdk.api.tube.KSTubeChannelData;
import com.kwad.sdk.api.tube.KSTubeParam;
import com.kwad.sdk.api.tube.request.KSTubeLoadListener;
import com.kwad.sdk.api.tube.request.KSTubeResult;

import java.util.ArrayList;
import java.util.List;

public class KsTubePage {
    private final KsScene scene;
    private final KSTubeParam param;
    private InteractListener interactListener;
    private ListFragment fragment;

    KsTubePage(KsScene scene, KSTubeParam param) {
        this.scene = scene;
        this.param = param != null ? param : KSTubeParam.obtain();
    }

    int freeEpisodeCount(StandInContent.Drama drama) {
        return param.getFreeEpisodeCount() > 0 ? param.getFreeEpisodeCount() : drama.free;
    }

    int unlockEpisodeCount() {
        return param.getUnlockEpisodeCount() > 0 ? param.getUnlockEpisodeCount() : 1;
    }

    InteractListener interactListener() {
        return interactListener;
    }

    KSTubeChannelData channelData(StandInContent.Drama d) {
        return KSTubeChannelData.obtain()
                .setAuthorId(String.valueOf(d.author.hashCode() & 0x7fffffff))
                .setAuthorName(d.author)
                .setTubeId(d.id)
                .setTubeName(d.title)
                .setTotalEpisodeCount(d.total)
                .setPlayCount(d.plays)
                .setCoverUrl(d.cover)
                .setFinished(d.finished)
                .setFreeEpisodeCount(freeEpisodeCount(d))
                .setUnlockEpisodeCount(unlockEpisodeCount());
    }

    public void setPageInteractListener(InteractListener listener) {
        this.interactListener = listener;
    }

    /** Page numbers start at 1; a page past the end is empty. */
    public void requestTube(int page, int pageSize, KSTubeLoadListener listener) {
        StandIn.post(() -> {
            List<StandInContent.Drama> all = StandInContent.dramas();
            long from = (long) Math.max(page - 1, 0) * Math.max(pageSize, 1);
            List<KSTubeChannelData> list = new ArrayList<>();
            for (long i = from; i < all.size() && list.size() < pageSize; i++) {
                list.add(channelData(all.get((int) i)));
            }
            listener.onSuccess(new KSTubeResult(list, from + list.size() < all.size()));
        });
    }

    public void requestTube(List<Long> tubeIds, KSTubeLoadListener listener) {
        StandIn.post(() -> {
            List<KSTubeChannelData> list = new ArrayList<>();
            for (Long id : tubeIds) {
                StandInContent.Drama d = id != null ? StandInContent.find(id) : null;
                if (d != null) {
                    list.add(channelData(d));
                }
            }
            listener.onSuccess(new KSTubeResult(list, false));
        });
    }

    /** The content page (placeholder player) of a drama; null when the drama is not known. */
    public KsContentPage loadTubeContentPage(KSTubeChannelData channelData) {
        StandInContent.Drama d = channelData != null ? StandInContent.find(channelData.getTubeId()) : null;
        return d != null ? new KsContentPage(this, d, channelData(d)) : null;
    }

    /** The page's drama list. */
    public Fragment getFragment() {
        if (fragment == null) {
            fragment = new ListFragment();
            fragment.page = this;
        }
        return fragment;
    }

    public interface InteractListener {
        boolean isNeedBlock(KsContentPage.ContentItem item);

        void onTubeChannelClick(KSTubeChannelData channelData);

        void showAdIfNeeded(Activity activity, KsContentPage.ContentItem item, RewardCallback callback);
    }

    public interface RewardCallback {
        void onRewardArrived();

        void onRewardFail(int code);
    }

    /** The drama list: one line per drama; a tap reports onTubeChannelClick. */
    public static class ListFragment extends Fragment {
        KsTubePage page;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            Context context = inflater.getContext();
            LinearLayout list = new LinearLayout(context);
            list.setOrientation(LinearLayout.VERTICAL);
            if (page != null) {
                for (StandInContent.Drama d : StandInContent.dramas()) {
                    TextView item = new TextView(context);
                    item.setText(d.title + "\n" + d.total + " episodes");
                    item.setTextColor(Color.BLACK);
                    item.setPadding(32, 24, 32, 24);
                    item.setOnClickListener(v -> {
                        if (page.interactListener != null) {
                            page.interactListener.onTubeChannelClick(page.channelData(d));
                        }
                    });
                    list.addView(item);
                }
            }
            ScrollView scroll = new ScrollView(context);
            scroll.addView(list);
            return scroll;
        }
    }
}
