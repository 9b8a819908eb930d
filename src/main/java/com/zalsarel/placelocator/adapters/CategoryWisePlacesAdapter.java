/*
 * Shows place search results as cards in a RecyclerView and opens a details screen when a card is
 * tapped. Binding reads the Result at the row position and fills in the photo, name, vicinity,
 * open status, rating and a straight-line distance from the current location. The distance unit
 * comes from shared preferences. Each card stores its position as a tag, and the one shared click
 * listener reads it back to pick the Result. The listener puts that Result into the adapter's
 * single Bundle and casts the context to HomeActivity to swap in a PlaceDetailsFragment.
 */
package com.zalsarel.placelocator.adapters;

import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalsarel.placelocator.R;
import com.zalsarel.placelocator.activities.HomeActivity;
import com.zalsarel.placelocator.api.placeapires.Geometry;
import com.zalsarel.placelocator.api.placeapires.OpeningHours;
import com.zalsarel.placelocator.api.placeapires.Result;
import com.zalsarel.placelocator.fragments.GridItemDetailsFragment;
import com.zalsarel.placelocator.fragments.PlaceDetailsFragment;
import com.zalsarel.placelocator.utils.SharedPrefUtils;

import java.util.List;

public class CategoryWisePlacesAdapter extends RecyclerView.Adapter<CategoryWisePlacesAdapter.ViewHolder> {

  private Context mContext;
  private List<Result> resultArrayList;
  /**
   * One Bundle is created per adapter and reused on every click, so each details fragment receives
   * the same instance, holding the last clicked Result under "place_key".
   */
  private Bundle bundle;
  private String defaultUrl;
  private ViewGroup.LayoutParams params;
  /**
   * This is the origin for every distance shown, and it is read on each bind of a row that has
   * coordinates.
   */
  private Location mCurrentLocation;
  /**
   * This is re-read from shared preferences on every bind. Only its first character decides the
   * unit and the label.
   */
  String distType;

  public CategoryWisePlacesAdapter(Context context, List<Result> resultArrayList,
      Location mCurrentLocation) {
    this.mContext = context;
    this.resultArrayList = resultArrayList;
    bundle = new Bundle();
    this.mCurrentLocation = mCurrentLocation;
  }

  @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(mContext).inflate(R.layout.places_card_row, parent, false);
    return new ViewHolder(view);
  }

  @Override public void onBindViewHolder(ViewHolder holder, int position) {
    Result result = resultArrayList.get(position);
    // Ripple drawables need API 21, so older devices keep the layout's own background.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      holder.mainCardLayout.setBackground(
          ContextCompat.getDrawable(mContext, R.drawable.ripple_state));
    }
    // Only the first photo is used. The photourl format string receives its width, photo reference
    // and API key, in that order.
    if (result.getPhotos() != null && result.getPhotos().size() != 0) {
      String url = String.format(mContext.getString(R.string.photourl),
          result.getPhotos().get(0).getWidth(), result.getPhotos().get(0).getPhotoReference(),
          mContext.getString(R.string.api_key_map));
      Glide.with(mContext).load(url).into(holder.placeImage);
    } else {
      // Rows are recycled, so the placeholder is loaded explicitly to replace any image from an
      // earlier row.
      Glide.with(mContext).load(R.mipmap.image_not_found).into(holder.placeImage);
    }
    setAnimation(holder.mainCardLayout, position);
    holder.cardTitle.setText(result.getName());
    holder.address.setText(result.getVicinity());
    if (result.getOpeningHours() != null) {
      OpeningHours openingHours = result.getOpeningHours();
      String openOrCloseNow;
      if (openingHours.getOpenNow()) {
        openOrCloseNow = mContext.getString(R.string.open_now);
      } else {
        openOrCloseNow = mContext.getString(R.string.closed_now);
      }
      holder.openCloseStatus.setText(openOrCloseNow);
    } else {
      // The status is cleared so a recycled row does not keep a previous place's open or closed
      // text.
      holder.openCloseStatus.setText("");
    }
    if (result.getRating() != null) {
      holder.mRatingBar.setVisibility(View.VISIBLE);
      holder.mRatingBar.setRating(result.getRating().floatValue());
    } else
      holder.mRatingBar.setVisibility(View.GONE);
    // The position tag is how holderOnclick finds the Result for this card.
    holder.placesLayout.setTag(position);
    if (result.getGeometry() != null) {
      Geometry geo = result.getGeometry();
      com.zalsarel.placelocator.api.placeapires.Location l = geo.getLocation();
      if (l != null) {
        distType = SharedPrefUtils.getSharedPrefStringData(mContext, "distance_in_miles_km");
        double destLat = l.getLat();
        double destLon = l.getLng();
        double distance = distance(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude(),
            destLat, destLon, String.valueOf(distType.charAt(0)));
        // This rounds to two decimals. For example, 1.23456 becomes round(123.456) = 123, then
        // 1.23.
        double val = Math.round(distance * 100.0) / 100.0;
        // The label defaults to " m". K gives " km" and M gives " mi", and any other first letter
        // keeps " m" on the number that distance returned.
        String lc = val + " m";
        if (String.valueOf(distType.charAt(0)).equalsIgnoreCase("K"))
          lc = val + " km";
        else if (String.valueOf(distType.charAt(0)).equalsIgnoreCase("M"))
          lc = val + " mi";
        holder.distanceFromCurrentLoc.setText(lc);
      }
    }
    holder.placesLayout.setOnClickListener(holderOnclick);
  }

  private void setAnimation(View viewToAnimate, int position) {
    Animation animation =
        AnimationUtils.loadAnimation(mContext, android.R.anim.slide_in_left);
    viewToAnimate.startAnimation(animation);
  }

  /**
   * Uses the spherical law of cosines. The central angle in degrees times 60 gives nautical miles,
   * and 1.1515 turns that into statute miles. K scales by 1.609344 to kilometres and N by 0.8684;
   * any other unit, including M, stays in miles. Example: two points one degree of latitude apart
   * on one meridian give theta 0 and an angle of 1 degree, so 60 × 1.1515 = 69.09 miles, or about
   * 111.19 km with K.
   */
  private double distance(double lat1, double lon1, double lat2, double lon2, String unit) {
    double theta = lon1 - lon2;
    double dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2)) + Math.cos(deg2rad(lat1)) * Math
        .cos(deg2rad(lat2)) * Math.cos(deg2rad(theta));
    dist = Math.acos(dist);
    dist = rad2deg(dist);
    dist = dist * 60 * 1.1515;
    if (unit.equalsIgnoreCase("K")) {
      dist = dist * 1.609344;
    } else if (unit.equalsIgnoreCase("N")) {
      dist = dist * 0.8684;
    }
    return (dist);
  }

  private static double deg2rad(double deg) {
    return (deg * Math.PI / 180.0);
  }

  private static double rad2deg(double rad) {
    return (rad * 180 / Math.PI);
  }

  @Override public int getItemCount() {
    // A null list counts as empty, so the RecyclerView shows no rows.
    return resultArrayList != null ? resultArrayList.size() : 0;
  }

  class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.placeImage) ImageView placeImage;
    @BindView(R.id.cardTitle) TextView cardTitle;
    @BindView(R.id.address) TextView address;
    @BindView(R.id.openCloseStatus) TextView openCloseStatus;
    @BindView(R.id.placesLayout) CardView placesLayout;
    @BindView(R.id.ratingBar) RatingBar mRatingBar;
    @BindView(R.id.distanceFromCurrentLoc) TextView distanceFromCurrentLoc;
    @BindView(R.id.mainCardLayout) RelativeLayout mainCardLayout;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  View.OnClickListener holderOnclick = new View.OnClickListener() {
    @Override public void onClick(View v) {
      // The tag holds the position stored by onBindViewHolder for this card.
      int pos = (int) v.getTag();
      Result result = resultArrayList.get(pos);
      Fragment itemDetailFragment =
          PlaceDetailsFragment.instantiate(mContext, PlaceDetailsFragment.class.getName());
      bundle.putParcelable("place_key", result);
      itemDetailFragment.setArguments(bundle);
      ((HomeActivity) mContext).replaceFragment(itemDetailFragment,
          GridItemDetailsFragment.class.getName(), PlaceDetailsFragment.class.getName());
    }
  };
}
