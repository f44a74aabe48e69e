/*
 * Shows a title-less activity that asks the user whether to send a crash report whose file path
 * arrives as an intent extra. Confirming gives that path and the application context to a
 * ReportTask from the CrashReporter singleton, starts the task and closes the activity. Cancelling
 * only closes it. On creation the activity also cancels notification 1008. Each button sends its
 * click to the analytics tracker after handling it.
 */
package com.syvetor.basis.crashreport;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.syvetor.basis.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class CrashReportDialog extends Activity {

    private static final String logTag = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    String crashReportPath = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This call must come before setContentView, because Android does not allow window
        // features to be requested once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_crash);
        crashReportPath = getIntent().getStringExtra(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        // finish() only schedules the close and onCreate keeps running, so with a null path the
        // buttons are still wired and the notification is still cancelled.
        if (crashReportPath == null) {
            finish();
        }

        Button sure = (Button) findViewById(R.id.sure_report);
        Button cancel = (Button)findViewById(R.id.cancel_report);

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                reportCrash();
                SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                close();
                SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
            }
        });
        cancelNotification();
    }


	protected void cancelNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(StringDecoder.decode(new byte[]{},
				new byte[]{}));
        manager.cancel(1008);
	}

	private void reportCrash() {
        try {
            CrashReporter crashReporter = CrashReporter.getInstance();
            // ReportTask is an inner class, so it is created with the singleton as its enclosing
            // instance.
            CrashReporter.ReportTask reportTask = crashReporter.new ReportTask();
            reportTask.setCrashReportPath(crashReportPath);
            reportTask.setContext(getApplicationContext());
            reportTask.start();
        } catch (Exception e) {
            // A failure while building or starting the task is only logged, and the activity still
            // finishes below.
            CrashLogger.e(logTag, "", e);
        }
        finish();
    }

	private void close() {
		finish();
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        crashReportPath = null;
    }

   @Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		PushAutoTrackHelper.onNewIntent(this, intent);
	}

}
