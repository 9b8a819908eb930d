/*
 * Keeps a static handle to the running application and to the locale that was the default when it
 * started. Analytics go through one tracker, made on first use.
 */
package com.zalsarel.placelocator.application;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.zalsarel.placelocator.R;

import java.util.Locale;

/**
 * The application: keeps the device locale as the app started and sends events and screen views
 * through one analytics tracker.
 */
public class NearbyApp extends Application {
    private static NearbyApp mInstance;
    private static Locale systemLocale;
    private Tracker mTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        // Read once at start, so later changes to the default locale do not reach this value.
        systemLocale = Locale.getDefault();
    }

    /**
     * Null until onCreate has run.
     */
    public static NearbyApp getInstance() {
        return mInstance;
    }

    public static Locale getSystemLocale() {
        return systemLocale;
    }

    /**
     * Synchronized so that two threads calling at once still create only one tracker.
     */
    private synchronized Tracker getTracker() {
        if (mTracker == null) {
            mTracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_tracking_id));
        }
        return mTracker;
    }

    public void trackScreenView(String screenName) {
        Tracker t = getTracker();
        // The screen name stays set on the tracker, so later hits also carry it until the next
        // screen view.
        t.setScreenName(screenName);
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public void trackEvent(String category, String action, String label) {
        getTracker().send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build());
    }
}
