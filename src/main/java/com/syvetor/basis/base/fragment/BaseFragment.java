package com.syvetor.basis.base.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Base of the app's fragments: knows whether it is added and showing to the user.
 */
public abstract class BaseFragment extends Fragment {

    /** Whether the fragment is added, not hidden and resumed. */
    public boolean isShowing() {
        return isAdded() && !isHidden() && isResumed();
    }

    /** The activity hosting this fragment; null while detached. */
    public FragmentActivity getHostActivity() {
        return getActivity();
    }
}
