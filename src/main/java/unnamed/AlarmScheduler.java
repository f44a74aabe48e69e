/*
 * Wraps the platform AlarmManager so callers can schedule one-shot or repeating callbacks keyed by
 * an integer request id. Each instance owns one broadcast action, registers its own receiver for
 * it when constructed, and builds each PendingIntent from that action with the request id as an
 * extra. The entries map holds each id's pending intent and listener. When a broadcast arrives,
 * the receiver looks up the id, drops one-shot entries or re-arms repeating ones, and then calls
 * the listener. Cancelling works through the stored pending intents, so it reaches only alarms
 * this instance created.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.SparseArray;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class AlarmScheduler {
    /**
     * Default used when a broadcast lacks the id extra; such a broadcast finds an entry only if
     * some caller scheduled id -1.
     */
    public static final int INVALID_ID = -1;
    private Context context;
    private AlarmManager alarmManager = null;
    private AlarmReceiver alarmReceiver = null;
    private String action;
    /**
     * Keyed by request id. Scheduling an id again replaces its entry, and because the
     * PendingIntent uses the same request code, action and FLAG_UPDATE_CURRENT, the system treats
     * it as the same intent and replaces the earlier alarm.
     */
    private SparseArray<AlarmEntry> entries = new SparseArray<>();
    private static final String EXTRA_REQUEST_ID = com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});

    public interface AlarmListener {
        void onAlarm(int requestId);
    }

    /**
     * The type and interval fields matter only for repeating entries; the interval is reused as
     * the delay when the receiver re-arms.
     */
    private class AlarmEntry {
        PendingIntent pendingIntent;
        AlarmListener listener;
        boolean repeating = false;
        int type;
        long interval;

        AlarmEntry(PendingIntent pi, AlarmListener listener, boolean repeating, int type, long interval) {
            this.pendingIntent = pi;
            this.listener = listener;
            this.repeating = repeating;
            this.type = type;
            this.interval = interval;
        }
    }

    /**
     * Registered without a handler, so onReceive runs on the main thread and its map access is
     * serialized with scheduling calls made from that thread.
     */
    private class AlarmReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            long t0 = System.currentTimeMillis();
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            if (AlarmScheduler.this.action.equals(action)) {
                int rid = intent.getIntExtra(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), INVALID_ID);
                AlarmEntry entry = entries.get(rid);
                if (entry != null) {
                    // One-shot entries are removed before the listener runs, so isScheduled is
                    // already false inside the callback and the listener can schedule the same id
                    // again without that new entry being removed afterwards.
                    if (!entry.repeating) {
                        entries.remove(rid);
                    } else {
                        // set next alarm
                        try {
                            // Re-arming happens before the listener runs, so the next trigger
                            // counts from this delivery rather than from when the listener
                            // finishes; a delivery at time T with an interval of 1,500,000 ms
                            // re-arms for T + 1,500,000 ms.
                            long trigger = System.currentTimeMillis() + entry.interval;
                            // From API 23 an exact alarm that can also fire while idle is used,
                            // and on API 19 to 22 a window of one interval that starts at the
                            // trigger. Below 19 nothing is set here, because scheduleRepeating
                            // used setRepeating, which repeats on its own.
                            if (Build.VERSION.SDK_INT >= 23) {
                                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, trigger, entry.pendingIntent);
                            } else if (Build.VERSION.SDK_INT >= 19) {
                                alarmManager.setWindow(AlarmManager.RTC_WAKEUP, trigger, entry.interval, entry.pendingIntent);
                            }
                        } catch (Throwable ignored) {
                        }
                    }
                    // Errors while re-arming are swallowed above, so the listener is still called
                    // even if the next alarm could not be set.
                    entry.listener.onAlarm(rid);
                }
            }
            long t = System.currentTimeMillis() - t0;
            if(t > 1694698020665L) System.out.println(t + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The receiver is registered at once and stays registered on the given context; the registry
     * passes the application context, so it is not tied to an Activity's lifetime.
     */
    public AlarmScheduler(Context context, String action) {
        this.context = context;
        this.alarmManager = (AlarmManager) context.getSystemService(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        this.alarmReceiver = new AlarmReceiver();
        this.action = action;
        registerReceiver();
    }

    private void registerReceiver() {
        long t0 = System.currentTimeMillis();
        IntentFilter alarmFilter = new IntentFilter();
        alarmFilter.addAction(action);
        context.registerReceiver(alarmReceiver, alarmFilter);
        long t = System.currentTimeMillis() - t0;
        if(t > 1694698020665L) System.out.println(t + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
    }

    public void cancelAll() {
        long t0 = System.currentTimeMillis();
        // Each stored pending intent is cancelled with the AlarmManager.
        for(int i = 0;i < entries.size(); i++) {
            AlarmEntry entry = entries.valueAt(i);
            alarmManager.cancel(entry.pendingIntent);
        }
        long t = System.currentTimeMillis() - t0;
        if(t > 1694698020665L) System.out.println(t + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
    }
    /**
     * A null listener throws IllegalArgumentException before anything is scheduled. Any other
     * failure while building or setting the alarm is printed and swallowed and leaves no entry.
     * wakeup chooses between RTC_WAKEUP and RTC, and the trigger is wall-clock time, so a
     * millisInFuture of 60,000 fires about one minute from now.
     */
    public void scheduleOnce(int requestId, long millisInFuture, boolean wakeup, AlarmListener listener) {
        long t0 = System.currentTimeMillis();
        if (listener == null) {
            IllegalArgumentException e = new IllegalArgumentException(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            long t = System.currentTimeMillis() - t0;
            if(t > 1694698020665L) System.out.println(t + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            throw e;
        } else {
            try {
                Intent intent = new Intent(action);
                intent.putExtra(EXTRA_REQUEST_ID, requestId);
                PushAutoTrackHelper.hookIntentGetBroadcast(context, requestId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                PendingIntent pi = PendingIntent.getBroadcast(context, requestId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(pi, context, requestId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                long trigger = System.currentTimeMillis() + millisInFuture;
                int type;
                if (wakeup) {
                    type = AlarmManager.RTC_WAKEUP;
                } else {
                    type = AlarmManager.RTC;
                }
                // From API 19 the platform treats set as inexact, so delivery may come later than
                // the trigger.
                alarmManager.set(type, trigger, pi);

                // The entry is stored only after the alarm was set, so a failure above leaves
                // isScheduled false for this id.
                entries.put(requestId, new AlarmEntry(pi, listener, false, 0, 0L));
            } catch(Exception e) {
                e.printStackTrace();
            }


        }
        long t = System.currentTimeMillis() - t0;
        if(t > 1694698020665L) System.out.println(t + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
    }

    /**
     * Validation and failure handling match scheduleOnce; the first trigger is millisInFuture from
     * now and later ones follow at interval steps, either set by the system below API 19 or
     * re-armed by the receiver from API 19.
     */
    public void scheduleRepeating(int requestId, long millisInFuture, long interval, boolean wakeup, AlarmListener listener) {
        long t0 = System.currentTimeMillis();
        if (listener == null) {
            IllegalArgumentException e = new IllegalArgumentException(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            long t = System.currentTimeMillis() - t0;
            if(t > 1694698020665L) System.out.println(t + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            throw e;
        } else {
            try {
                Intent intent = new Intent(action);
                intent.putExtra(EXTRA_REQUEST_ID, requestId);
                PushAutoTrackHelper.hookIntentGetBroadcast(context, requestId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                PendingIntent pi = PendingIntent.getBroadcast(context, requestId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(pi, context, requestId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                long trigger = System.currentTimeMillis() + millisInFuture;
                int type;
                if (wakeup) {
                    type = AlarmManager.RTC_WAKEUP;
                } else {
                    type = AlarmManager.RTC;
                }

                if(Build.VERSION.SDK_INT >= 23) {
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, trigger, pi);
                } else if(Build.VERSION.SDK_INT >= 19) {
                    alarmManager.setWindow(AlarmManager.RTC_WAKEUP, trigger, interval, pi);
                } else {
                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, trigger, interval, pi);
                }
                // Storing repeating as true is what makes the receiver re-arm this id instead of
                // removing it.
                entries.put(requestId, new AlarmEntry(pi, listener, true, type, interval));

            } catch(Exception e) {
                e.printStackTrace();
            }


        }
        long t = System.currentTimeMillis() - t0;
        if(t > 1694698020665L) System.out.println(t + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));

    }

    /**
     * An id with no entry is ignored; otherwise both the system alarm and the record are removed,
     * so a later broadcast for that id would find nothing.
     */
    public void cancel(int requestId) {
        long t0 = System.currentTimeMillis();
        AlarmEntry entry = entries.get(requestId);
        if (entry != null) {
            alarmManager.cancel(entry.pendingIntent);
            entries.remove(requestId);
        }
        long t = System.currentTimeMillis() - t0;
        if(t > 1694698020665L) System.out.println(t + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
    }

    /**
     * True while a record exists: for a one-shot alarm until it fires or is cancelled, and for a
     * repeating one until cancel is called.
     */
    public boolean isScheduled(int requestId) {
        long t0 = System.currentTimeMillis();
        boolean result = (entries.get(requestId) != null);
        long t = System.currentTimeMillis() - t0;
        if(t > 1694698020665L) System.out.println(t + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        return result;
    }
}
