/*
 * Binds the views of PlaceDetailsFragment's layout into the fragment's fields and wires two click
 * listeners, then undoes all of it on unbind. The constructor looks up each view by id under the
 * source view and casts it to the field's type, and Butter Knife's required-view lookups throw if
 * a view is missing or of the wrong type. Both the contact text and the navigation image forward
 * their clicks to the fragment's single onClick method. unbind nulls every field, detaches both
 * listeners and clears the target, so a second call throws.
 */
package com.zalsarel.placelocator.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsarel.placelocator.R;
import com.google.android.gms.maps.MapView;

public class PlaceDetailsFragment_ViewBinding<T extends PlaceDetailsFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener set on the contact view; the target's own
   * field is nulled separately.
   */
  private View contactView;

  /**
   * The navigation image has no field on the target, so this reference is the only way unbind can
   * reach it to remove its listener.
   */
  private View navImageView;

  @UiThread
  public PlaceDetailsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.placeLabel = Utils.findRequiredViewAsType(source, R.id.locationNameId, "field 'placeLabel'", TextView.class);
    target.placeNameToBeSet = Utils.findRequiredViewAsType(source, R.id.locationName, "field 'placeNameToBeSet'", TextView.class);
    target.locationLabel = Utils.findRequiredViewAsType(source, R.id.locationAddressId, "field 'locationLabel'", TextView.class);
    target.locationAddressToSet = Utils.findRequiredViewAsType(source, R.id.locationAddress, "field 'locationAddressToSet'", TextView.class);
    target.websiteLabel = Utils.findRequiredViewAsType(source, R.id.websiteId, "field 'websiteLabel'", TextView.class);
    target.websiteUrlToSet = Utils.findRequiredViewAsType(source, R.id.website, "field 'websiteUrlToSet'", TextView.class);
    target.contactLabel = Utils.findRequiredViewAsType(source, R.id.contactId, "field 'contactLabel'", TextView.class);
    // The contact view is both a bound field and a click source, so it is fetched once as a plain
    // View and then cast, letting the same reference receive the listener.
    view = Utils.findRequiredView(source, R.id.contact, "field 'contactNoToSet' and method 'onClick'");
    target.contactNoToSet = Utils.castView(view, R.id.contact, "field 'contactNoToSet'", TextView.class);
    contactView = view;
    // Both click sources call the same target.onClick, which receives the clicked view and can
    // tell the two apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.openingHoursLabel = Utils.findRequiredViewAsType(source, R.id.openingHoursId, "field 'openingHoursLabel'", TextView.class);
    target.openingHoursToSet = Utils.findRequiredViewAsType(source, R.id.openingHours, "field 'openingHoursToSet'", TextView.class);
    target.typesLabel = Utils.findRequiredViewAsType(source, R.id.typesId, "field 'typesLabel'", TextView.class);
    target.typesLabelToSet = Utils.findRequiredViewAsType(source, R.id.types, "field 'typesLabelToSet'", TextView.class);
    target.placeDetails = Utils.findRequiredViewAsType(source, R.id.place_details_linear, "field 'placeDetails'", LinearLayout.class);
    target.currentCityName = Utils.findRequiredViewAsType(source, R.id.currentCity, "field 'currentCityName'", TextView.class);
    target.locationNameFull = Utils.findRequiredViewAsType(source, R.id.locationNameFull, "field 'locationNameFull'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_detail, "field 'toolbar'", Toolbar.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.place_detail_mapview, "field 'mapView'", MapView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.tab_appbar, "field 'appBarLayout'", AppBarLayout.class);
    // The description names only the method, since this view is bound for its click alone and is
    // stored in no target field.
    view = Utils.findRequiredView(source, R.id.place_detail_nav_image, "method 'onClick'");
    navImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means unbind has already run, so a repeated call fails loudly instead of
    // dereferencing cleared references.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.placeLabel = null;
    target.placeNameToBeSet = null;
    target.locationLabel = null;
    target.locationAddressToSet = null;
    target.websiteLabel = null;
    target.websiteUrlToSet = null;
    target.contactLabel = null;
    target.contactNoToSet = null;
    target.openingHoursLabel = null;
    target.openingHoursToSet = null;
    target.typesLabel = null;
    target.typesLabelToSet = null;
    target.placeDetails = null;
    target.currentCityName = null;
    target.locationNameFull = null;
    target.mProgressBar = null;
    target.toolbar = null;
    target.mapView = null;
    target.appBarLayout = null;

    // Listeners are removed before the references are dropped, so the detached views no longer
    // hold a callback into the fragment.
    contactView.setOnClickListener(null);
    contactView = null;
    navImageView.setOnClickListener(null);
    navImageView = null;

    // Clearing the target last is what makes the guard at the top reject any later unbind call.
    this.target = null;
  }
}
