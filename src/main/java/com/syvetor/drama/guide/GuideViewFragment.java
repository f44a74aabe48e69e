/*
 * Hosts a guide overlay in a fragment and reports the user's choice through a Boolean callback
 * given at creation. newInstance stores the callback, and onViewCreated finds the guide view and
 * wires its click listener. The first onStart passes the holder from setDramaHolderBUIDone to the
 * view and shows it. A guide click or a back press sends a result and then removes the fragment
 * from its parent manager at once.
 */
package com.syvetor.drama.guide;

import android.os.Bundle;
import android.view.View;

import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.drama.R;
import com.syvetor.vipgift.StringDecoder;

import unnamed.ResultCallback2;
import unnamed.RedPocketMaskEvent;

public class GuideViewFragment extends LayoutBaseFragment {
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private GuideView guideView;
    private ResultCallback2<Boolean> clickLookMoreRunnable;
    private RedPocketMaskEvent mDramaHolderBUIDone;

    /**
     * The callback is kept only on this instance's field, not in the arguments Bundle, and may be
     * null.
     */
    public static GuideViewFragment newInstance(ResultCallback2<Boolean> callback) {
        GuideViewFragment fragment = new GuideViewFragment();
        fragment.clickLookMoreRunnable = callback;
        return fragment;
    }

    @Override
    protected int layoutResID() {
        return R.layout.gz_drama_layout_guide_container;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        guideView = view.findViewById(R.id.guide_view);

        // The clicked value goes to the callback unchanged, and the fragment removes itself even
        // when no callback is set.
        guideView.setOnGuideClickListener(needShow -> {
            if (clickLookMoreRunnable != null) {
                clickLookMoreRunnable.onResult(needShow);
            }
            removeMySelf();
        });
    }

    private void removeMySelf() {
        // commitNowAllowingStateLoss runs the removal at once and still runs after the host has
        // saved its state.
        getParentFragmentManager().beginTransaction().remove(this).commitNowAllowingStateLoss();
    }

    /**
     * onStart runs again each time the fragment returns to the foreground, so this flag limits
     * showGuideView to the first start.
     */
    private boolean isShowing;
    @Override
    public void onStart() {
        super.onStart();
        if (!isShowing) {
            isShowing = true;
            showGuideView();
        }
    }

    /**
     * Only the first non-null holder is kept. It reaches the view only if it is set before the
     * first onStart, because showGuideView reads it then.
     */
    public void setDramaHolderBUIDone(RedPocketMaskEvent done) {
        if (mDramaHolderBUIDone == null) {
            mDramaHolderBUIDone = done;
        }
    }

    private void showGuideView() {
        guideView.setTargetHolder(mDramaHolderBUIDone);
        guideView.show();
    }

    @Override
    public boolean onBackPressed() {
        if (clickLookMoreRunnable != null) {
            clickLookMoreRunnable.onResult(true);
        }
        removeMySelf();
        return true;
    }
}
