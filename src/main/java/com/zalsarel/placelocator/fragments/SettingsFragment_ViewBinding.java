/*
 * Fills SettingsFragment's switch, two spinners and toolbar from its inflated layout, throwing if
 * any id is missing or has another view type, and clears them in unbind.
 */
package com.zalsarel.placelocator.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsarel.placelocator.R;

/**
 * Butter Knife binding for SettingsFragment.
 */
public class SettingsFragment_ViewBinding<T extends SettingsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SettingsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mDistSortSwitch = Utils.findRequiredViewAsType(source, R.id.sort_dist_switch, "field 'mDistSortSwitch'", SwitchCompat.class);
    target.mLangSpinner = Utils.findRequiredViewAsType(source, R.id.language_spinner, "field 'mLangSpinner'", Spinner.class);
    target.mDistTypeSpinner = Utils.findRequiredViewAsType(source, R.id.distance_type_spinner, "field 'mDistTypeSpinner'", Spinner.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target null and throws, so the fragment must call it exactly once per
    // binding.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the fragment must not touch these fields, because reading them gives null.
    target.mDistSortSwitch = null;
    target.mLangSpinner = null;
    target.mDistTypeSpinner = null;
    target.toolbar = null;

    this.target = null;
  }
}
