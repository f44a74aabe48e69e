/*
 * View contract exposing its hosting Fragment and a way to start an activity.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.telmeno.core.contentsdk.base.BaseView;

public interface ContentView extends BaseView {
    Fragment getFragment();
    void startActivity();
}
