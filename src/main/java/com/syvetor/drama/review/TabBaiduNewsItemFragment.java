/*
 * Hosts one news channel page. It reads its channel, refresh flag and content position values from
 * its arguments, asks the news provider for a content fragment, and embeds that fragment in its
 * own layout. The provider's callback also supplies a runnable. Later calls to refreshData run
 * that runnable instead of loading a new fragment, as long as the embedded fragment is still
 * added.
 */
package com.syvetor.drama.review;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.drama.R;
import com.syvetor.vipgift.StringDecoder;

public class TabBaiduNewsItemFragment extends LayoutBaseFragment {

    /**
     * Argument keys shared by newInstance when writing and by onViewCreated when reading, so both
     * sides use the same constants.
     */
    private static final String CHANNEL = StringDecoder.decode(new byte[]{}, new byte[]{}),
            NEED_REFRESH = StringDecoder.decode(new byte[]{}, new byte[]{}),
            CONTENT_POS_NAME = StringDecoder.decode(new byte[]{}, new byte[]{}),
            CONTENT_POS_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    private String channel, contentPosName, contentPosId;
    private boolean needRefresh;
    private Fragment dpFragment;
    private Runnable refreshFragmentRunnable;

    public static TabBaiduNewsItemFragment newInstance(String channel, boolean needRefresh, String contentPosName, String contentPosId) {
        Bundle args = new Bundle();
        args.putString(CHANNEL, channel);
        args.putBoolean(NEED_REFRESH, needRefresh);
        args.putString(CONTENT_POS_NAME, contentPosName);
        args.putString(CONTENT_POS_ID, contentPosId);
        TabBaiduNewsItemFragment fragment = new TabBaiduNewsItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int layoutResID() {
        return R.layout.video_tabs_news_view_item_fragment_layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments the fields stay null, so no load is requested.
        if (getArguments() == null) {
            return;
        }
        channel = getArguments().getString(CHANNEL);
        needRefresh = getArguments().getBoolean(NEED_REFRESH);
        contentPosName = getArguments().getString(CONTENT_POS_NAME);
        contentPosId = getArguments().getString(CONTENT_POS_ID);
        refreshData();
    }

    @Override
    public void setInitialSavedState(SavedState state) {

    }

    public void refreshData() {
        // Once a fragment is attached and the provider has supplied its runnable, refreshing
        // reuses it. Until the callback has run, a call here starts a new load.
        if (dpFragment != null && dpFragment.isAdded() && refreshFragmentRunnable != null) {
            refreshFragmentRunnable.run();
            return;
        }
        // An empty or missing channel skips loading and leaves the content container empty.
        if (!TextUtils.isEmpty(channel)) {
            ComponentProvider.ComponentHub.getInstance().getNewsProvider().loadNewsFragment(getContext(), contentPosId, channel, needRefresh, 2, (fragment, runnable) -> {
                showDpFragment(fragment);
                // Stored after the fragment is shown, so the reuse path in refreshData finds the
                // fragment and the runnable together.
                refreshFragmentRunnable = runnable;
                return null;
            });
        }
    }


    private void showDpFragment(Fragment dpFragment) {
        // The reference is kept even when this fragment is not added, so refreshData can later
        // check isAdded on it.
        this.dpFragment = dpFragment;
        if (isAdded()) {
            try {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), this + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // commitNowAllowingStateLoss applies the replace synchronously and does not throw
                // when the host state has already been saved.
                getChildFragmentManager().beginTransaction().replace(R.id.id_dp_content, dpFragment).commitNowAllowingStateLoss();
            } catch (Exception e) {
            }
        } else {
            if (getView() != null) {
            }
        }
    }
}
