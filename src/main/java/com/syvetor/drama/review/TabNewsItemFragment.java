/*
 * Hosts a child fragment that the Dp service of ComponentProvider loads asynchronously for one
 * channel. newInstance stores the channel and a refresh flag in the arguments. onViewCreated reads
 * them back and starts the load. The load callback configures the returned fragment and swaps it
 * into the id_dp_content container, but only if this fragment is still added at that point.
 */
package com.syvetor.drama.review;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.componentprovider.core.ComponentProvider;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.drama.R;
import com.syvetor.vipgift.StringDecoder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import unnamed.FragmentParams;

public class TabNewsItemFragment extends LayoutBaseFragment {

    /**
     * Argument keys written by newInstance and read by onViewCreated. The bundle lookups only
     * match because both sides use these same constants.
     */
    private final static String CHANNEL = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final static String NEED_REFRESH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private boolean hasDoneReplaceDpRefresh;
    private int retryCount;

    /**
     * Copied from the arguments in onViewCreated and later passed to configDpFragment, so
     * showDpFragment relies on onViewCreated having run first.
     */
    private boolean needRefresh;

    /**
     * Creates the fragment through its arguments bundle rather than constructor fields, because
     * the fragment manager restores arguments when it recreates the fragment.
     */
    public static TabNewsItemFragment newInstance(String channel, boolean needRefresh) {
        Bundle bundle = new Bundle();
        bundle.putString(CHANNEL,channel);
        bundle.putBoolean(NEED_REFRESH,needRefresh);
        TabNewsItemFragment fragment = new TabNewsItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * This empty override ignores any saved state handed in before the fragment is added, so that
     * state is never applied.
     */
    @Override
    public void setInitialSavedState(SavedState state) {
    }

    @Override
    protected int layoutResID() {
        return R.layout.video_tabs_news_view_item_fragment_layout;
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A fragment built without newInstance has no arguments, so nothing is loaded and the
        // container stays empty.
        if(this.getArguments() == null){
            return;
        }
        final String channel = this.getArguments().getString(CHANNEL);
        needRefresh = this.getArguments().getBoolean(NEED_REFRESH);
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}) , StringDecoder.decode(new byte[]{}, new byte[]{}) + (this.getView() == null));
        // The result comes back through a raw Function1, so invoke casts its argument to Fragment.
        // The callback can run after this fragment has left its host, which is why showDpFragment
        // checks isAdded.
        ComponentProvider.instance().getDpService().loadDpFragment(this.getContext(), channel, new FragmentParams("",""), new Function1() {
            @Override
            public Object invoke(Object o) {
                return onDpFragmentLoaded((Fragment) o);
            }

            public Unit onDpFragmentLoaded(Fragment fragment){
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), TabNewsItemFragment.this + channel + StringDecoder.decode(new byte[]{}, new byte[]{}));
                showDpFragment(fragment);
                return null;
            }
        });
    }


    private void showDpFragment(Fragment fragment) {
        // The child fragment manager can only be used while attached, so a detached fragment skips
        // the transaction. It returns silently if its view still exists, and logs first otherwise.
        if (!isAdded() ){
            if(getView() != null){
                //ignore
                return;
            }
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), this + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        try {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), this + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Configuration happens before the replace, so the child already has the refresh flag
            // when it is attached.
            ComponentProvider.instance().getDpService().configDpFragment(fragment,needRefresh,1);
            // The commit runs synchronously and does not throw if state was already saved. A later
            // load replaces whatever child is already in the container.
            getChildFragmentManager().beginTransaction().replace(R.id.id_dp_content, fragment).commitNowAllowingStateLoss();
            LogUtils.log(StringDecoder.decode(new byte[]{-42, -93, -125, -34, -81, -82}, new byte[]{51, 56, 57, 57, 51, 49, 54, 48, 48}), this + StringDecoder.decode(new byte[]{103, 89, 91, 119, 86, 70, 69, 121, 68, 86, 85, 127, 75, 82, 86, 91, 85, 94, 71, 24, 88, 93, 87, 17, 69, 88, 95, 68, 124, 73, 127, 65, 80, 81, 93, 85, 93, 76, 25, 93, 92, 95, 83, 30}, new byte[]{51, 56, 57, 57, 51, 49, 54, 48, 48}));
        } catch (Exception e) {
            // Any failure in configuring or committing is only logged, and the container keeps its
            // previous content.
            LogUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
    }
}
