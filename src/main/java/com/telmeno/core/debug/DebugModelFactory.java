/*
 * Builds the debug panel model for an activity from six editable setting items: two jump-test
 * entries seeded with the device id, an activity-channel entry, a user-channel entry, a user-id
 * entry and a version-code entry. Each item wraps an anonymous edit object. Its methods supply the
 * title, the right-button text, the edit-dialog title and the default value, and its onChangeValue
 * callback checks the typed text and acts on it. Depending on the item, that means appending to
 * DebugLogWriter, writing a key into the PropertyStore singleton, setting the user id on
 * AdCoreContext params, or only showing a computed channel. Callbacks return true when they accept
 * the input and false when they reject it. The items are created first and then appended to one
 * DebugModel in creation order.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;

import unnamed.AppLog;
import unnamed.DeviceInfo;

public class DebugModelFactory {
    /**
     * Builds every item anew on each call, with nothing cached. The outer activity goes only to
     * DebugModel.newDebugModel. Each onChangeValue names its own Context parameter activity, which
     * shadows this one, so the lookups inside the callbacks use the Context the callback receives.
     */
    public static DebugModel createDebugModel(Activity activity){
        long startTime=System.currentTimeMillis();
        // Read once from the application-wide AdCoreContext context and passed as the first
        // constructor argument to both jump-test items, so AdCoreContext must already hold a
        // context when the panel is built.
        String deviceid = DeviceInfo.getDeviceId(AdCoreContext.getContext());
        // Only onChangeValue is overridden here, so whatever else this item shows comes from
        // JumpTestISettingEdit and the three further constructor arguments.
        DebugModelItem jumpTestISettingEdit = DebugModelItemEditFac.createJumpTestItem(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(deviceid,
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}))
        {
            @Override
            public boolean onChangeValue(Context activity, String value) {
                long startTime = System.currentTimeMillis();
                // Input equal to a fixed keyword is replaced by the Android id taken from the
                // callback's Context. Any other input, including an empty one, is logged exactly
                // as typed. Because equals is called on the decoded keyword, a null value simply
                // fails the test.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(value)){
                    value = DeviceInfo.getAndroidId(activity);
                }
                // The value only goes to DebugLogWriter and nothing else is changed. The callback
                // returns true whatever was typed, so this item never rejects input.
                DebugLogWriter.appendLog(value);
                ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // elapsed-time check; the threshold is never reached in practice
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1694698020647L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        });
        // Built the same way as the first jump-test item, with different constructor arguments and
        // one extra branch for empty input.
        DebugModelItem jumpGoogleISettingEdit = DebugModelItemEditFac.createJumpTestItem(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(deviceid,
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}))
        {
            @Override
            public boolean onChangeValue(Context activity, String value) {
                long startTime = System.currentTimeMillis();
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(value)){
                    value = DeviceInfo.getAndroidId(activity);
                }else if (TextUtils.isEmpty(value)){
                    // TextUtils.isEmpty covers both null and empty input, which becomes a fixed
                    // prefix followed by the current time in milliseconds, such as the prefix plus
                    // 1700000000000. Two empty submissions a millisecond apart therefore log two
                    // different values.
                    value = StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis();
                }
                DebugLogWriter.appendLog(value);
                ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1694698020647L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        });

        // Activity-channel item, which overrides all five methods and stores an accepted value in
        // PropertyStore.
        DebugModelItem activeChannel = new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String showTitle() {
                long startTime = System.currentTimeMillis();
                String title = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1694698020648L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return title;
            }

            @Override
            public String rightButtonShow() {
                long startTime = System.currentTimeMillis();
                String text = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1694698020648L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return text;
            }

            @Override
            public String editDialogTitleShow() {
                long startTime = System.currentTimeMillis();
                String title = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1694698020648L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return title;
            }

            @Override
            public String defaultValue() {
                long startTime = System.currentTimeMillis();
                // The value shown before editing is read from AdCoreContext.getActivityChannel at
                // the moment the item asks for it.
                String channel = AdCoreContext.getActivityChannel();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1694698020648L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return channel;
            }

            @Override
            public boolean onChangeValue(Context activity, String value) {
                long startTime = System.currentTimeMillis();
                try {
                    // Parsing serves only as validation and its result is discarded. Input that is
                    // null, empty, non-numeric such as "abc", or beyond int range such as
                    // "2147483648" throws NumberFormatException and ends in the catch block. Input
                    // such as "12" or "-5" passes.
                    Integer.parseInt(value);
                    if (!TextUtils.isEmpty(value)) {
                        // A value equal to the fixed keyword is stored as an empty string instead
                        // of as typed. The keyword only gets this far if it also parses as an
                        // integer.
                        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(value)) {
                            value = "";
                        }
                        // Stores the original string, not the parsed number, under a fixed
                        // PropertyStore key. The success toast follows the write.
                        PropertyStore.getInstance().putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
                        ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1694698020648L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return true;
                    }else {
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1694698020648L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return false;
                    }
                } catch (NumberFormatException e) {
                    // The rejected input prints a stack trace and the method returns false. Unlike
                    // the success path, this path shows no toast.
                    e.printStackTrace();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1694698020648L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
            }
        });

        // User-channel item. Its default and its edit callback both pass a channel through
        // AdCoreContext.getUserChannel, and it stores nothing.
        DebugModelItem getUserChannel = new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String defaultValue() {
                long startTime = System.currentTimeMillis();
                // The default is derived by applying getUserChannel to the base channel from
                // AdCoreContext.getChannel, so it shows the mapped value rather than the base
                // channel.
                String channel = AdCoreContext.getUserChannel(AdCoreContext.getChannel());
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1694698020648L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return channel;
            }

            @Override
            public String showTitle() {
                long startTime = System.currentTimeMillis();
                String title = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1694698020648L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return title;
            }

            @Override
            public String editDialogTitleShow() {
                long startTime = System.currentTimeMillis();
                String title = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1694698020648L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return title;
            }

            @Override
            public String rightButtonShow() {
                long startTime = System.currentTimeMillis();
                String text = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1694698020648L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return text;
            }

            @Override
            public boolean onChangeValue(Context activity, String value) {
                long startTime = System.currentTimeMillis();
                String channel;
                try {
                    // The typed value is only passed through getUserChannel. The result is shown
                    // in a toast and logged through AppLog with a null first argument, next to the
                    // input, while no setting is written.
                    channel = AdCoreContext.getUserChannel(value);
                    ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
                    AppLog.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + value + StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
                } catch (NumberFormatException e) {
                    // A NumberFormatException from the lookup is turned into a toast and a false
                    // return, so the dialog can tell rejected input from accepted input.
                    ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1694698020648L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1694698020648L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // Reached only when the lookup finished without a NumberFormatException.
                return true;
            }
        });

        // User-id item, which edits the user id held in AdCoreContext params directly instead of
        // going through PropertyStore.
        DebugModelItem userId = new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String showTitle() {
                long startTime = System.currentTimeMillis();
                String title = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1694698020648L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return title;
            }

            @Override
            public String rightButtonShow() {
                long startTime = System.currentTimeMillis();
                String text = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1694698020648L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return text;
            }

            @Override
            public String editDialogTitleShow() {
                long startTime = System.currentTimeMillis();
                String title = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1694698020648L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return title;
            }

            @Override
            public String defaultValue() {
                long startTime = System.currentTimeMillis();
                // Falls back to the Android id of the application context when the params user id
                // is null or empty. That means the dialog can show a value that is not yet stored
                // in params.
                String id = AdCoreContext.getParams().getUserId();
                if (TextUtils.isEmpty(id))
                    id = DeviceInfo.getAndroidId(AdCoreContext.getContext());
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1694698020648L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return id;
            }

            @Override
            public boolean onChangeValue(Context activity, String value) {
                long startTime = System.currentTimeMillis();
                // Only non-empty input is written through setUserId. Null or empty input shows a
                // toast and returns false, so this item cannot set the user id to an empty value.
                if (!TextUtils.isEmpty(value)) {
                    AdCoreContext.getParams().setUserId(value);
                } else {
                    ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1694698020648L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1694698020648L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        });

        // Version-code item. It validates input the same way as the activity-channel item and
        // stores it under its own PropertyStore key.
        DebugModelItem versionCode = new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String showTitle() {
                long startTime = System.currentTimeMillis();
                String title = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1694698020648L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return title;
            }

            @Override
            public String rightButtonShow() {
                long startTime = System.currentTimeMillis();
                String text = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1694698020648L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return text;
            }

            @Override
            public String editDialogTitleShow() {
                long startTime = System.currentTimeMillis();
                String title = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1694698020648L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return title;
            }

            @Override
            public String defaultValue() {
                long startTime = System.currentTimeMillis();
                // Reads the version code from the IModuleSceneAdService found through
                // ServiceLocator and turns it into a string by concatenating an empty string. The
                // service must be registered before the panel is opened.
                String version = ServiceLocator.getService(IModuleSceneAdService.class).getAppVersionCode() + "";
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1694698020648L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return version;
            }

            @Override
            public boolean onChangeValue(Context activity, String value) {
                long startTime = System.currentTimeMillis();
                try {
                    // Uses the same integer check as the activity-channel item but has no keyword
                    // branch. Input such as "0042" passes and is stored as "0042", because the
                    // typed string is kept rather than the parsed number.
                    Integer.parseInt(value);
                    if (!TextUtils.isEmpty(value)) {
                        // Written under a fixed PropertyStore key, separate from the
                        // activity-channel key. The success toast is shown only after the write.
                        PropertyStore.getInstance().putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
                        ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1694698020648L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return true;
                    }else {
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1694698020648L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return false;
                    }
                } catch (NumberFormatException e) {
                    // Non-numeric, null, empty or out-of-range input prints a stack trace and
                    // returns false without a toast.
                    e.printStackTrace();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1694698020648L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
            }
        });

        // Creates the titled model for the given activity and appends the six items in the order
        // they were built above. Reordering these calls changes the order in which they are held
        // by the model.
        DebugModel model = DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(jumpTestISettingEdit)
                .appendItem(jumpGoogleISettingEdit)
                .appendItem(activeChannel)
                .appendItem(getUserChannel)
                .appendItem(userId)
                .appendItem(versionCode);
        long endTime=System.currentTimeMillis();
        if ((endTime-startTime)>1694698020648L) {
            System.out.println((endTime-startTime)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns a new model on every call. Any state the items change lives in DebugLogWriter,
        // PropertyStore or AdCoreContext, not in the model.
        return model;
    }
}
