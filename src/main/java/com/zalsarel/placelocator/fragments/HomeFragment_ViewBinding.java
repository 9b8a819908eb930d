/*
 * Fills HomeFragment's view fields from the layout it inflated, with no click wiring. Every lookup
 * is required, so a layout that lacks one of these ids, or has a view of another type there, makes
 * the constructor throw. unbind clears the same fields and can run only once.
 */
package com.zalsarel.placelocator.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsarel.placelocator.R;
import com.google.android.gms.maps.MapView;

/**
 * Butter Knife binding for HomeFragment.
 */
public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HomeFragment_ViewBinding(T target, View source) {
    // target is kept only so that unbind can reach the fields; it also marks whether the bindings
    // are still live.
    this.target = target;

    // Only the reference is bound; the MapView's own lifecycle calls stay with the fragment.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.today_shift_mapview, "field 'mapView'", MapView.class);
    target.locationNameFull = Utils.findRequiredViewAsType(source, R.id.locationNameFull, "field 'locationNameFull'", TextView.class);
    target.currentCityName = Utils.findRequiredViewAsType(source, R.id.currentCity, "field 'currentCityName'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.tab_collapse_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.profile_home_fragment_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSearchRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_search_recycler_view, "field 'mSearchRecyclerView'", RecyclerView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.tab_appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.home_search_view, "field 'searchView'", SearchView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.vertical_dist_seekbar, "field 'mSeekBar'", AppCompatSeekBar.class);
    target.mSeekBarValue = Utils.findRequiredViewAsType(source, R.id.seek_bar_value, "field 'mSeekBarValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the fragment must not touch these fields, for example from a late network
    // callback, or it gets a NullPointerException.
    target.mapView = null;
    target.locationNameFull = null;
    target.currentCityName = null;
    target.mProgressBar = null;
    target.toolbar = null;
    target.collapsingToolbar = null;
    target.mRecyclerView = null;
    target.mSearchRecyclerView = null;
    target.appBarLayout = null;
    target.searchView = null;
    target.mSeekBar = null;
    target.mSeekBarValue = null;

    // Clearing target last makes a second unbind fail at once with IllegalStateException instead
    // of clearing the fields twice.
    this.target = null;
  }
}
