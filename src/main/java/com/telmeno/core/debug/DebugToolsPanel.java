/*
 * Builds a debug menu whose entries let a tester open a splash ad test screen, open a feed ad test
 * dialog, load and show a scene ad by the id typed in, and read info text from the last scene ad
 * worker. Each edit entry hands the confirmed text to its onChangeValue, which starts the matching
 * test and reports success as a boolean. The scene ad entry stores its AdWorker in the shared
 * adWorker field. Its listener then shows the ad and asks the info entry to refresh, and that
 * entry's defaultValue reads the same field. show2 gathers the four entries into one DebugModel
 * and passes it to DebugToolsLauncher, which displays it.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;

import com.syvetor.vipgift.StringDecoder;
import unnamed.AdListenerAdapter;
import unnamed.AppLog;

/**
 * Debug panel with entries for testing splash, feed and scene ads.
 */
class DebugToolsPanel {

    /**
     * Context for the toasts in the scene ad callbacks and for launching the feed dialog. The
     * splash entry uses the context its item passes in instead.
     */
    private Activity activity;

    /**
     * Only stores the activity. The entry fields below are built by their initializers before this
     * body runs. Their anonymous classes read activity and adWorker through this when callbacks
     * fire, not when the fields are created, so the values they see are the ones set later.
     */
    DebugToolsPanel(Activity activity) {
        this.activity = activity;

    }

    /**
     * Edit entry for the splash test. It supplies its title and prefilled text from decoded
     * strings, and confirming a value opens SplashTestActivity with that value.
     */
    private DebugModelItem splashTestItem = new DebugModelItemEditFac()
            .create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter() {
                // Gives the text prefilled in the edit field before the tester changes it.
                @Override
                public String defaultValue() {
                    long l = System.currentTimeMillis();
                    String temp = StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    );
                    long elapsed = System.currentTimeMillis() - l;
                    if (elapsed > 1694698020643L) {
                        System.out.println(elapsed + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ));
                    }
                    return temp;
                }

                // Gives the label this entry shows in the debug menu.
                @Override
                public String showTitle() {
                    long l = System.currentTimeMillis();
                    String temp = StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    );
                    long elapsed = System.currentTimeMillis() - l;
                    if (elapsed > 1694698020643L) {
                        System.out.println(elapsed + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ));
                    }
                    return temp;
                }

                // Returns true once the activity start call returns and false if it throws. The
                // exception is printed and swallowed, so a bad value leaves the panel running
                // instead of crashing it.
                @Override
                public boolean onChangeValue(Context context, String newValue) {
                    long l = System.currentTimeMillis();
                    try {
                        // Uses the context handed in by the item, not the stored activity.
                        SplashTestActivity.start(context, newValue);
                    } catch (Exception e) {
                        e.printStackTrace();
                        long elapsed = System.currentTimeMillis() - l;
                        if (elapsed > 1694698020643L) {
                            System.out.println(elapsed + StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}
                            ));
                        }
                        return false;
                    }
                    long elapsed = System.currentTimeMillis() - l;
                    if (elapsed > 1694698020643L) {
                        System.out.println(elapsed + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ));
                    }
                    return true;
                }
            });

    /**
     * Edit entry for scene ads. The confirmed text is used as the scene ad id for a new AdWorker,
     * and that worker is then loaded and shown.
     */
    private DebugModelItem adTestItem = new DebugModelItemEditFac()
            .create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter() {
                @Override
                public String defaultValue() {
                    long l = System.currentTimeMillis();
                    String temp = StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    );
                    long elapsed = System.currentTimeMillis() - l;
                    if (elapsed > 1694698020643L) {
                        System.out.println(elapsed + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ));
                    }
                    return temp;
                }

                @Override
                public String showTitle() {
                    long l = System.currentTimeMillis();
                    String temp = StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    );
                    long elapsed = System.currentTimeMillis() - l;
                    if (elapsed > 1694698020643L) {
                        System.out.println(elapsed + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ));
                    }
                    return temp;
                }

                // Returns true when building and starting the load did not throw. The ad result
                // arrives later through the listener, so true does not mean an ad was shown.
                @Override
                public boolean onChangeValue(Context context, String newValue) {
                    long l = System.currentTimeMillis();
                    try {
                        // Each confirm replaces the shared field with a fresh worker for the new
                        // id. The callbacks below read the field when they fire, so they act on
                        // whichever worker was assigned most recently. The info entry likewise
                        // reports on that worker.
                        adWorker = new AdWorker(Utils.getApp(), new SceneAdRequest(newValue), null, new AdListenerAdapter() {
                            @Override
                            public void onAdLoaded() {
                                long l = System.currentTimeMillis();
                                super.onAdLoaded();
                                // The ad is shown on whatever activity is on top when loading
                                // finishes. That may not be the panel's activity if the tester has
                                // moved on.
                                adWorker.showAd(ActivityUtils.getTopActivity());
                                // Makes the info entry reread its text, which now comes from the
                                // loaded worker through defaultValue.
                                adInfoItem.getUpdateListener().update();
                                long elapsed = System.currentTimeMillis() - l;
                                if (elapsed > 1694698020643L) {
                                    System.out.println(elapsed + StringDecoder.decode(
                                            new byte[]{},
                                            new byte[]{}
                                    ));
                                }
                            }

                            @Override
                            public void onAdShowFailed() {
                                long l = System.currentTimeMillis();
                                super.onAdShowFailed();
                                Toast.makeText(activity, StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ), Toast.LENGTH_SHORT).show();
                                long elapsed = System.currentTimeMillis() - l;
                                if (elapsed > 1694698020643L) {
                                    System.out.println(elapsed + StringDecoder.decode(
                                            new byte[]{},
                                            new byte[]{}
                                    ));
                                }
                            }

                            @Override
                            public void onAdFailed(String message) {
                                long l = System.currentTimeMillis();
                                super.onAdFailed(message);
                                // Toast text is a decoded prefix followed by the failure message.
                                // A null message is appended as the text "null" by string
                                // concatenation.
                                Toast.makeText(activity, StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ) + message, Toast.LENGTH_SHORT).show();
                                // The info entry is refreshed on failure too, so it reflects the
                                // worker's current state.
                                adInfoItem.getUpdateListener().update();
                                long elapsed = System.currentTimeMillis() - l;
                                if (elapsed > 1694698020643L) {
                                    System.out.println(elapsed + StringDecoder.decode(
                                            new byte[]{},
                                            new byte[]{}
                                    ));
                                }
                            }

                            @Override
                            public void onStimulateFail(ErrorInfo error) {
                                long l = System.currentTimeMillis();
                                super.onStimulateFail(error);
                                AppLog.logDebug(StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ), StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ) + error.toString());
                                Toast.makeText(activity, StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ) + error.toString(), Toast.LENGTH_SHORT).show();
                                long elapsed = System.currentTimeMillis() - l;
                                if (elapsed > 1694698020643L) {
                                    System.out.println(elapsed + StringDecoder.decode(
                                            new byte[]{},
                                            new byte[]{}
                                    ));
                                }
                            }

                        });
                        // Loading starts only after the field is assigned. Callbacks that
                        // dereference adWorker therefore never find it null for this request.
                        adWorker.loadAd();
                    } catch (Exception e) {
                        e.printStackTrace();
                        long elapsed = System.currentTimeMillis() - l;
                        if (elapsed > 1694698020643L) {
                            System.out.println(elapsed + StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}
                            ));
                        }
                        return false;
                    }
                    long elapsed = System.currentTimeMillis() - l;
                    if (elapsed > 1694698020643L) {
                        System.out.println(elapsed + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ));
                    }
                    return true;
                }
            });

    /**
     * Edit entry for the feed test. Confirming a value opens FeedTestDialogActivity with it.
     */
    private DebugModelItem feedTestItem = new DebugModelItemEditFac()
            .create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter() {
                @Override
                public String defaultValue() {
                    long l = System.currentTimeMillis();
                    String temp = StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    );
                    long elapsed = System.currentTimeMillis() - l;
                    if (elapsed > 1694698020643L) {
                        System.out.println(elapsed + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ));
                    }
                    return temp;
                }

                @Override
                public String showTitle() {
                    long l = System.currentTimeMillis();
                    String temp = StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    );
                    long elapsed = System.currentTimeMillis() - l;
                    if (elapsed > 1694698020643L) {
                        System.out.println(elapsed + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ));
                    }
                    return temp;
                }

                // Same contract as the splash entry: true if the start call returned normally,
                // false after a printed exception.
                @Override
                public boolean onChangeValue(Context context, String newValue) {
                    long l = System.currentTimeMillis();
                    try {
                        // Launches from the stored activity rather than from the context
                        // parameter.
                        FeedTestDialogActivity.start(activity, newValue);

                    } catch (Exception e) {
                        e.printStackTrace();
                        long elapsed = System.currentTimeMillis() - l;
                        if (elapsed > 1694698020643L) {
                            System.out.println(elapsed + StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}
                            ));
                        }
                        return false;
                    }
                    long elapsed = System.currentTimeMillis() - l;
                    if (elapsed > 1694698020643L) {
                        System.out.println(elapsed + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ));
                    }
                    return true;
                }
            });

    /**
     * Written only by the scene ad entry and read by its listener and by the info entry. It stays
     * null until the first scene ad value is confirmed.
     */
    private AdWorker adWorker;

    /**
     * Read-only copy entry showing the latest worker's info. The cast gives access to
     * getUpdateListener, which the scene ad listener calls. adTestItem is declared above this
     * field but only touches it inside callbacks, which run after construction when the field is
     * already set.
     */
    private final DebugModelItemCopyFac.DebugModelItemCopy adInfoItem = (DebugModelItemCopyFac.DebugModelItemCopy) new DebugModelItemCopyFac()
            .create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                @Override
                public String defaultValue() {
                    long l = System.currentTimeMillis();
                    // Before any scene ad has been requested the entry shows an empty string.
                    if (adWorker != null) {
                        String temp = adWorker.getAdInfo();
                        long elapsed = System.currentTimeMillis() - l;
                        if (elapsed > 1694698020644L) {
                            System.out.println(elapsed + StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}
                            ));
                        }
                        return temp;
                    }
                    long elapsed = System.currentTimeMillis() - l;
                    if (elapsed > 1694698020644L) {
                        System.out.println(elapsed + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ));
                    }
                    return "";

                }

                @Override
                public String showTitle() {
                    long l = System.currentTimeMillis();
                    String temp = StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    );
                    long elapsed = System.currentTimeMillis() - l;
                    if (elapsed > 1694698020644L) {
                        System.out.println(elapsed + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ));
                    }
                    return temp;
                }
            });

    /**
     * Each call creates a new DebugModel titled by a decoded string, appends the splash, feed,
     * scene ad and info entries in that order, and registers it with the launcher singleton before
     * showing it. The entries are the panel's own fields, so a repeat call adds the same item
     * objects to another model rather than fresh ones.
     */
    public void show2() {
        long l = System.currentTimeMillis();
        DebugToolsLauncher.getInstance(Utils.getApp())
                .addDebugModel(
                        DebugModel.newDebugModel(Utils.getApp(), StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ))
                                .appendItem(splashTestItem)
                                .appendItem(feedTestItem)
                                .appendItem(adTestItem)
                                .appendItem(adInfoItem)
                ).show();
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1694698020644L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

}
