/*
 * Asks the user for coarse location permission on behalf of an activity, but only when the
 * permission is not yet granted. The request uses code 100, so the activity's permission-result
 * callback can recognise it. A single lazily created instance is handed out, and it holds no
 * state.
 */
package com.zalsarel.placelocator.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class OpenDialogPermission {
    private static OpenDialogPermission openPermissionDialogSingleton;
    /**
     * Request code that the activity's permission-result callback receives back, used to match the
     * answer to this request.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 100;

    private OpenDialogPermission() {}

    /**
     * Creates the instance on the first call and returns that same one on every later call.
     */
    public static OpenDialogPermission instanceCreate() {

        if (openPermissionDialogSingleton == null) {
            openPermissionDialogSingleton = new OpenDialogPermission();
        }

        return openPermissionDialogSingleton;
    }

    /**
     * Does nothing if the permission is already granted. Otherwise the request is made whether or
     * not a rationale would be shown, and the answer arrives later through the activity.
     */
    public void openLocationPermissionDialog(Context mContext, Activity mActivity) {

        if (ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity,
                    Manifest.permission.ACCESS_COARSE_LOCATION)) {

                ActivityCompat.requestPermissions(mActivity,
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION);
            }
            else {
                ActivityCompat.requestPermissions(mActivity,
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION);
            }
        }
    }
}
