/*
 * Runs two runtime permission flows, storage and phone state, for DramaCheckPermissionActivity.
 * Each request method checks whether the permissions are already held; if not, it either hands the
 * activity a rationale request object or asks the system directly. The activity must forward its
 * onRequestPermissionsResult here so the request code can select the matching flow. Each flow ends
 * in one of the activity's callbacks: the granted method, a denied callback or a never-ask-again
 * callback.
 */
package com.syvetor.drama.permission;

import android.content.Context;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Requests the storage permissions of {@link DramaCheckPermissionActivity} and routes the results to its callbacks.
 */
final class StoragePermissions {
    /**
     * The two request codes only need to differ from each other; they go out through
     * ActivityCompat.requestPermissions and come back unchanged, which lets
     * onRequestPermissionsResult tell the flows apart.
     */
    private static final int STORAGE_REQUEST_CODE = 0;

    private static final int PHONE_STATE_REQUEST_CODE = 1;

    /**
     * The same array drives the held-permission check, the rationale test and the request itself,
     * so editing it changes all three steps together.
     */
    private static final String[] STORAGE_PERMISSIONS =
            new String[] {};

    private static final String[] PHONE_STATE_PERMISSIONS =
            new String[] {};

    private StoragePermissions() {
    }

    /**
     * There are three outcomes. If the permissions are already held, checkStorageNeedPermission
     * runs at once. If a rationale is wanted, the activity gets a StorageRequest it can proceed or
     * cancel. Otherwise the system dialog opens, and its answer arrives in
     * onRequestPermissionsResult under STORAGE_REQUEST_CODE.
     */
    static void requestStorage(DramaCheckPermissionActivity target) {
        String[] permissions = STORAGE_PERMISSIONS;
        if (PermissionUtils.hasSelfPermissions((Context) target, permissions)) {
            target.checkStorageNeedPermission();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, permissions)) {
                target.onStorageShowRationale(new StorageRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, permissions, STORAGE_REQUEST_CODE);
            }
        }
    }

    /**
     * Follows the same three-way flow as requestStorage, but uses the phone-state list and the
     * checkStorageNotPhoneState callbacks.
     */
    static void requestPhoneState(DramaCheckPermissionActivity target) {
        String[] permissions = PHONE_STATE_PERMISSIONS;
        if (PermissionUtils.hasSelfPermissions((Context) target, permissions)) {
            target.checkStorageNotPhoneStateNeedPermission();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, permissions)) {
                target.onStorageNotPhoneStateShowRationale(new StoragePhoneStateRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, permissions, PHONE_STATE_REQUEST_CODE);
            }
        }
    }

    /**
     * Must be called from the activity's own onRequestPermissionsResult; any request code other
     * than the two above falls through to default and is ignored.
     */
    static void onRequestPermissionsResult(DramaCheckPermissionActivity target, int requestCode,
            int[] grantResults) {
        switch (requestCode) {
            case STORAGE_REQUEST_CODE:
                // verifyPermissions needs every entry in grantResults to be granted, so a single
                // denial fails the whole group.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.checkStorageNeedPermission();
                } else {
                    // After a denial, a false rationale flag is treated as the user having chosen
                    // never ask again; a true flag means a plain denial that may be asked again.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_PERMISSIONS)) {
                        target.onStorageNeverAskAgain();
                    } else {
                        target.onStorageDenied();
                    }
                }
                break;
            case PHONE_STATE_REQUEST_CODE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.checkStorageNotPhoneStateNeedPermission();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PHONE_STATE_PERMISSIONS)) {
                        target.onStorageNotPhoneStateNeverAskAgain();
                    } else {
                        target.onStorageNotPhoneStateDenied();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Given to the activity during the rationale step: proceed opens the system dialog, and cancel
     * reports a denial. The activity is held weakly so that a pending request does not keep a
     * finished activity alive; once the activity has been collected, both methods do nothing.
     */
    private static final class StorageRequest implements PermissionRequest {
        private final WeakReference<DramaCheckPermissionActivity> weakTarget;

        private StorageRequest(DramaCheckPermissionActivity target) {
            this.weakTarget = new WeakReference<DramaCheckPermissionActivity>(target);
        }

        @Override
        public void proceed() {
            DramaCheckPermissionActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, STORAGE_PERMISSIONS, STORAGE_REQUEST_CODE);
        }

        @Override
        public void cancel() {
            DramaCheckPermissionActivity target = weakTarget.get();
            if (target == null) return;
            target.onStorageDenied();
        }
    }

    /**
     * Phone-state counterpart of StorageRequest, with the same weak-reference rule and a cancel
     * that reports the phone-state denial.
     */
    private static final class StoragePhoneStateRequest implements PermissionRequest {
        private final WeakReference<DramaCheckPermissionActivity> weakTarget;

        private StoragePhoneStateRequest(DramaCheckPermissionActivity target) {
            this.weakTarget = new WeakReference<DramaCheckPermissionActivity>(target);
        }

        @Override
        public void proceed() {
            DramaCheckPermissionActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PHONE_STATE_PERMISSIONS,
                    PHONE_STATE_REQUEST_CODE);
        }

        @Override
        public void cancel() {
            DramaCheckPermissionActivity target = weakTarget.get();
            if (target == null) return;
            target.onStorageNotPhoneStateDenied();
        }
    }
}
