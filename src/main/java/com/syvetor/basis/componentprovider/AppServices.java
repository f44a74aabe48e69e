/*
 * Holds the concrete services the hub hands out for start-up work: analytics auto-tracking, a
 * start report, the ad module's task manager, a network watcher and an event forwarder. Each is
 * created once by ComponentProvider.ComponentHub. The two start() services guard themselves so
 * repeated calls do nothing, while the init methods have no such guard. BackgroundService keeps
 * the hub so that, when a default network becomes available, it can refresh the configuration and
 * sync the user through the hub's shared services.
 */
package com.syvetor.basis.componentprovider;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.syvetor.basis.net.NetUtils;
import com.syvetor.basis.utils.ApkInstaller;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The implementations of {@link IAppServices}.
 */
final class AppServices {

    /**
     * Private because the class only holds the nested services.
     */
    private AppServices() {
    }

    static final class AnalyticsService implements IAppServices.IAnalyticsService {
        @Override
        public void init(Application application) {
            // Only these four event kinds are auto-tracked; any kind not added here is left off.
            List<SensorsDataAPI.AutoTrackEventType> types = new ArrayList<>();
            types.add(SensorsDataAPI.AutoTrackEventType.APP_START);
            types.add(SensorsDataAPI.AutoTrackEventType.APP_END);
            types.add(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN);
            types.add(SensorsDataAPI.AutoTrackEventType.APP_CLICK);
            SensorsDataAPI.sharedInstance().enableAutoTrack(types);
        }
    }

    static final class ReportService implements IAppServices.IReportService {
        @Override
        public void init(Application application) {
            JSONObject body = new JSONObject();
            try {
                // If building the body throws, the failure is swallowed and the request is still
                // sent, but without the device id.
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetUtils.getDeviceId(application));
            } catch (Exception ignored) {
            }
            String url = StringDecoder.decode(new byte[]{}, new byte[]{});
            // The request goes to a new Volley queue and neither reply changes any state, so each
            // call to init sends one more report.
            Volley.newRequestQueue(application).add(new JsonObjectRequest(com.android.volley.Request.Method.POST, url, body,
                    response -> {
                        // the server has the start
                    }, error -> {
                        // reported again at the next start
                    }));
        }
    }

    /** Starts the background task manager of the ad SDK module, which is built separately and looked up by name. */
    static final class TaskService implements IAppServices.ITaskService {
        /**
         * Guarded by this service's monitor, because start is synchronized.
         */
        private boolean started;

        @Override
        public synchronized void start() {
            if (started) {
                return;
            }
            // started is set only after this call returns, so if the task manager throws, a later
            // start tries again.
            new com.ixtavio.mobad.service.tasks.TaskManager().start(ApkInstaller.getContext(), true, 3);
            started = true;
        }
    }

    static final class BackgroundService implements IAppServices.IBackgroundService {
        private final ComponentProvider.ComponentHub hub;
        private boolean started;

        BackgroundService(ComponentProvider.ComponentHub hub) {
            this.hub = hub;
        }

        @Override
        public synchronized void start() {
            if (started) {
                return;
            }
            // Set before the lookup, so when no ConnectivityManager is found the service still
            // counts as started and later calls will not retry.
            started = true;
            ConnectivityManager manager = (ConnectivityManager) ApkInstaller.getContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager == null) {
                return;
            }
            // The platform calls onAvailable for the current default network right after
            // registration as well as for later ones, so a refresh and a sync also happen at start
            // when the device is online.
            manager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    hub.getConfigService().refresh();
                    hub.getUserService().sync();
                }
            });
        }
    }

    static final class StatisticsComponent implements IAppServices.IStatisticsComponent {
        @Override
        public void trackEvent(String event, JSONObject properties) {
            // Events go straight to the analytics SDK's shared instance, with the properties as
            // given.
            SensorsDataAPI.sharedInstance().track(event, properties);
        }
    }
}
