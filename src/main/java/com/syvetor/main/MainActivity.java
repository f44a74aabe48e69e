/*
 * Builds the screen in code, with a full-size fragment container and the splash view stacked on
 * top, then fetches the main business service from the component hub and forwards window setup,
 * intent extras, saved state, stop and destroy to it. A fragment lifecycle callback waits for the
 * drama main fragment's view. At that point it posts a sticky MainTabEvent, which hides the
 * splash, and has the service schedule its own sticky event. onNewIntent repeats the extras
 * reading and the scheduling.
 */
package com.syvetor.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.main.IMainBusinessService;
import com.syvetor.drama.R;
import com.syvetor.drama.main.DramaMainFragment;
import com.syvetor.main.view.SplashScreen;

import org.greenrobot.eventbus.EventBus;

import unnamed.MainTabEvent;

/**
 * The main screen: hosts the drama main screen ({@link DramaMainFragment}) in {@code R.id.fra_container} under a
 * {@link SplashScreen}, and drives the drama module's hooks ({@link IMainBusinessService}). The module's own way to
 * hand the page out ({@link IMainBusinessService#openFragment}) navigates by a hidden ARouter path, so the page is
 * created here.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Set in onCreate before any other override runs; the later lifecycle methods call it without
     * a null check.
     */
    private IMainBusinessService mainBusiness;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.fra_container);
        root.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Added second, so the splash draws above the container and takes the touches until it
        // hides itself.
        root.addView(new SplashScreen(this), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);

        mainBusiness = ComponentProvider.ComponentHub.getInstance().getMainBusiness();
        mainBusiness.setupWindow(this);
        mainBusiness.readIntentExtra(this, getIntent());
        // Registered before the fragment is added so its first view creation is seen; false limits
        // it to fragments of this manager, not their child fragments.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v,
                                              Bundle savedInstanceState) {
                if (f instanceof DramaMainFragment) {
                    // Sticky, so a subscriber that registers after the post still receives it.
                    EventBus.getDefault().postSticky(new MainTabEvent());
                    mainBusiness.scheduleStickyEvent(MainActivity.this);
                }
            }
        }, false);
        // After recreation the manager restores the old fragment, so adding one again would put a
        // second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fra_container, new DramaMainFragment()).commit();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent calls then return this intent rather than the one that first started the
        // activity.
        setIntent(intent);
        mainBusiness.readIntentExtra(this, intent);
        mainBusiness.scheduleStickyEvent(this);
    }

    @Override
    public void onBackPressed() {
        Fragment top = getSupportFragmentManager().findFragmentById(R.id.fra_container);
        // The default Back handling runs unless the top fragment is a LayoutBaseFragment that
        // reports it handled the press.
        if (top instanceof LayoutBaseFragment && ((LayoutBaseFragment) top).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mainBusiness.onSaveState(this, outState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mainBusiness.onActivityStopped(this);
    }

    @Override
    protected void onDestroy() {
        mainBusiness.onActivityDestroy(this);
        super.onDestroy();
    }
}
