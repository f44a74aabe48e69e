/*
 * Builds one debug page of labelled values about the running app and device: channels, user IP and
 * city, device IDs, activation data, environment flags, network, VPN and GPS state, and location.
 * Each entry is an ISettingCopy wrapped by DebugModelItemCopyFac, whose showTitle gives the label
 * and defaultValue gives the value. Fixed title and value pairs go through createDebugItem, which
 * captures both when the item is built. Entries that need lookups or null handling are anonymous
 * classes, and their work runs whenever defaultValue is called. createDebugModel then chains every
 * item into a DebugModel tied to the given activity.
 */
package com.telmeno.core.debug;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;
import com.telmeno.core.deviceActivate.DeviceActivateBean;
import com.telmeno.core.deviceActivate.DeviceActivateManager;

import unnamed.DeviceInfo;
import unnamed.NetworkUtils2;

/**
 * Package-private, so only code in this package can build this debug page.
 */
class TicketEvent {

    static DebugModel createDebugModel(final Activity activity){
        // Each method, including the anonymous ones, times itself and prints the elapsed
        // milliseconds only when they pass a fixed threshold. The return values are not affected.
        long methodStartTime = System.currentTimeMillis();
        DebugModelItem appChnlModel = createDebugItem(AdCoreContext.getAppChannel(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        String appChnInstallItem = "";
        // Chooses the label of the install-channel entry by whether the install channel matches
        // the current channel; either way the entry's value is the install channel.
        if (DeviceInfo.getInstallChannel(AdCoreContext.getContext()).equals(DeviceInfo.getCurrentChannel(AdCoreContext.getContext()))) {
            appChnInstallItem = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            appChnInstallItem = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        DebugModelItem chnlInstallModel = createDebugItem(DeviceInfo.getInstallChannel(AdCoreContext.getContext()), appChnInstallItem);
        DebugModelItem userWxIPModel = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String showTitle() {
                long methodStartTime = System.currentTimeMillis();
                String result = StringDecoder.decode(new byte[]{}, new byte[]{});
                long duration = System.currentTimeMillis() - methodStartTime;
                if (duration > 1694698020646L){
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }

            @Override
            public String defaultValue() {
                long methodStartTime = System.currentTimeMillis();
                // The user service is asked again on every defaultValue call, so the entry
                // reflects the login state at display time, not at build time.
                WxUserLoginResult wxUserLoginResult = ServiceLocator.getService(IUserService.class).getWxUserInfo();
                // With no logged-in user, a fixed fallback text is shown in place of IP and city.
                if (wxUserLoginResult == null){
                    String fixResult = StringDecoder.decode(new byte[]{}, new byte[]{});
                    long duration = System.currentTimeMillis() - methodStartTime;
                    if (duration > 1694698020646L){
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return fixResult;
                }
                // IP and city share one value, split onto two lines by the newline.
                String result = wxUserLoginResult.getCurrentIp() + "\n" +wxUserLoginResult.getCurrentCity();
                long duration = System.currentTimeMillis() - methodStartTime;
                if (duration > 1694698020646L){
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        });

        DebugModelItem userOAIDModel = createDebugItem(AdCoreContext.getDeviceIds().getOaid(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        DebugModelItem userCDIDModel = createDebugItem(AdCoreContext.getDeviceIds().getCdid(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // This entry's value is always the empty string; only its label carries information.
        DebugModelItem userWrittenOffModel = createDebugItem("", StringDecoder.decode(new byte[]{}, new byte[]{}));

        DebugModelItem oldInstallChannel = createDebugItem(AdCoreContext.getOldInstallChannel(activity),  StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Fetched once here and captured by the three entries below. If it is null, each of them
        // shows its own fallback text instead of a field.
        final DeviceActivateBean deviceActivateBean = DeviceActivateManager.getInstance().getActivateBean();
        DebugModelItem isBusinessPackage =  new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String showTitle() {
                long methodStartTime = System.currentTimeMillis();
                String result = StringDecoder.decode(new byte[]{}, new byte[]{});
                long duration = System.currentTimeMillis() - methodStartTime;
                if (duration > 1694698020646L){
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }

            @Override
            public String defaultValue() {
                long methodStartTime = System.currentTimeMillis();
                String result = "";
                if (deviceActivateBean == null) {
                    result = StringDecoder.decode(new byte[]{}, new byte[]{});

                } else {
                    // The boolean becomes the text "true" or "false".
                    result = String.valueOf(deviceActivateBean.isNatureChannel);
                }
                long duration = System.currentTimeMillis() - methodStartTime;
                if (duration > 1694698020646L){
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        });
        DebugModelItem advChannelModel = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String showTitle() {
                long methodStartTime = System.currentTimeMillis();
                String result = StringDecoder.decode(new byte[]{}, new byte[]{});
                long duration = System.currentTimeMillis() - methodStartTime;
                if (duration > 1694698020646L){
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }

            @Override
            public String defaultValue() {
                long methodStartTime = System.currentTimeMillis();
                String result = "";
                if (deviceActivateBean == null) {
                    result = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    // Passed through as stored in the bean, with no null check.
                    result = deviceActivateBean.activityChannel;
                }
                long duration = System.currentTimeMillis() - methodStartTime;
                if (duration > 1694698020646L){
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }


        });

        DebugModelItem adIdeaIDModel = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String showTitle() {
                long methodStartTime = System.currentTimeMillis();
                String result = StringDecoder.decode(new byte[]{}, new byte[]{});
                long duration = System.currentTimeMillis() - methodStartTime;
                if (duration > 1694698020647L){
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }

            @Override
            public String defaultValue() {
                long methodStartTime = System.currentTimeMillis();
                String result = "";
                if (deviceActivateBean == null) {
                    result = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    // Like the channel entry above, the field is shown unchanged and only a null
                    // bean gets the fallback.
                    result = deviceActivateBean.winningIdea;
                }
                long duration = System.currentTimeMillis() - methodStartTime;
                if (duration > 1694698020647L){
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        });
        // Rendered as "true" or "false" through String.valueOf.
        DebugModelItem betaEnvModel = createDebugItem(String.valueOf(AdCoreContext.isBetaEnvironment()), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The value is the version name of the app's own package.
        DebugModelItem appVerCodeModel = createDebugItem(AdCoreContext.getAppVersionName(AdCoreContext.getPackageName()),  StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Each of these three entries picks one of two fixed labels from a boolean state check
        // made once, when the page is built.
        DebugModelItem netModel = createDebugItem(NetworkUtils2.isNetworkAvailable(AdCoreContext.getContext()) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}),  StringDecoder.decode(new byte[]{}, new byte[]{}));
        DebugModelItem vpnModel = createDebugItem(DeviceInfo.isVpnEnabled(AdCoreContext.getContext()) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}),  StringDecoder.decode(new byte[]{}, new byte[]{}));
        DebugModelItem gpsModel = createDebugItem(DeviceInfo.isGpsEnabled(AdCoreContext.getContext()) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}),  StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Only the first two entries of the array are used, joined by a separator. A null array
        // gives a fallback text; the array's length is not checked.
        double[] location = DeviceInfo.getLocation(AdCoreContext.getContext());
        String location_str;
        if (location != null ) {
            location_str = location[0] + StringDecoder.decode(new byte[]{}, new byte[]{}) + location[1];
        } else {
            location_str = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        DebugModelItem locationModel = createDebugItem(location_str,  StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The page order follows this appendItem chain, not the order in which the items were
        // created; for example, the app-channel item built first is appended sixth.
        DebugModel model = DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{})).appendItem(chnlInstallModel).appendItem(userWxIPModel)
                .appendItem(userOAIDModel).appendItem(userCDIDModel).appendItem(userWrittenOffModel)
                .appendItem(appChnlModel).appendItem(oldInstallChannel)
                .appendItem(isBusinessPackage).appendItem(advChannelModel).appendItem(adIdeaIDModel)

                .appendItem(betaEnvModel)
                .appendItem(appVerCodeModel).appendItem(netModel).appendItem(vpnModel).appendItem(gpsModel)
                .appendItem(locationModel);
        long duration = System.currentTimeMillis() - methodStartTime;
        if (duration > 1694698020647L){
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return model;
    }


    /**
     * Wraps an already computed value and a title into an item. Because both are captured when the
     * item is built, later changes to the source are not shown until createDebugModel runs again.
     */
    private static DebugModelItem createDebugItem(String value, String title) {
        long methodStartTime = System.currentTimeMillis();
        DebugModelItem appChnlModel = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String showTitle() {
                long methodStartTime = System.currentTimeMillis();
                // Returns the captured title unchanged on every call.
                String result = title;
                long duration = System.currentTimeMillis() - methodStartTime;
                if (duration > 1694698020647L){
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }

            @Override
            public String defaultValue() {
                long methodStartTime = System.currentTimeMillis();
                // Returns the captured value unchanged, null included, on every call.
                String result = value;
                long duration = System.currentTimeMillis() - methodStartTime;
                if (duration > 1694698020647L){
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        });
        long duration = System.currentTimeMillis() - methodStartTime;
        if (duration > 1694698020647L){
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appChnlModel;
    }
}
