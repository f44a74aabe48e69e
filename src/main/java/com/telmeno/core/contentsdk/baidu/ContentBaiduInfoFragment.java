/*
 * Shows a scrolling list of content from a content SDK, with entries from XM_AD_POSITION put in
 * after every few content items. initData reads the content position id from the arguments and
 * starts the SDK through loadData. The SDK then calls onLoaded with a provider and channel list,
 * and the fragment binds the first channel so that pages arrive in onLoadedContent. Refresh and
 * load-more from the load view reuse the cached provider and channels to bind again. mInfoData is
 * the one list behind the adapter: each page is appended to it, a refresh clears it, and it
 * shrinks when a position entry is dismissed.
 */
package com.telmeno.core.contentsdk.baidu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.base.views.base.BaseFragment;
import com.telmeno.core.base.utils.toast.ToastUtils;
import com.telmeno.core.contentsdk.R;
import com.telmeno.core.contentsdk.base.LoadingAware;
import com.telmeno.core.contentsdk.base.LoadingStateListener;
import com.telmeno.core.contentsdk.base.info.InfoCallback;
import com.telmeno.core.contentsdk.base.info.InfoConfig;
import com.telmeno.core.contentsdk.base.info.InfoData;
import com.telmeno.core.contentsdk.base.info.InfoLoadCallback;
import com.telmeno.core.contentsdk.base.info.InfoProvider;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.content.ContentSdk;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.StringContentInfo;
import unnamed.ContentInfo;
import unnamed.TrackedContentInfo;
import unnamed.ViewVisibilityUtils;

public final class ContentBaiduInfoFragment extends BaseFragment implements LoadingAware,InfoLoadCallback, InfoCallback {

    private InfoProvider mLoader;
    private List<String> mChannels;
    private ContentBaiduInfoLoadView mLoadView;
    private ListView mRecyclerView;
    private String mContentId;
    /**
     * Counts the content items added since the last inserted position entry; it carries over
     * between pages and is reset only on refresh and after each insertion.
     */
    private int mCount = 0;
    private static final String[] XM_AD_POSITION = {};
    /**
     * Index of the next XM_AD_POSITION entry to insert; it is set to 0 once a ContentConfig is
     * read and wraps back by modulo when it reaches the array length.
     */
    private int mAdIdIndex;

    /**
     * Number of content items between two inserted position entries.
     */
    private static final int BAIDU_COUNT= 3;
    //广告和内容
    private List<ContentInfo> mInfoData;
    private ContentBaiduInfoAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.content_sdk_fragment_content_baidu;
    }

    @Override
    protected void initView() {
        mLoadView = (ContentBaiduInfoLoadView) findViewById(R.id.content_sdk_content_layout);
        mRecyclerView = mLoadView.getListView();
        // Stays hidden until the first content page arrives in onLoadedContent.
        ViewVisibilityUtils.hide(mLoadView);
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The config is read under the key returned by StringDecoder; without a ContentConfig,
            // mContentId stays null and loadData starts nothing.
            Serializable config = bundle.getSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (config instanceof ContentConfig) {
                mContentId = ((ContentConfig)config).contentPosId;
                mAdIdIndex = 0;
            }
        }
        mAdapter = new ContentBaiduInfoAdapter();
        mInfoData = new ArrayList<>();
        // Runs last because initSetup gives mAdapter to the list, and its listeners read
        // mInfoData.
        initSetup();
    }

    private LoadingStateListener mPluginViewState;

    private void initSetup() {
        loadData();

        mLoadView.setLoadListener(new ContentBaiduInfoLoadView.LoadListener() {
            @Override
            public void onRefresh2() {
                // Restarting the count makes the refreshed list place its first position entry
                // after BAIDU_COUNT items again, matching the cleared list.
                mCount = 0;
                // Binds the cached first channel again; until the SDK has called onLoaded the
                // channels are null and nothing is requested.
                onLoaded(mLoader, mChannels);
            }

            @Override
            public void onLoadMore() {
                onLoaded(mLoader, mChannels);
            }
        });

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Rows past the data list, such as footer rows, are only tracked.
                if (position >= mInfoData.size()) {
                    SensorsDataAutoTrackHelper.trackListView( parent,  view, position);
                    return;
                }
                ContentInfo temp = mInfoData.get(position);
                // Only content rows report a click; string position entries are only tracked.
                if (temp instanceof TrackedContentInfo) {
                    TrackedContentInfo item = (TrackedContentInfo) temp;
                    item.reportClick(view);
                }
                SensorsDataAutoTrackHelper.trackListView( parent,  view, position);

            }
        });
    }

    @Override
    public void setLoading(LoadingStateListener pluginViewState) {
        // May stay null, so every use checks it.
        mPluginViewState = pluginViewState;
    }

    private void loadData() {
        // Without a content position id the SDK is never opened, and the list stays hidden.
        if (TextUtils.isEmpty(mContentId)) {
            return;
        }
        // 创建InfoConfig
        InfoConfig config = InfoConfig.newBuilder(mContentId)
                .setCallback(this)
                .setHandler(this) // this page is also the config-loaded handler (onLoaded), which was never set
                .build();
        // 框架入口初始化
        ContentSdk.getInstance().openLegacy(requireActivity(), config);
    }
    /**
     * Keeps the provider and channels so that refresh and load-more can call this again, then asks
     * for content of the first channel with this fragment as receiver.
     */
    @Override
    public void onLoaded(InfoProvider loader, List<String> channels) {
        if (channels != mChannels) {
            mChannels = channels;
        }
        if (loader != mLoader) {
            mLoader = loader;
        }
        if (channels != null && !channels.isEmpty()) {
            mLoader.bindInfo(channels.get(0), this);
        }
    }

    @Override
    public void onLoadedError(String errorMsg) {
        if (mPluginViewState != null) {
            mPluginViewState.changeError(0);
        }
        mLoadView.showLoadResult();
    }

    @Override
    public void onLoadedContent(String channelID, final List<InfoData> contentList) {
        if (mPluginViewState != null) {
            mPluginViewState.changeLoading(4);
        }
        if (mAdapter != null) {
            ViewVisibilityUtils.show(mLoadView);

            // A refresh replaces the shown list; a load-more page is appended to it.
            if(mLoadView.isRefreshing()){
                mInfoData.clear();
            }

            //可以在这边做缓存下一页数据
            if (null != contentList && !contentList.isEmpty()) {
                for (int i = 0; i < contentList.size(); i++) {
                    TrackedContentInfo item = new TrackedContentInfo(contentList.get(i));
                    mInfoData.add(item);
                    // With mCount at 1 from the last page and five new items, the second item
                    // brings it to 3 and an entry follows it; the fifth item reaches 3 again and a
                    // second entry follows.
                    if (++mCount == BAIDU_COUNT) {
                        if (mAdIdIndex >= XM_AD_POSITION.length) {
                            mAdIdIndex = mAdIdIndex % XM_AD_POSITION.length;
                        }
                        mInfoData.add(new StringContentInfo(XM_AD_POSITION[mAdIdIndex++]));
                        mCount = 0;
                    }
                }

                // The listener removes only string position entries, and redraws only when the
                // entry was still in the list.
                mAdapter.setDismissListener(new ContentBaiduInfoItemXmView.ItemDismissListener() {
                    @Override
                    public void onItemDismissed(ContentInfo item) {
                        synchronized(this){
                            if (item instanceof StringContentInfo) {
                                if(mInfoData.remove(item)) {
                                    mAdapter.setData(mInfoData);
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                });
                mAdapter.setData(mInfoData);
                mAdapter.notifyDataSetChanged();
            }
        }

        // Called even for an empty page or a null adapter, so the load view always leaves its
        // loading state.
        mLoadView.finishLoading();
    }


    @Override
    public void onLoadedContentError(String errorMsg) {
        // A load-more error shows no toast; both cases end the load through showLoadResult.
        if (mLoadView.isRefreshing()) {
            ToastUtils.show(requireContext(), errorMsg);
        }

        mLoadView.showLoadResult();
    }

    @Override
    public void onDestroy() {
        // Only item views still attached to the list are released, which frees their banner ads
        // before the fragment goes away.
        if (mRecyclerView != null) {
            for(int i = 0; i < mRecyclerView.getChildCount(); i ++) {
                View view = mRecyclerView.getChildAt(i);
                if (view instanceof ContentBaiduInfoItemXmView) {
                    ((ContentBaiduInfoItemXmView) view).release();
                }
            }
        }

        super.onDestroy();
    }

}
