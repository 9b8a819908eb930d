/*
 * Binds the views of one place card row onto the fields of a CategoryWisePlacesAdapter.ViewHolder,
 * and releases them again. The constructor fills every field from the row's view tree when the
 * holder is made. unbind later drops those references and the binding's own reference to the
 * holder, so each binding can be unbound only once.
 */
package com.zalsarel.placelocator.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsarel.placelocator.R;

public class CategoryWisePlacesAdapter$ViewHolder_ViewBinding<T extends CategoryWisePlacesAdapter.ViewHolder> implements Unbinder {
  /**
   * This is the holder being filled. unbind sets it to null, which marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public CategoryWisePlacesAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches source by id and casts the view to the given class. The quoted text
    // names the field in the exception thrown when the view is missing or has another type.
    target.placeImage = Utils.findRequiredViewAsType(source, R.id.placeImage, "field 'placeImage'", ImageView.class);
    target.cardTitle = Utils.findRequiredViewAsType(source, R.id.cardTitle, "field 'cardTitle'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.openCloseStatus = Utils.findRequiredViewAsType(source, R.id.openCloseStatus, "field 'openCloseStatus'", TextView.class);
    target.placesLayout = Utils.findRequiredViewAsType(source, R.id.placesLayout, "field 'placesLayout'", CardView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'mRatingBar'", RatingBar.class);
    target.distanceFromCurrentLoc = Utils.findRequiredViewAsType(source, R.id.distanceFromCurrentLoc, "field 'distanceFromCurrentLoc'", TextView.class);
    target.mainCardLayout = Utils.findRequiredViewAsType(source, R.id.mainCardLayout, "field 'mainCardLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.placeImage = null;
    target.cardTitle = null;
    target.address = null;
    target.openCloseStatus = null;
    target.placesLayout = null;
    target.mRatingBar = null;
    target.distanceFromCurrentLoc = null;
    target.mainCardLayout = null;

    // Dropping the target here is what makes the null check above reject a repeat call.
    this.target = null;
  }
}
