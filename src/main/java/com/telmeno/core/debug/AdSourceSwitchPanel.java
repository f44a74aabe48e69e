/*
 * Builds a debug panel with one on/off switch per registered ad source and keeps each switch's
 * state in an MMKV store keyed by the source name. showPanel asks createDebugModel for the model,
 * which walks AdSourceRegistry's names, skips one reserved name, and gets a switch item for each
 * from createAdSourceItem. Each item reads its starting state through AdSourceSwitchStore and
 * writes back on every toggle, so the panel holds no state of its own between openings. Sources
 * that were never toggled read as enabled.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdSourceRegistry;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemSwitchFac;

import unnamed.MmkvProvider;

public class AdSourceSwitchPanel {


    public AdSourceSwitchPanel(Activity context) {

    }

    void showPanel(){
        // Elapsed time around the work is printed only when it passes the fixed threshold; what
        // the panel does never depends on it.
        long startTime = System.currentTimeMillis();
        DebugModel debugModel = createDebugModel();
        // The launcher singleton is fetched with the application context, and the model is added
        // before show() so the new panel is part of what the launcher displays.
        DebugToolsLauncher.getInstance(Utils.getApp()).addDebugModel(debugModel).show();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1694698020643L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // the model of one switch per ad source, also shown on the launcher's main panel (SourceSwitchDebugModelBuilder)
    DebugModel createDebugModel(){
        // The panel title comes from a decoded string; the model starts empty and is filled by the
        // loop below.
        DebugModel debugModel = DebugModel.newDebugModel(Utils.getApp(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        for(String key:AdSourceRegistry.getInstance().getAdSourceNames()){
            // One registry name, compared ignoring case, gets no switch; each other name gets one,
            // in the order getAdSourceNames returns them, and a name listed twice would give two
            // switches sharing one stored key.
            if(StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(key)){
                continue;
            }
            debugModel.appendItem(createAdSourceItem(key));
        }
        return debugModel;
    }

    /**
     * Wraps one source in a switch item; the anonymous callbacks capture adSource, so each item
     * reads and writes only its own key.
     */
    private DebugModelItem createAdSourceItem(String adSource){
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
                        // Always clickable, so every listed source can be toggled.
                        return true;
                    }

                    @Override
                    public boolean defaultValue() {
                        long startTime = System.currentTimeMillis();
                        // The starting position is read from the store on each call rather than
                        // fixed when the item is built.
                        boolean readSwitch = AdSourceSwitchStore.readSwitch(adSource);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if(elapsed > 1694698020642L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return readSwitch;
                    }

                    @Override
                    public void onChangeValue(Context context, boolean isOn) {
                        long startTime = System.currentTimeMillis();
                        // Persisted at once on each toggle; nothing else in this class reacts to
                        // the change.
                        AdSourceSwitchStore.writeSwitch(adSource, isOn);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if(elapsed > 1694698020642L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public String showTitle() {
                        long startTime = System.currentTimeMillis();
                        // The raw source name is the title, the same string used as the storage
                        // key.
                        String title = adSource;
                        long elapsed = System.currentTimeMillis() - startTime;
                        if(elapsed > 1694698020642L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return title;
                    }
                });
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1694698020643L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return debugModelItem;
    }

    private static final class AdSourceSwitchStore{
        /**
         * All switches share one MMKV instance, opened by this name on each read and write.
         */
        private static final String prefsName = StringDecoder.decode(new byte[]{}, new byte[]{});

        private static boolean readSwitch(String adSource){
            long startTime = System.currentTimeMillis();
            // Defaults to true, so a source with no stored entry, for example one newly added to
            // the registry, shows as on.
            boolean enabled = MmkvProvider.openMmkv(prefsName).getBoolean(adSource, true);
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1694698020642L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return enabled;
        }

        private static void writeSwitch(String adSource,boolean isOn){
            long startTime = System.currentTimeMillis();
            MmkvProvider.openMmkv(prefsName).putBoolean(adSource,isOn);
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1694698020642L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
