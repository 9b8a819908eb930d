/*
 * Gives each screen fragment helpers that it combines when it starts: take a location, check the
 * network before a request, show the progress bar while a request runs and hook the toolbar to the
 * drawer. The location comes from GpsLocation, whose latest fix is shared, so mCurrentLocation is
 * a snapshot that stays null until some helper has had a fix. Several helpers assume the host is a
 * HomeActivity with a drawer.
 */
package com.zalsarel.placelocator.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalsarel.placelocator.R;
import com.zalsarel.placelocator.activities.HomeActivity;
import com.zalsarel.placelocator.location.GpsLocation;
import com.zalsarel.placelocator.utils.SharedPrefUtils;
import com.zalsarel.placelocator.utils.SystemUtils;

/**
 * Shared parts of the screens: the current location, network and GPS prompts, the progress bar
 * and the drawer toggle.
 */
public class BaseFragment extends Fragment {
    /**
     * Copied from the GPS helper when asked for; it is not updated when a later fix arrives.
     */
    protected Location mCurrentLocation;
    protected GpsLocation mGpsLocation;

    /**
     * Takes the GPS helper for this activity, starts it and takes the latest fix.
     */
    public void setmGpsLocation() {
        // The helper is fetched once per fragment and reused on later calls.
        if (mGpsLocation == null) {
            mGpsLocation = GpsLocation.getInstance(getActivity().getApplicationContext(), getActivity());
        }
        // Registering the same listener again replaces its earlier request, so repeated calls do
        // not stack updates.
        mGpsLocation.onStart();
        mCurrentLocation = mGpsLocation.getLocation();
    }

    protected int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Only asks SystemUtils whether a network is available; it shows no dialog itself.
     */
    protected boolean check(Activity activity) {
        return SystemUtils.isNetworkAvailable(activity);
    }

    protected void showNoConnectionDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("No connection")
                .setMessage("Please check your network connection.")
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * While loading, the bar shows and the window takes no touches.
     */
    protected void showProgressBar(boolean show, ProgressBar progressBar) {
        if (show) {
            progressBar.setVisibility(View.VISIBLE);
            // FLAG_NOT_TOUCHABLE makes the whole window ignore touches, so every path that ends a
            // request must clear it again, as the else branch does.
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            progressBar.setVisibility(View.GONE);
            enableWindowTouch();
        }
    }

    /**
     * Also called on its own where the bar is not being hidden, as in
     * GridItemDetailsFragment.onDestroyView, so that a screen left mid-request does not leave the
     * window frozen.
     */
    protected void enableWindowTouch() {
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * Maps the saved language name, compared without regard to case, to a code for the language
     * query parameter. For example, "spanish" gives "es". An unset value (null) falls through to
     * "en", because the literal is the receiver of equalsIgnoreCase.
     */
    protected String getLanguageCode() {
        String lang = SharedPrefUtils.getSharedPrefStringData(getActivity(), "app_language");
        if ("Hindi".equalsIgnoreCase(lang)) {
            return "hi";
        } else if ("Spanish".equalsIgnoreCase(lang)) {
            return "es";
        }
        return "en";
    }

    /**
     * Offers the location settings; HomeFragment.onActivityResult checks request code 2.
     */
    protected void showGPSDisabledAlertToUser() {
        new AlertDialog.Builder(getActivity())
                .setMessage("GPS is disabled on your device. Would you like to enable it?")
                .setPositiveButton("Enable GPS", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 2);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    protected void setDrawerToggle(Toolbar toolbar) {
        // The cast requires the host activity to be a HomeActivity; any other host throws
        // ClassCastException here.
        DrawerLayout drawer = ((HomeActivity) getActivity()).drawerLayout;
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                getActivity(), drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
    }

    /**
     * A screen of a title in the toolbar and a short text.
     */
    protected View inflateTextScreen(LayoutInflater inflater, ViewGroup container, int title, int text) {
        View view = inflater.inflate(R.layout.fragment_text, container, false);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        setDrawerToggle(toolbar);
        ((TextView) view.findViewById(R.id.screen_text)).setText(text);
        return view;
    }
}
