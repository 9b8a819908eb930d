/*
 * Robolectric tests of place search and place details against the PlacesServer that TestDevice
 * starts. They cover results sorted by distance or kept in service order within the radius,
 * kilometre and mile labels, open-now text, empty and failing responses, category lists, and the
 * details screen with its call and navigation actions. Results come from a network thread, so each
 * step that reads them first waits with idleUntil for the progress bar or adapter.
 */
package com.zalsarel.placelocator.fragments;

import static com.zalsarel.placelocator.fragments.TestDevice.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.location.LocationManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import com.zalsarel.placelocator.R;
import com.zalsarel.placelocator.activities.HomeActivity;
import com.zalsarel.placelocator.utils.SharedPrefUtils;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PlacesJobsTest {
  /**
   * Cafe results nearest first from the LAT, LNG fix. The Cafe category list shows the same order.
   */
  private static final List<String> CAFES_BY_DISTANCE =
      Arrays.asList("Spree Coffee House", "Linden Cafe", "Prenzlauer Bakery", "Potsdam Lake Cafe");

  /**
   * Expands the search view and submits the query, then waits until the progress bar is GONE. The
   * bar is GONE after a failed request too.
   */
  private static HomeFragment search(HomeActivity home, String query) throws InterruptedException {
    HomeFragment f = homeFragment(home);
    f.searchView.setIconified(false);
    f.searchView.setQuery(query, true);
    idleUntil(() -> f.mProgressBar.getVisibility() == View.GONE);
    return f;
  }

  private static void tapFirst(RecyclerView list) {
    // texts is called only for its layout pass, so position 0 has a view holder to click.
    texts(list, R.id.cardTitle);
    list.findViewHolderForAdapterPosition(0).itemView.performClick();
    idle();
  }

  private static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  @Test public void searchRanksByDistanceAndBackClearsResults() throws Exception {
    HomeActivity home = startHome();
    HomeFragment f = search(home, "cafe");
    assertEquals(CAFES_BY_DISTANCE, texts(f.mSearchRecyclerView, R.id.cardTitle));
    assertEquals(Arrays.asList("0.13 km", "1.13 km", "2.03 km", "26.91 km"), texts(f.mSearchRecyclerView, R.id.distanceFromCurrentLoc));
    assertEquals(Arrays.asList("Closed Now", "Open Now", "Closed Now", "Open Now"), texts(f.mSearchRecyclerView, R.id.openCloseStatus));
    assertEquals(View.VISIBLE, f.mSearchRecyclerView.getVisibility());
    ImageView noPhoto = f.mSearchRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.placeImage);
    // Waits until the first card's image view holds a drawable, which loads off the main thread.
    idleUntil(() -> noPhoto.getDrawable() != null);
    assertNotNull(noPhoto.getDrawable());
    // FLAG_NOT_TOUCHABLE is clear once the search ends, so the screen takes touches again.
    assertEquals(0, home.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    search(home, "atm");
    RecyclerView.ViewHolder bank = f.mSearchRecyclerView.findViewHolderForAdapterPosition(0);
    ((RecyclerView.Adapter) f.mSearchRecyclerView.getAdapter()).bindViewHolder(bank, 1);
    assertEquals("", text(bank.itemView, R.id.openCloseStatus));

    // While results are showing, back hides and empties them instead of finishing Home.
    home.onBackPressed();
    assertFalse(home.isFinishing());
    assertEquals(View.GONE, f.mSearchRecyclerView.getVisibility());
    assertEquals(0, f.mSearchRecyclerView.getAdapter().getItemCount());
  }

  @Test public void searchWithinRadiusKeepsServiceOrderAndShowsMiles() throws Exception {
    HomeActivity home = startHome();
    SharedPrefUtils.getInstance().setSharedPrefBooleanData(home, "distance_by_sort_enable", false);
    SharedPrefUtils.setSharedPreStringData(home, "distance_in_miles_km", "Miles");
    HomeFragment f = search(home, "cafe");
    // With distance sorting off, the 26.91 km cafe drops out, which is beyond the 5000 m radius,
    // and the rest keep service order.
    assertEquals(Arrays.asList("Linden Cafe", "Spree Coffee House", "Prenzlauer Bakery"), texts(f.mSearchRecyclerView, R.id.cardTitle));
    // 1.13 km / 1.609 ≈ 0.70 mi, shown as 0.7, so trailing zeros are dropped; 0.13 km gives 0.08
    // mi.
    assertEquals(Arrays.asList("0.7 mi", "0.08 mi", "1.26 mi"), texts(f.mSearchRecyclerView, R.id.distanceFromCurrentLoc));
  }

  @Test public void emptyOrFailedResponseHidesProgressWithoutCrash() throws Exception {
    LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
    // With GPS off there is no fix, and a search then leaves the adapter null without crashing.
    shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
    grantLocation();
    ActivityController<HomeActivity> noFix = Robolectric.buildActivity(HomeActivity.class).setup();
    assertNull(search(noFix.get(), "cafe").mSearchRecyclerView.getAdapter());
    noFix.pause();
    shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    HomeActivity home = startHome();
    noFix.stop().destroy();
    HomeFragment f = search(home, "volcano");
    assertEquals(0, f.mSearchRecyclerView.getAdapter().getItemCount());
    // Points the service URL at a path the test expects to fail. The property is process-wide, so
    // finally restores it for the tests that follow.
    System.setProperty("places.api.url", server.baseUrl() + "gone/");
    try {
      search(home, "cafe");
    } finally {
      System.setProperty("places.api.url", server.baseUrl());
    }
    // After the failure the progress bar is hidden, the list is empty and touches work again.
    assertEquals(View.GONE, f.mProgressBar.getVisibility());
    assertEquals(0, f.mSearchRecyclerView.getAdapter().getItemCount());
    assertEquals(0, home.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
  }

  @Test public void categoryTapCountsAndListsPlacesOfThatType() throws Exception {
    HomeActivity home = startHome();
    HomeFragment f = homeFragment(home);
    // Cafe is found by name rather than by a fixed position in the alphabetical grid.
    int cafe = texts(f.mRecyclerView, R.id.search_grid_name).indexOf("Cafe");
    f.mRecyclerView.findViewHolderForAdapterPosition(cafe).itemView.findViewById(R.id.rowCard).performClick();
    idle();
    assertEquals(1, (int) f.placesList.getPlacesList().get(cafe).getSelectedCount());
    GridItemDetailsFragment g = (GridItemDetailsFragment) home.getSupportFragmentManager().findFragmentById(R.id.content_main);
    assertEquals("Cafe", ((Toolbar) g.getView().findViewById(R.id.toolbar)).getTitle().toString());
    RecyclerView list = g.getView().findViewById(R.id.grid_item_places_recycler_view);
    idleUntil(() -> list.getAdapter() != null);
    assertEquals(CAFES_BY_DISTANCE, texts(list, R.id.cardTitle));
  }

  @Test public void placeTapShowsDetailsMapCallAndNavigation() throws Exception {
    HomeActivity home = startHome();
    tapFirst(search(home, "cafe").mSearchRecyclerView);
    PlaceDetailsFragment d = (PlaceDetailsFragment) home.getSupportFragmentManager().findFragmentById(R.id.content_main);
    View v = d.getView();
    idleUntil(() -> text(v, R.id.locationName).equals("Spree Coffee House"));
    assertEquals("Spreeufer 2, 10178 Berlin, Germany", text(v, R.id.locationAddress));
    assertEquals("-", text(v, R.id.website));
    assertEquals("030 1234502", text(v, R.id.contact));
    assertEquals("Closed Now", text(v, R.id.openingHours));
    // Each type is followed by a space, including the last.
    assertEquals("cafe food establishment ", text(v, R.id.types));
    assertEquals(1, d.mGoogleMap.markers.size());
    // The details map centres on the place, with the saved 5000 m circle and the zoom 13 that this
    // radius gives.
    assertEquals(52.519, d.mGoogleMap.markers.get(0).position.latitude, 1e-9);
    assertEquals(5000, d.mGoogleMap.circles.get(0).getRadius(), 0);
    assertEquals(13f, d.mGoogleMap.cameraZoom, 0);

    // The first tap without CALL_PHONE only requests the permission. After it is granted, the same
    // tap dials with ACTION_CALL.
    v.findViewById(R.id.contact).performClick();
    idle();
    assertEquals(Manifest.permission.CALL_PHONE, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
    shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
    v.findViewById(R.id.contact).performClick();
    idle();
    Intent call = shadowOf(home).getNextStartedActivity();
    assertEquals(Intent.ACTION_CALL, call.getAction());
    assertEquals("tel:030 1234502", call.getDataString());

    // Registers an activity that resolves the navigation intent so the PackageManager can find a
    // handler. The tap must then start an intent with the same data.
    Intent navigation = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=Spreeufer 2, 10178 Berlin, Germany"))
        .setPackage("com.google.android.apps.maps");
    ResolveInfo maps = new ResolveInfo();
    maps.activityInfo = new ActivityInfo();
    maps.activityInfo.packageName = "com.google.android.apps.maps";
    maps.activityInfo.name = "Navigation";
    shadowOf(home.getPackageManager()).addResolveInfoForIntent(navigation, maps);
    v.findViewById(R.id.place_detail_nav_image).performClick();
    idle();
    assertEquals(navigation.getData(), shadowOf(home).getNextStartedActivity().getData());
  }
}
