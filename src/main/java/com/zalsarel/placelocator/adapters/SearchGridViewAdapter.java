/*
 * Fills a grid of place categories, one card per PlacesModel, and opens a category results screen
 * on tap. Each bind resolves the model's type id to a string resource for the card title, applies
 * the italic font, stores the position as a tag and picks a random card color. The shared click
 * listener reads the tag back, records an analytics event and raises the model's selected count.
 * It then passes the model and title to a GridItemDetailsFragment through the adapter's single
 * reused Bundle, and asks HomeActivity to show that fragment.
 */
package com.zalsarel.placelocator.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalsarel.placelocator.R;
import com.zalsarel.placelocator.activities.HomeActivity;
import com.zalsarel.placelocator.application.NearbyApp;
import com.zalsarel.placelocator.fragments.GridItemDetailsFragment;
import com.zalsarel.placelocator.fragments.HomeFragment;
import com.zalsarel.placelocator.placesmodels.PlacesModel;
import com.zalsarel.placelocator.utils.SystemUtils;

import java.util.List;

public class SearchGridViewAdapter
    extends RecyclerView.Adapter<SearchGridViewAdapter.CustomViewHolder> {
  private Context mContext;
  private ViewGroup.LayoutParams params;
  private String purpose;
  /**
   * This Bundle is reused on every click, so each fragment gets the same instance, holding the
   * latest "grid_name" and "title".
   */
  private Bundle mBundle;
  private Typeface dosisTypeFace, loraRegular, loraItalic;
  List<PlacesModel> placesModelList;

  public SearchGridViewAdapter(Context c, List<PlacesModel> placesModelList) {
    mContext = c;
    mBundle = new Bundle();
    this.placesModelList = placesModelList;
    // The fonts are loaded from assets once per adapter rather than on every bind.
    dosisTypeFace = Typeface.createFromAsset(c.getResources().getAssets(), "fonts/dosis_light.ttf");
    loraRegular = Typeface.createFromAsset(c.getResources().getAssets(), "fonts/lora_regular.ttf");
    loraItalic = Typeface.createFromAsset(c.getResources().getAssets(), "fonts/lora_italic.ttf");
  }

  @Override public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view =
        LayoutInflater.from(mContext).inflate(R.layout.search_grid_row_layout, parent, false);
    return new CustomViewHolder(view);
  }

  @Override public void onBindViewHolder(CustomViewHolder holder, final int position) {
    PlacesModel placesModel = placesModelList.get(position);
    // The type id is used as a string resource name in this package. getIdentifier returns 0 when
    // no such string exists, and getString then throws.
    int id = mContext.getResources()
        .getIdentifier(placesModel.getTypeId(), "string", mContext.getPackageName());
    String title = mContext.getString(id);
    holder.mNameTxt.setText(title);
    holder.mNameTxt.setTypeface(loraItalic);
    holder.cardView.setOnClickListener(onClickListener);
    holder.cardView.setTag(position);
    // set animation
    setAnimation(holder.cardView, position);
    // A fresh palette color is picked on every bind, so a card's color can change when it scrolls
    // back into view.
    String colorPalette = SystemUtils.randomPaletteGenerator();

    holder.cardView.setCardBackgroundColor(Color.parseColor(colorPalette));
  }

  View.OnClickListener onClickListener = new View.OnClickListener() {
    @Override public void onClick(View v) {
      // The tag holds the position stored at bind time.
      int clickedPosition = (int) v.getTag();
      PlacesModel placesModel = placesModelList.get(clickedPosition);
      //track click event
      NearbyApp.getInstance()
          .trackEvent(placesModel.getTypeId(), "viewed", placesModel.getTypeId() + " selected");

      // update the recently selected count
      placesModelList.get(clickedPosition)
          .setSelectedCount(placesModel.getSelectedCount() + 1);

      // This repeats the lookup from onBindViewHolder, so the fragment's title matches the text
      // shown on the card.
      int id = mContext.getResources()
          .getIdentifier(placesModel.getTypeId(), "string", mContext.getPackageName());
      String title = mContext.getString(id);
      // The context is cast to HomeActivity below, so the adapter must be built with that
      // activity.
      Fragment gridItemsFragment =
          GridItemDetailsFragment.instantiate(mContext, GridItemDetailsFragment.class.getName());

      // The model is stored after its count was raised, so the fragment sees the updated selected
      // count.
      mBundle.putParcelable("grid_name", placesModelList.get(clickedPosition));
      mBundle.putString("title", title);
      gridItemsFragment.setArguments(mBundle);

      ((HomeActivity) mContext).replaceFragment(gridItemsFragment, HomeFragment.class.getName(),
          GridItemDetailsFragment.class.getName());
    }
  };

  private void setAnimation(View viewToAnimate, int position) {
    Animation animation =
        AnimationUtils.loadAnimation(mContext, android.R.anim.slide_in_left);
    viewToAnimate.startAnimation(animation);
  }

  @Override public int getItemCount() {
    // The list must be non-null.
    return placesModelList.size();
  }

  public class CustomViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.layoutMain) LinearLayout layoutMain;
    @BindView(R.id.search_grid_name) TextView mNameTxt;
    @BindView(R.id.rowCard) CardView cardView;
    @BindView(R.id.textFont) TextView textFirst;

    public CustomViewHolder(View itemView) {
      super(itemView);

      // ButterKnife.bind fills the four annotated fields, and it fails if any of those ids is
      // missing from the row layout.
      ButterKnife.bind(this, itemView);
    }
  }
}
