package com.syvetor.basis.componentprovider;

import android.app.Application;

import org.json.JSONObject;

/**
 * The small services the app starts at launch.
 */
public interface IAppServices {

    /** Analytics of app use (start, end, screens, clicks). */
    interface IAnalyticsService {
        void init(Application application);
    }

    /** Reports the app's start (activation) to the server. */
    interface IReportService {
        void init(Application application);
    }

    /** The background task manager. */
    interface ITaskService {
        void start();
    }

    /** Work kept going while the app runs: configuration and user state are refreshed when the network returns. */
    interface IBackgroundService {
        void start();
    }

    /** Third-party statistics events passed on to the app's analytics. */
    interface IStatisticsComponent {
        void trackEvent(String event, JSONObject properties);
    }
}
