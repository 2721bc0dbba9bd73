/*
 * Lists the app's requested permissions that fall in a fixed set of dangerous ones, along with
 * their granted state, checks single grants and tracks permission requests. Request statuses live
 * in a static in-memory map shared by every caller in the process and are lost when the process
 * ends. requestPermission marks a permission as requested and, if it is not already granted,
 * starts RequestPermissionActivity. isRequestAnswered turns true only after setRequestStatus
 * stores the answered value.
 */
package com.syvinor.shake.internal;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.syvinor.shake.internal.domain.models.Permission;
import com.syvinor.shake.ui.permissions.RequestPermissionActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public abstract class PermissionUtils2 {

    private static final String REQUESTED = "PERMISSION_REQUESTED";
    private static final String REQUESTED_ANSWERED = "PERMISSION_REQUESTED_ANSWERED";

    /**
     * Keyed by permission id; a present key means requested, and its value tells whether the
     * request was answered.
     */
    private static final Map<String, String> requestStatuses = new HashMap<>();

    public static ArrayList<Permission> getAppPermissions(Context context) {
        ArrayList<Permission> permissions = new ArrayList<>();

        try {
            // GET_PERMISSIONS fills requestedPermissions and the parallel
            // requestedPermissionsFlags array read below.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getApplicationInfo().packageName, PackageManager.GET_PERMISSIONS);

            for (int i = 0; i < info.requestedPermissions.length; i++) {
                String name = info.requestedPermissions[i];
                if (isDangerousPermission(name)) {
                    Permission permission = new Permission(name);
                    // Each flag shares the index of its name; the grant bit reflects the state at
                    // the moment the package info was fetched.
                    boolean isGranted = (info.requestedPermissionsFlags[i] & PackageInfo.REQUESTED_PERMISSION_GRANTED) != 0;
                    permission.setGranted(isGranted);
                    permissions.add(permission);
                }
            }
        } catch (Exception e) {
            // Any failure, including a null requestedPermissions array when the app requests none,
            // stops the scan and returns the permissions collected so far.
            e.printStackTrace();
        }

        return permissions;
    }

    private static boolean isDangerousPermission(String permissionId) {
        // Ids outside the listed phone, SMS, storage, location, calendar, camera, microphone,
        // accounts, contacts and body sensor names fall to default and are left out of
        // getAppPermissions.
        switch (permissionId) {
            case "android.permission.READ_PHONE_NUMBERS":
            case "android.permission.READ_PHONE_STATE":
            case "android.permission.CALL_PHONE":
            case "android.permission.USE_SIP":
            case "android.permission.PROCESS_OUTGOING_CALLS":
            case "android.permission.READ_CALL_LOG":
            case "android.permission.WRITE_CALL_LOG":
            case "android.permission.ANSWER_PHONE_CALLS":
            case "android.permission.SEND_SMS":
            case "android.permission.RECEIVE_SMS":
            case "android.permission.READ_SMS":
            case "android.permission.RECEIVE_MMS":
            case "android.permission.RECEIVE_WAP_PUSH":
            case "com.android.voicemail.permission.ADD_VOICEMAIL":

            case "android.permission.READ_EXTERNAL_STORAGE":
            case "android.permission.WRITE_EXTERNAL_STORAGE":

            case "android.permission.ACCESS_COARSE_LOCATION":
            case "android.permission.ACCESS_FINE_LOCATION":

            case "android.permission.READ_CALENDAR":
            case "android.permission.WRITE_CALENDAR":

            case "android.permission.CAMERA":
            case "android.permission.RECORD_AUDIO":
            case "android.permission.GET_ACCOUNTS":
            case "android.permission.READ_CONTACTS":
            case "android.permission.WRITE_CONTACTS":

            case "android.permission.BODY_SENSORS":
                return true;

            default:
                return false;
        }
    }

    public static boolean isGranted(String permissionId) {
        // Uses the context held by SettingsStore rather than one passed in.
        return SettingsStore.getContext().checkCallingOrSelfPermission(permissionId) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Check if the permission has been requested and was answered.
     */
    public static boolean isRequestAnswered(String permissionId) {
        if (requestStatuses.containsKey(permissionId)) {
            // A permission stored with the plain requested status gives false here; only the
            // answered status gives true.
            return REQUESTED_ANSWERED.equals(requestStatuses.get(permissionId));
        }
        return false;
    }

    /**
     * Check if the permission has been requested.
     */
    public static boolean wasRequested(String permissionId) {
        return requestStatuses.containsKey(permissionId);
    }

    /**
     * Turns a permission id into a lowercase label made from its last segment.
     * android.permission.READ_CONTACTS -> read contacts
     */
    public static String permissionToLabel(String permissionId) {
        // The dot is escaped because split takes a regex; an id with no dot, such as CAMERA, is
        // kept whole and becomes camera.
        String[] parts = permissionId.split("\\.");
        String lastPart = parts[parts.length - 1];
        // Locale.ENGLISH keeps the lowercasing the same whatever the device locale.
        return lastPart.replace("_", " ").toLowerCase(Locale.ENGLISH);
    }

    public static void setRequestStatus(String permissionId, String status) {
        // Overwrites any earlier status for the id.
        requestStatuses.put(permissionId, status);
    }

    public static void requestPermission(Context context, String permissionId) {
        // The status is set before the grant check, so wasRequested becomes true even when the
        // permission is already granted and no activity starts.
        PermissionUtils2.setRequestStatus(permissionId, REQUESTED);
        if (isGranted(permissionId)) {
            return;
        }

        Intent permissionIntent = RequestPermissionActivity.createIntent(context, permissionId);
        context.startActivity(permissionIntent);
    }
}
