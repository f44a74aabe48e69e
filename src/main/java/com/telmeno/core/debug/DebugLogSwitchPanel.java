/*
 * Keeps the set of enabled log categories as a string set of LogConfigE names in SharedPreferences
 * through SPUtils, and shows a debug panel with one switch per category. getEnabledLogConfigs is
 * the static read path: it seeds a default set on first use and turns stored names back into enum
 * constants. Each switch shows the live state from LogSwitchManager; toggling it first rewrites
 * the stored set and then re-applies getEnabledLogConfigs to LogSwitchManager, in that order.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.log.LogConfigE;
import com.telmeno.core.base.log.LogSwitchManager;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemSwitchFac;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DebugLogSwitchPanel {
    /**
     * Preference file and key under which the set of enabled names is stored.
     */
    private static final String prefsName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String enabledLogsKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public DebugLogSwitchPanel(Activity context) {

    }

    /**
     * Returns the enabled categories in the stored set's iteration order, which is unspecified, so
     * callers should not rely on any ordering.
     */
    public static LogConfigE[] getEnabledLogConfigs(){
        long startTime = System.currentTimeMillis();
        String prefName = prefsName;
        Set<String> ss = SPUtils.getInstance(prefName).getStringSet(enabledLogsKey,null);
        // Only a missing entry triggers seeding; a stored empty set, left after every switch was
        // turned off, stays empty and yields an empty array.
        if(ss == null){
             ss = new HashSet<>();
             ss.add(LogConfigE.USER_TAG.name());
             ss.add(LogConfigE.AD_LOAD.name());
             ss.add(LogConfigE.AD_SOURCE.name());
            // Written with the commit flag set, so the defaults are saved synchronously before the
            // names are converted.
            SPUtils.getInstance(prefName).put(enabledLogsKey, ss, true);
        }
        List<LogConfigE> result = new ArrayList<>();
        for(String s:ss){
            LogConfigE e = null;
            // A name that matches no constant, such as one that was renamed, throws
            // IllegalArgumentException and is dropped here, while the stored set keeps it.
            try{
                e = LogConfigE.valueOf(s);
            }catch (IllegalArgumentException exception){

            }
            if(e != null){
                result.add(e);
            }
        }
        LogConfigE[] es = result.toArray(new LogConfigE[0]);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1694698020642L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return es;
    }

    /**
     * Builds a switch bound to one category; e is captured by all four callbacks.
     */
    private DebugModelItem createLogSwitchItem(LogConfigE e){
        long startTime = System.currentTimeMillis();
        DebugModelItem debugModelItem =  new DebugModelItemSwitchFac()
                .create(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
                    @Override
                    public boolean canClick() {
                        long startTime = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if(elapsed > 1694698020642L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return true;
                    }

                    @Override
                    public boolean defaultValue() {
                        long startTime = System.currentTimeMillis();
                        // The starting position comes from LogSwitchManager's live state via
                        // e.getValue(), not from the stored names, so it shows whatever configs
                        // were last applied.
                        boolean en = !LogSwitchManager.getInstance().isDisabled(e.getValue());
                        long elapsed = System.currentTimeMillis() - startTime;
                        if(elapsed > 1694698020642L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return en;
                    }

                    @Override
                    public void onChangeValue(Context context, boolean isOn) {
                        long startTime = System.currentTimeMillis();
                        // Reads the stored set by decoded file and key names; when none is stored
                        // the toggle starts from an empty set, so switching one category on then
                        // stores only that name.
                        Set<String> ss = SPUtils.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{})).getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}),null);
                        if(ss == null){
                            ss = new HashSet<>();
                        }
                        // Copied before editing because a set returned by SharedPreferences must
                        // not be modified in place. Example: stored {USER_TAG, AD_LOAD} with
                        // AD_LOAD switched off becomes {USER_TAG}; adding a name already present
                        // changes nothing.
                        ss = new HashSet<>(ss);
                        if(isOn) {
                            ss.add(e.name());
                        }else{
                            ss.remove(e.name());
                        }
                        // Committed synchronously, so the re-read on the next line sees the new
                        // set when both use the same store.
                        SPUtils.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{})).put(StringDecoder.decode(new byte[]{}, new byte[]{}), ss, true);
                        // The live switches are rebuilt from the re-read list, so any name dropped
                        // by valueOf also stays off in LogSwitchManager.
                        LogSwitchManager.getInstance().applyConfigs(DebugLogSwitchPanel.getEnabledLogConfigs());
                        long elapsed = System.currentTimeMillis() - startTime;
                        if(elapsed > 1694698020642L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public String showTitle() {
                        long startTime = System.currentTimeMillis();
                        // The title puts the constant name on the first line and its description
                        // on the second.
                        String s = e.name() + "\n" + e.getDesc();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if(elapsed > 1694698020642L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return s;
                    }
                });
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1694698020642L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return debugModelItem;
    }

    void showPanel(){
        long startTime = System.currentTimeMillis();
        // The panel lists sixteen categories in this fixed order; a LogConfigE constant not listed
        // here gets no switch, though getEnabledLogConfigs still applies it if its name is in the
        // stored set.
        DebugToolsLauncher.getInstance(Utils.getApp())
                .addDebugModel(DebugModel.newDebugModel(Utils.getApp(),
                        StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .appendItem(createLogSwitchItem(LogConfigE.USER_TAG))
                        .appendItem(createLogSwitchItem(LogConfigE.AD_LOAD))
                        .appendItem(createLogSwitchItem(LogConfigE.AUTO_AD_LOAD))
                        .appendItem(createLogSwitchItem(LogConfigE.HIGH_ECPM))
                        .appendItem(createLogSwitchItem(LogConfigE.AD_SOURCE))
                        .appendItem(createLogSwitchItem(LogConfigE.NET_REQUEST))
                        .appendItem(createLogSwitchItem(LogConfigE.AD_STATIST_LOG))
                        .appendItem(createLogSwitchItem(LogConfigE.AD_STAT_UPLOAD_TAG))
                        .appendItem(createLogSwitchItem(LogConfigE.RECORD_AD_SHOW_COUNT))
                        .appendItem(createLogSwitchItem(LogConfigE.INNER_SENSORS_DATA))
                        .appendItem(createLogSwitchItem(LogConfigE.WIND_CONTROL))
                        .appendItem(createLogSwitchItem(LogConfigE.PUSH))
                        .appendItem(createLogSwitchItem(LogConfigE.BEHAVIOR))
                        .appendItem(createLogSwitchItem(LogConfigE.AD_LOADER_INTERCEPT))
                        .appendItem(createLogSwitchItem(LogConfigE.AD_CACHE_NOTIFY))
                        .appendItem(createLogSwitchItem(LogConfigE.AD_CACHE_POOL))
                )
                .show();
        long elapsed = System.currentTimeMillis() - startTime;
        // As in the other methods, the elapsed time is printed only past the fixed threshold and
        // does not affect the panel.
        if(elapsed > 1694698020642L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
