package com.syvetor.basis.base.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Base of the app's fragments: takes its {@code @Autowired} arguments when created, and knows whether it is added
 * and showing to the user.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
    }

    /** Whether the fragment is added, not hidden and resumed. */
    public boolean isShowing() {
        return isAdded() && !isHidden() && isResumed();
    }

    /** The activity hosting this fragment; null while detached. */
    public FragmentActivity getHostActivity() {
        return getActivity();
    }
}
