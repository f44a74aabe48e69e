/*
 * Screen for privacy and account settings. onCreate loads the two switch states, one from a
 * PreferenceStore and one from UserInfoManager, then runs three steps in order. parseIntent copies
 * panel-visibility flags from an optional PrivacySettingBean extra into a SettingBean, initView
 * binds the views and click listeners, and setViews shows or hides panels and draws the switches.
 * That order matters because setViews reads both mSettingBean and the bound views. Clicks open
 * SettingPages screens or AdCoreContext actions. The notification switch is toggled and stored
 * immediately, while the news switch changes only after the restart dialog is confirmed.
 */
package com.syvetor.syhsdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvetor.basis.base.dialog.CommonConfirmDialog;
import com.syvetor.basis.componentprovider.syh.bean.PrivacySettingBean;
import com.syvetor.basis.utils.ApkInstaller;
import com.syvetor.basis.utils.ProcessPhoenix;
import com.syvetor.basis.utils.UserInfoManager;
import com.syvetor.syhsdk.R;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.base.views.base.BaseActivity;
import com.telmeno.core.support.functions.SettingPages;
import com.telmeno.core.support.functions.setting.SettingBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import unnamed.PreferenceStore;
import unnamed.StatusBarUtils;

public class PrivacySettingActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Index 0 is the "on" image and index 1 the "off" image; both switch update methods choose by
     * that convention.
     */
    private static int[] mDrawableId = {R.mipmap.ssdk_setting_switch_on, R.mipmap.ssdk_setting_switch_off};
    private ImageView mSettingBack;

    private RelativeLayout mNotificationPanel;
    private RelativeLayout mPrivacyPanel;
    private RelativeLayout mUserTermPanel;
    private RelativeLayout mSdkListPanel;
    private RelativeLayout mPermissionPanel;
    private RelativeLayout mRollbackPanel;
    private RelativeLayout mFeedbackPanel;
    private RelativeLayout mUserDataList;
    private TextView mSettingLogoutAccount;
    private ImageView mOpenNotification;
    private ImageView mSettingOpenNews;
    /**
     * In-memory notification switch state. It is read from preferences in onCreate and written
     * back on each toggle.
     */
    private boolean mOpenSwitch;
    /**
     * In-memory news switch state, taken from UserInfoManager. It is changed only in the dialog's
     * confirm branch.
     */
    private boolean mOpenNewsSwitch;

    private PreferenceStore mSharePrefenceUtils;
    /**
     * Never null after parseIntent, even when the intent has no settings extra.
     */
    private SettingBean mSettingBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarDarkText(this, false);
        setContentView(R.layout.weather_support_activity_setting);

        mSharePrefenceUtils = new PreferenceStore(AdCoreContext.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // If nothing has been stored yet, the notification switch defaults to off.
        mOpenSwitch = mSharePrefenceUtils.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        mOpenNewsSwitch = UserInfoManager.getInstance().isNewsEnabled();

        // Must run before setViews, which reads mSettingBean.
        parseIntent();
        initView();
        setViews();
    }

    private void parseIntent() {
        Intent intent = getIntent();
        // The extra may be absent; the cast then yields null and the branch below is skipped.
        PrivacySettingBean mPrivacySetting = (PrivacySettingBean) intent.getSerializableExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Created unconditionally. Without an extra, every panel uses SettingBean's own defaults.
        mSettingBean = new SettingBean();
        if (mPrivacySetting != null) {
            mSettingBean.setShowPrivacy(mPrivacySetting.showPrivacy);
            mSettingBean.setShowUserTerm(mPrivacySetting.showUserTerm);
            mSettingBean.setShowSDKList(mPrivacySetting.showSDKList);
            mSettingBean.setShowPermission(mPrivacySetting.showPermission);
            mSettingBean.setShowRollback(mPrivacySetting.showRollback);
            mSettingBean.setShowFeedback(mPrivacySetting.showFeedback);
            mSettingBean.setShowLogoutAccount(mPrivacySetting.showLogoutAccount);
            mSettingBean.setShowPushMessage(mPrivacySetting.showPushMessage);
            mSettingBean.setUserDataList(mPrivacySetting.userDataList);
        }
    }

    private void initView() {
        mSettingBack = (ImageView) findViewById(R.id.setting_back);
        mNotificationPanel = (RelativeLayout) findViewById(R.id.notification_panel);
        mPrivacyPanel = (RelativeLayout) findViewById(R.id.privacy_panel);
        mUserTermPanel = (RelativeLayout) findViewById(R.id.user_term_panel);
        mSdkListPanel = (RelativeLayout) findViewById(R.id.sdk_list_panel);
        mPermissionPanel = (RelativeLayout) findViewById(R.id.permission_panel);
        mRollbackPanel = (RelativeLayout) findViewById(R.id.rollback_panel);
        mFeedbackPanel = (RelativeLayout) findViewById(R.id.feedback_panel);
        mSettingLogoutAccount = (TextView) findViewById(R.id.setting_logout_account);
        // Only the switch image gets a click listener; mNotificationPanel is used just for
        // visibility.
        mOpenNotification = findViewById(R.id.setting_open_notification);
        mSettingOpenNews = findViewById(R.id.setting_open_news);
        mUserDataList = (RelativeLayout) findViewById(R.id.user_data_panel);

        mSettingBack.setOnClickListener(this);
        mPrivacyPanel.setOnClickListener(this);
        mUserTermPanel.setOnClickListener(this);
        mSdkListPanel.setOnClickListener(this);
        mPermissionPanel.setOnClickListener(this);
        mRollbackPanel.setOnClickListener(this);
        mFeedbackPanel.setOnClickListener(this);
        mSettingLogoutAccount.setOnClickListener(this);
        mOpenNotification.setOnClickListener(this);
        mSettingOpenNews.setOnClickListener(this);
        mUserDataList.setOnClickListener(this);
    }

    private void setViews() {
        // Each panel's visibility comes from the matching SettingBean flag, and GONE also removes
        // the row from the layout.
        mNotificationPanel.setVisibility(mSettingBean.isShowPushMessage() ? View.VISIBLE : View.GONE);
        mPrivacyPanel.setVisibility(mSettingBean.isShowPrivacy() ? View.VISIBLE : View.GONE);
        mUserTermPanel.setVisibility(mSettingBean.isShowUserTerm() ? View.VISIBLE : View.GONE);
        mSdkListPanel.setVisibility(mSettingBean.isShowSDKList() ? View.VISIBLE : View.GONE);
        mPermissionPanel.setVisibility(mSettingBean.isShowPermission() ? View.VISIBLE : View.GONE);
        mRollbackPanel.setVisibility(mSettingBean.isShowRollback() ? View.VISIBLE : View.GONE);
        mFeedbackPanel.setVisibility(mSettingBean.isShowFeedback() ? View.VISIBLE : View.GONE);
        mSettingLogoutAccount.setVisibility(mSettingBean.isShowLogoutAccount() ? View.VISIBLE : View.GONE);
        mUserDataList.setVisibility(mSettingBean.isUserDataList() ? View.VISIBLE : View.GONE);

        // 设置推送消息的开关
        if (mSettingBean.isShowPushMessage()) {
            // The notification image is drawn only when its panel is visible; otherwise it keeps
            // whatever the layout sets.
            updateNotificationSwitch();
        }
        updateNewsSwitch();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id. One listener serves every view registered in initView.
        int id = v.getId();
        if (id == R.id.setting_back) {
            finish();
        } else if (id == R.id.privacy_panel) {
            SettingPages.openPrivacyPolicy(this);
        } else if (id == R.id.user_term_panel) {
            SettingPages.openUserTerms(this);
        } else if (id == R.id.sdk_list_panel) {
            SettingPages.openSdkList(this);
        } else if (id == R.id.permission_panel) {
            SettingPages.openPermissionList(this);
        } else if (id == R.id.rollback_panel) {
            // Rollback and logout are handed to AdCoreContext with this activity; what follows is
            // up to that call.
            AdCoreContext.rollback(this);
        } else if (id == R.id.feedback_panel) {
            SettingPages.openFeedback(this);
        } else if (id == R.id.setting_logout_account) {
            AdCoreContext.logoutAccount(this);
        } else if (id == R.id.setting_open_notification) {
            // The state is flipped in memory, the image is redrawn, and then the new value is
            // saved. Each tap therefore persists immediately, with no confirmation.
            mOpenSwitch = !mOpenSwitch;
            updateNotificationSwitch();
            mSharePrefenceUtils.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), mOpenSwitch);
        } else if (id == R.id.setting_open_news) {
            // The news switch is not flipped here; the dialog's confirm button does it.
            showRestartDialog();
        } else if (id == R.id.user_data_panel) {
            SettingPages.openUserDataList(this);
        }
        // Runs after every branch, including after finish(), so each click is reported once.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void updateNotificationSwitch() {
        mOpenNotification.setImageResource(mOpenSwitch ? mDrawableId[0] : mDrawableId[1]);
    }

    private void updateNewsSwitch() {
        mSettingOpenNews.setImageResource(mOpenNewsSwitch ? mDrawableId[0] : mDrawableId[1]);
    }

    /**
     * Two-button confirm dialog. Button A only closes it, leaving the news state unchanged. Button
     * B flips the state, saves it to UserInfoManager, finishes this screen and restarts the app
     * through ProcessPhoenix.
     */
    private void showRestartDialog() {
        CommonConfirmDialog dialog = new CommonConfirmDialog(this);
        dialog.setTitleText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dialog.setSubTitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dialog.setBtnAText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dialog.setBtnBText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dialog.setOnBtnClickListener(new CommonConfirmDialog.OnBtnClickListener() {
            @Override
            public void onBtnAClick() {
                dialog.dismiss();
            }

            @Override
            public void onBtnBClick() {
                // Saved before the restart so that the new process reads the updated value.
                mOpenNewsSwitch = !mOpenNewsSwitch;
                UserInfoManager.getInstance().setNewsEnabled(mOpenNewsSwitch);
                finish();
                ProcessPhoenix.restartApp(ApkInstaller.getApplication());
            }
        });
        dialog.show();
    }
}
