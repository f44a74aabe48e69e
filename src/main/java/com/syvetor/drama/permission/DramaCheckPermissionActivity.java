/*
 * Shows a permission statement screen and requests permissions through StoragePermissions, sending
 * the outcome to a static PermissionCallback that requestPermission stores before starting the
 * activity. needRequestPermission lets callers skip the screen when permissions are already
 * granted or a denial was saved less than 24 hours ago. onCreate applies the same denial check and
 * rejects at once, without showing the layout. The package-private result hooks record grant
 * statistics and end in allowAndFinish or rejectAndFinish, and only the denied hooks save a denial
 * timestamp in PreferenceStore.
 */
package com.syvetor.drama.permission;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.basis.statistics.PermissionStatistics;
import com.syvetor.basis.utils.ApkInstaller;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.basis.utils.PreferenceStore;
import com.syvetor.basis.utils.UserInfoManager;
import com.syvetor.drama.R;
import com.syvetor.vipgift.StringDecoder;

import permissions.dispatcher.PermissionRequest;

public class DramaCheckPermissionActivity extends AppCompatActivity {

    /**
     * Shared static slot: each requestPermission call replaces the previous callback, and
     * allowAndFinish and rejectAndFinish call whatever is stored at that moment.
     */
    public static PermissionCallback mDramaPermissionCallback;

    public static void requestPermission(PermissionCallback callback) {

        DramaCheckPermissionActivity.mDramaPermissionCallback = callback;
        // The callback is stored before the start because onCreate may reject immediately on a
        // recent denial.
        ActivityUtils.startActivity(new Intent(ApkInstaller.getContext(), DramaCheckPermissionActivity.class));
    }

    public static boolean needRequestPermission(Context context) {

        // Example: a denial saved 23 hours ago makes this false; one saved 25 hours ago gives true
        // if the permissions are still missing.
        if (hasPermission(context) || hasDenied()) {
            return false;
        }

        return true;
    }

    public static boolean hasStoragePermission() {

        // The two-argument isGranted call returns true only when both permissions are granted.
        return PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean hasPhoneStatePermission() {

        boolean result = PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
        return result;
    }

    public static boolean hasPermission(Context context) {

        // In this case only two permissions must be granted; otherwise all three must be.
        if (isNotNeedImeiPermission()) {
            return PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return (PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 取缓存
        if (hasDenied()) {

            // A denial within the last 24 hours rejects without showing the layout or requesting
            // anything.
            rejectAndFinish();
            return;
        }

        setContentView(R.layout.permission_statement);

        TextView storageTextView = (TextView) findViewById(R.id.permission_storage);
        SpannableString spanString = new SpannableString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Bolds characters 0 to 4 (the end index 5 is exclusive); the text must be at least 5
        // characters long, or setSpan throws IndexOutOfBoundsException.
        spanString.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        storageTextView.setText(spanString);

        TextView phoneStateTextView = (TextView) findViewById(R.id.permission_phonestate);
        SpannableString phoneSpanString = new SpannableString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Same bolding for the first 8 characters, so the phone-state text needs at least 8
        // characters.
        phoneSpanString.setSpan(new StyleSpan(Typeface.BOLD), 0, 8, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        phoneStateTextView.setText(phoneSpanString);

        // In this branch the phone-state line is hidden, requestPhoneState is called and only a
        // storage request is recorded; the other branch calls requestStorage and records both
        // requests.
        if (isNotNeedImeiPermission()) {

            phoneStateTextView.setVisibility(View.GONE);

            StoragePermissions.requestPhoneState(this);

            PermissionStatistics.trackStorageRequest();
        } else {

            StoragePermissions.requestStorage(this);

            PermissionStatistics.trackStorageRequest();
            PermissionStatistics.trackPhoneStateRequest();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Hands the request code and grant results to StoragePermissions; the permissions array is
        // not forwarded.
        StoragePermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Full grant: both results are recorded as true before the callback's onAllowed.
     */
    void checkStorageNeedPermission() {

        PermissionStatistics.trackStorageResult(true);
        PermissionStatistics.trackPhoneStateResult(true);
        allowAndFinish();
    }

    void checkStorageNotPhoneStateNeedPermission() {

        PermissionStatistics.trackStorageResult(true);
        allowAndFinish();
    }

    /**
     * Saves the denial time first so that hasDenied blocks requests for the next 24 hours, then
     * records each permission's real current state, since one may be granted while the other was
     * refused.
     */
    void onStorageDenied() {

        saveDenied();

        PermissionStatistics.trackStorageResult(hasStoragePermission());
        PermissionStatistics.trackPhoneStateResult(hasPhoneStatePermission());
        rejectAndFinish();
    }

    void onStorageNotPhoneStateDenied() {

        saveDenied();

        PermissionStatistics.trackStorageResult(false);
        rejectAndFinish();
    }

    /**
     * Rationale hooks proceed with the request at once, without showing any explanation.
     */
    void onStorageShowRationale(PermissionRequest request) {

        request.proceed();
    }

    void onStorageNotPhoneStateShowRationale(PermissionRequest request) {

        request.proceed();
    }

    /**
     * Unlike onStorageDenied, this path saves no denial time, so needRequestPermission is not
     * blocked for a day afterward.
     */
    void onStorageNeverAskAgain() {


        PermissionStatistics.trackStorageResult(hasStoragePermission());
        PermissionStatistics.trackPhoneStateResult(hasPhoneStatePermission());
        rejectAndFinish();
    }

    void onStorageNotPhoneStateNeverAskAgain() {

        PermissionStatistics.trackStorageResult(false);
        rejectAndFinish();
    }

    @Override
    public void finish() {

        // Every close records the page as closed before super.finish; overridePendingTransition(0,
        // 0) removes the exit animation.
        PermissionStatistics.trackPageClosed(true);
        super.finish();
        overridePendingTransition(0, 0);
    }

    private static void saveDenied() {
        PreferenceStore prefHelper = PreferenceStore.getInstance(ApkInstaller.getContext());
        // Stores the current time in milliseconds under a fixed key; hasDenied reads it back.
        prefHelper.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        prefHelper.apply();
    }

    private static boolean hasDenied() {
        long time = PreferenceStore.getInstance(ApkInstaller.getContext()).getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        // 24 * 3600 * 1000 = 86,400,000 ms, one day. With no saved value the default 0 makes the
        // difference the full current epoch time, far more than a day, so the result is false.
        return System.currentTimeMillis() - time < 24 * 3600 * 1000;
    }

    private static boolean isNotNeedImeiPermission() {

        // True on Android Q and above, or whenever isImeiEnabled is false; false only below Q with
        // isImeiEnabled true.
        boolean isNeed = !(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && UserInfoManager.getInstance().isImeiEnabled());

        if (isNeed) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isNeed;
    }

    public void allowAndFinish() {

        // finish runs before the callback, so the callback sees the activity already finishing;
        // with a null callback the screen just closes.
        finish();
        if (mDramaPermissionCallback != null) {
            mDramaPermissionCallback.onAllowed();
        }
    }

    public void rejectAndFinish() {

        finish();
        if (mDramaPermissionCallback != null) {
            mDramaPermissionCallback.onRejected();
        }
    }

    /**
     * allowAndFinish calls onAllowed, and rejectAndFinish calls onRejected.
     */
    public  interface PermissionCallback {

        void onAllowed();

        void onRejected();
    }
}
