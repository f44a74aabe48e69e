package com.syvetor.basis.componentprovider.thridggsdk;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.syvetor.basis.componentprovider.syh.bean.BaseRequest;
import com.syvetor.basis.componentprovider.syh.bean.ProviderRequest;
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage;
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsSource;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import unnamed.DramaDetailListener;
import unnamed.DramaInfo;
import unnamed.FragmentParams;
import unnamed.QuizDrawWidgetHandler;

/**
 * The third-party content SDKs (Pangle drama, news and draw video; Kuaishou drama pages) as the app asks for them
 * through the component hub.
 */
public interface IThirdGGSdkService {

    DramaService getDramaService();

    KsService getKsService();

    NewsService getNewsService();

    DrawWidgetService getDrawWidgetService();

    /** The Pangle drama SDK: the drama list, dramas by id, the drama player widget. */
    interface DramaService {
        void requestDramaItems(Context context, Function1<List<DramaInfo>, Unit> callBack);

        void requestDramaDetails(Context context, List<Long> ids, Function1<List<DramaInfo>, Unit> callBack);

        void requestDramaDetail(Context context, DramaInfo drama, int bottomOffset, int scriptTipsTopMargin,
                                View.OnClickListener closeListener, DramaDetailListener dramaListener,
                                Function1<DPWidget, Unit> callBack);
    }

    /** The Kuaishou drama feed and episode player. */
    interface KsService {
        GZKsContentPage.KsTubeSdkPageResult loadContentPage(Context context, int posId, int freeCount, int unlockCount,
                                                            GZKsContentPage.TubeInteract tubeInteract);

        GZKsContentPage.ContentPage loadContentPage(KsSource source, GZKsContentPage.PageListener pageListener,
                                                    GZKsContentPage.VideoListener videoListener,
                                                    GZKsContentPage.InteractListener interactListener);

        void pause();

        void resume();

        void destroy();
    }

    /** The news feed: its tabs and the feed fragment of one channel. */
    interface NewsService {
        /** Answers the tab entries (title and channel) configured under the request's key, or null. */
        void requestTabs(Context context, ProviderRequest request, Function1<List<String>, Unit> callBack);

        /** Answers the feed fragment of a channel and a runnable that refreshes it. */
        void loadNewsFragment(Context context, String contentPosId, String channel, boolean needRefresh, int progressBarStyle,
                              Function2<Fragment, Runnable, Unit> callBack);

        /** {@link #requestTabs} under its older name and request. */
        default void loadNewsChannels(Context context, BaseRequest request, Function1<List<String>, Unit> callBack) {
            ProviderRequest providerRequest = new ProviderRequest();
            providerRequest.key = request.type;
            providerRequest.value = request.value;
            requestTabs(context, providerRequest, callBack);
        }

        /** {@link #loadNewsFragment} under its older name. */
        default void loadDpFragment(Context context, String channel, FragmentParams params, Function1<Fragment, Unit> callBack) {
            loadNewsFragment(context, params.scene, channel, true, 1, (fragment, refresh) -> callBack.invoke(fragment));
        }

        /**
         * Older callers set refreshing and progress style on the fragment once it is made; the feed widget takes
         * them when it is built ({@link #loadNewsFragment}), so a built fragment has nothing left to set.
         */
        default void configDpFragment(Fragment fragment, boolean needRefresh, int progressBarStyle) {
        }
    }

    /** The Pangle draw (full-screen video) widget. */
    interface DrawWidgetService {
        void loadDrawWidget(Context context, boolean enableRefresh, int progressBarStyle, QuizDrawWidgetHandler handler,
                            Function2<Fragment, QuizDrawWidgetHandler.Controller, Unit> callBack);
    }
}
