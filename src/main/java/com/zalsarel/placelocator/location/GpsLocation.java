/*
 * Turns Android's location callbacks into a single latest fix that any screen can read.
 * getInstance keeps handing out the stored helper while the same activity asks, and builds a new
 * one when another activity does. onStart registers that helper for GPS updates and onStop removes
 * it. Each update overwrites the static fix and, for the home activity, calls setData. The fix
 * starts null and stays so until the first GPS update arrives after a registration.
 */
package com.zalsarel.placelocator.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.zalsarel.placelocator.activities.HomeActivity;

/**
 * Follows the GPS while an activity is started. getInstance gives one helper per activity, so an
 * activity that stops removes only its own updates; the latest fix is kept across helpers and,
 * when the helper's activity is a HomeActivity, handed on through setData().
 */
public class GpsLocation implements LocationListener {
    private static GpsLocation instance;
    /**
     * Update limits passed to LocationManager: fixes at least 10000 ms apart and at least 10
     * metres of movement between them.
     */
    private static final long MIN_TIME_MS = 10000;
    private static final float MIN_DISTANCE_M = 10;
    private Context mContext;
    private Activity mActivity;
    /**
     * Static so that a helper made for a new activity still sees the last fix taken under the old
     * one.
     */
    private static Location mLocation;

    private GpsLocation(Context context, Activity activity) {
        mContext = context;
        mActivity = activity;
    }

    public static GpsLocation getInstance(Context context, Activity activity) {
        // Activities are compared by identity, so a new instance of the same activity class, as
        // after a rotation, still gets a new helper.
        if (instance == null || instance.mActivity != activity) {
            instance = new GpsLocation(context, activity);
        }
        return instance;
    }

    private LocationManager getLocationManager() {
        return (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Requests GPS updates when location permission, fine or coarse, is granted, else asks for it.
     * Home's map asks for itself (request code 1) and starts the updates on a grant; an activity
     * runs one request at a time and cancels any other, so the helper does not ask there.
     */
    @SuppressLint("MissingPermission")
    public void onStart() {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            // With no Looper given, callbacks arrive on the looper of the thread that calls
            // onStart, which is the main thread when a fragment calls it.
            getLocationManager().requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_MS, MIN_DISTANCE_M, this);
        } else if (!(mActivity instanceof HomeActivity)) {
            OpenDialogPermission.instanceCreate().openLocationPermissionDialog(mContext, mActivity);
        }
    }

    public void onStop() {
        getLocationManager().removeUpdates(this);
    }

    public Location getLocation() {
        return mLocation;
    }

    @Override
    public void onLocationChanged(Location location) {
        mLocation = location;
        if (mActivity instanceof HomeActivity) {
            ((HomeActivity) mActivity).setData();
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
