package com.syvetor.basis.componentprovider;

import android.app.Application;
import android.content.Context;

/**
 * The app's remote configuration: switches fetched from the server and kept between runs.
 */
public interface IConfigService {

    void init(Application application);

    void refresh();

    boolean isSwitchOn(String name);

    /** A text value of the configuration; empty when there is none. */
    String getString(String name);

    /** Whether the site's registration (case) number is shown under the home lists. */
    boolean isShowCaseNumber();

    /** Whether the configuration has been read. */
    boolean isReady();

    /** Runs the action once the configuration has been read (at once when it has). */
    void runWhenReady(Context context, Runnable action);
}
