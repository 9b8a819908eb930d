/*
 * Robolectric tests of the app's device-facing behaviour: the splash delay and its cancellation,
 * first-run preference defaults and language, and the map marker, circle and zoom after a GPS fix.
 * They also cover grid ordering by use, the radius seek bar, settings, drawer navigation and
 * dialogs, and the no-GPS, no-network and denied-permission paths. Each test drives real
 * activities through ActivityController and the TestDevice helpers, which grant permissions, set
 * the geocoder address and simulate fixes. Results are read from HomeFragment fields and from the
 * GoogleMap, which keeps whatever the fragment drew.
 */
package com.zalsarel.placelocator.fragments;

import static com.zalsarel.placelocator.fragments.TestDevice.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CircleOptions;
import com.zalsarel.placelocator.R;
import com.zalsarel.placelocator.activities.HomeActivity;
import com.zalsarel.placelocator.activities.Splash;
import com.zalsarel.placelocator.location.OpenDialogPermission;
import com.zalsarel.placelocator.utils.SharedPrefUtils;
import java.time.Duration;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {

  private static String text(HomeFragment f, int id) {
    return ((TextView) f.getView().findViewById(id)).getText().toString();
  }

  /**
   * Finds the item in the drawer menu so a test can pass it to onNavigationItemSelected as a tap
   * would.
   */
  private static MenuItem item(HomeActivity home, int id) {
    return ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(id);
  }

  /**
   * Goes through texts, which lays out the whole grid first so the position has a view holder.
   */
  private static String gridName(HomeFragment f, int position) {
    return texts(f.mRecyclerView, R.id.search_grid_name).get(position);
  }

  @Test public void splashOpensHomeAfterDelayUnlessLeft() {
    grantLocation();
    Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
    LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
    // Splash has already asked for GPS updates at setup, before its delay runs.
    assertTrue(shadowOf(lm).getLocationRequests(LocationManager.GPS_PROVIDER).size() > 0);
    // Nothing has started at 2500 ms, and HomeActivity has started by 2600 ms, so the delay lies
    // between the two.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
    assertNull(shadowOf(splash).getNextStartedActivity());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    assertTrue(splash.isFinishing());

    // A second Splash is finished and destroyed before its delay ends, and it must never start
    // HomeActivity, even after 3000 ms.
    ActivityController<Splash> left = Robolectric.buildActivity(Splash.class).setup();
    left.get().finish();
    left.pause().stop().destroy();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
    assertNull(shadowOf(left.get()).getNextStartedActivity());
  }

  @Test public void firstRunSeedsDefaultsAndSavedLanguageApplies() {
    // Null here proves the preferences start empty, so the values checked below are seeded by the
    // first HomeActivity start.
    assertNull(SharedPrefUtils.getSharedPrefStringData(app(), "app_language"));
    HomeActivity home = startHome();
    assertEquals("English", SharedPrefUtils.getSharedPrefStringData(home, "app_language"));
    assertEquals("Kilometer", SharedPrefUtils.getSharedPrefStringData(home, "distance_in_miles_km"));
    assertEquals(5000, SharedPrefUtils.getSharedPrefIntData(home, "distance_value_selected"));
    assertTrue(SharedPrefUtils.getInstance().getSharedPrefBooleanData(home, "distance_by_sort_enable"));
    assertTrue(SharedPrefUtils.getSharedPrefStringData(home, "place_types").contains("zoo"));
    assertEquals(89, homeFragment(home).mRecyclerView.getAdapter().getItemCount());
    assertNotNull(((NavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.heading));

    // Each new HomeActivity reads the saved language on setup. Spanish changes the default Locale
    // to es, and Hindi changes the resources' configuration locale to hi.
    SharedPrefUtils.setSharedPreStringData(home, "app_language", "Spanish");
    Robolectric.buildActivity(HomeActivity.class).setup();
    assertEquals("es", Locale.getDefault().getLanguage());
    SharedPrefUtils.setSharedPreStringData(home, "app_language", "Hindi");
    Robolectric.buildActivity(HomeActivity.class).setup();
    assertEquals("hi", app().getResources().getConfiguration().locale.getLanguage());
  }

  /** Home shows one marker at the spot, the circle of the saved radius around it and the address. */
  private static void assertMarkerAt(HomeFragment f, double lat, double lng) {
    assertEquals(1, f.mGoogleMap.markers.size());
    assertEquals(lat, f.mGoogleMap.markers.get(0).position.latitude, 1e-9);
    assertEquals(lng, f.mGoogleMap.markers.get(0).position.longitude, 1e-9);
    assertEquals(lat, f.mGoogleMap.circles.get(0).center.latitude, 1e-9);
    // The radius is compared with the value saved now, so callers that change the setting still
    // pass.
    assertEquals(SharedPrefUtils.getSharedPrefIntData(app(), "distance_value_selected"), f.mGoogleMap.circles.get(0).getRadius(), 0);
    // The address line joins the TestDevice address parts with commas: feature name, thoroughfare,
    // locality and postal code.
    assertEquals("1, Unter den Linden, Berlin, 10117", text(f, R.id.currentCity));
  }

  @Test public void fixAfterSplashDrawsMarkerCircleZoomAndAddress() {
    address();
    ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class).setup();
    // Splash asks for location at setup. Granting it in the shadow and then replaying the result
    // imitates the user accepting the system prompt.
    ShadowActivity.PermissionsRequest asked = shadowOf(splash.get()).getLastRequestedPermission();
    shadowOf(app()).grantPermissions(asked.requestedPermissions);
    splash.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
    Intent next = shadowOf(splash.get()).getNextStartedActivity();
    splash.pause();
    HomeFragment f = homeFragment(Robolectric.buildActivity(HomeActivity.class, next).setup().get());
    splash.stop().destroy();
    // The fix is given only after Home is running, so the marker comes from Home's own location
    // handling.
    giveFix(52.54, 13.38);
    GoogleMap map = f.mGoogleMap;
    assertMarkerAt(f, 52.54, 13.38);
    assertEquals(5000, map.circles.get(0).getRadius(), 0);
    assertEquals(13f, map.cameraZoom, 0);
    // The map is drawn with all gestures turned off.
    assertFalse(map.getUiSettings().allGesturesEnabled);
    assertEquals("Berlin", text(f, R.id.locationNameFull));

    // Each pair is a radius in metres and the whole zoom expected for it. The pairs sit on both
    // sides of two cut-offs: 800 gives 15, 801 gives 13 (as 5000 does above), 15000 gives 11 and
    // 15001 gives 9.
    int[][] bands = {{800, 15}, {801, 13}, {15000, 11}, {15001, 9}};
    for (int[] band : bands) {
      SharedPrefUtils.setSharedPreIntData(app(), "distance_value_selected", band[0]);
      // setMapViewLoc is called directly after the saved radius changes. The single circle left on
      // the map shows the old one is removed before the new one is drawn.
      f.setMapViewLoc();
      assertEquals(1, map.circles.size());
      assertEquals(band[0], map.circles.get(0).getRadius(), 0);
      assertEquals(band[1], (int) map.cameraZoom);
    }
  }

  @Test public void gridOrderedByPicksAndCountsSurviveRestart() {
    ActivityController<HomeActivity> first = Robolectric.buildActivity(HomeActivity.class).setup();
    HomeFragment f = homeFragment(first.get());
    // With no picks yet the grid is alphabetical: Accounting is first and Zoo is last at position
    // 88.
    assertEquals("Accounting", gridName(f, 0));
    assertEquals("Zoo", gridName(f, 88));
    // Clicking the card records a pick for Zoo. The pick is persisted, because a new HomeActivity
    // moves Zoo to the top with a count of 1.
    f.mRecyclerView.findViewHolderForAdapterPosition(88).itemView.findViewById(R.id.rowCard).performClick();
    idle();
    first.pause().stop().destroy();

    HomeFragment again = homeFragment(Robolectric.buildActivity(HomeActivity.class).setup().get());
    assertEquals("Zoo", gridName(again, 0));
    assertEquals("Accounting", gridName(again, 1));
    assertEquals(1, (int) again.placesList.getPlacesList().get(0).getSelectedCount());
  }

  @Test public void seekBarSnapsSavesLabelsAndRedraws() {
    HomeFragment f = homeFragment(startHome());
    assertEquals("5km", text(f, R.id.seek_bar_value));
    // Progress 400 reads back as 1000, so values below 1000 are raised to it.
    f.mSeekBar.setProgress(400);
    assertEquals(1000, f.mSeekBar.getProgress());
    f.mSeekBar.setProgress(3000);
    // onStopTrackingTouch is called by hand because setProgress does not end a touch. The saved
    // radius, label and circle are checked after it.
    f.onStopTrackingTouch(f.mSeekBar);
    assertEquals(3000, SharedPrefUtils.getSharedPrefIntData(app(), "distance_value_selected"));
    assertEquals("3km", text(f, R.id.seek_bar_value));
    CircleOptions circle = f.mGoogleMap.circles.get(0);
    assertEquals(3000, circle.getRadius(), 0);

    SharedPrefUtils.setSharedPreStringData(app(), "distance_in_miles_km", "Miles");
    f.mSeekBar.setProgress(5000);
    f.onStopTrackingTouch(f.mSeekBar);
    // 5000 m in miles is 5000 / 1609.34 ≈ 3.107, shown to two places as 3.11mi.
    assertEquals("3.11mi", text(f, R.id.seek_bar_value));
  }

  @Test public void settingsSaveAtOnceAndLanguageChangeReloadsHome() {
    grantLocation();
    address();
    ActivityController<HomeActivity> old = Robolectric.buildActivity(HomeActivity.class).setup();
    HomeActivity home = old.get();
    home.onNavigationItemSelected(item(home, R.id.settings));
    idle();
    SettingsFragment s = (SettingsFragment) home.getSupportFragmentManager().findFragmentById(R.id.content_main);
    // The switch writes its preference as soon as it changes; nothing else saves it.
    s.mDistSortSwitch.setChecked(false);
    assertFalse(SharedPrefUtils.getInstance().getSharedPrefBooleanData(home, "distance_by_sort_enable"));
    // Position 0 of the unit spinner stores Miles, and position 2 of the language spinner stores
    // Spanish. Each selection needs an idle before its callback runs.
    s.mDistTypeSpinner.setSelection(0);
    idle();
    assertEquals("Miles", SharedPrefUtils.getSharedPrefStringData(home, "distance_in_miles_km"));
    s.mLangSpinner.setSelection(2);
    idle();
    assertEquals("Spanish", SharedPrefUtils.getSharedPrefStringData(home, "app_language"));
    // Backing out of settings after a language change finishes Home and starts a fresh
    // HomeActivity, so the new locale applies.
    home.onBackPressed();
    idle();
    assertTrue(home.isFinishing());
    Intent reload = shadowOf(home).getNextStartedActivity();
    assertEquals(HomeActivity.class.getName(), reload.getComponent().getClassName());
    old.pause();
    HomeFragment f = homeFragment(Robolectric.buildActivity(HomeActivity.class, reload).setup().get());
    old.stop().destroy();
    // A fix given to the reloaded activity must still draw the marker and address.
    giveFix(52.49, 13.44);
    assertMarkerAt(f, 52.49, 13.44);
  }

  @Test public void drawerItemsOpenScreensDialogsAndIntents() {
    HomeActivity home = startHome();
    // The items and screens arrays are paired by index. Index 2 is About, whose text is also
    // checked.
    int[] items = {R.id.myFriends, R.id.help, R.id.about, R.id.home};
    Class<?>[] screens = {MyFriends.class, HelpFragment.class, About.class, HomeFragment.class};
    for (int i = 0; i < items.length; i++) {
      home.onNavigationItemSelected(item(home, items[i]));
      idle();
      assertEquals(screens[i], home.getSupportFragmentManager().findFragmentById(R.id.content_main).getClass());
      if (i == 2) {
        assertEquals(home.getString(R.string.about_text), ((TextView) home.findViewById(R.id.screen_text)).getText().toString());
      }
    }
    assertEquals(2, home.getSupportFragmentManager().getBackStackEntryCount());

    // A 5-star and a 2-star rating each close the dialog. The checks after the loop expect a store
    // intent and a thank-you toast from these ratings.
    for (float stars : new float[] {5, 2}) {
      home.onNavigationItemSelected(item(home, R.id.rate_us));
      AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
      ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(stars);
      ((Button) dialog.findViewById(R.id.feedback_send)).performClick();
      assertFalse(dialog.isShowing());
    }
    assertEquals("market://details?id=com.zalsarel.placelocator", shadowOf(home).getNextStartedActivity().getDataString());
    assertEquals("Thank you for your rating.", ShadowToast.getTextOfLatestToast());

    // With checkActivities on, starting an intent that nothing resolves throws
    // ActivityNotFoundException. The feedback item must survive that without finishing Home.
    shadowOf(app()).checkActivities(true);
    home.onNavigationItemSelected(item(home, R.id.feedback));
    assertFalse(home.isFinishing());
    shadowOf(app()).checkActivities(false);
    // With checking off, the same item starts the mail intent.
    home.onNavigationItemSelected(item(home, R.id.feedback));
    assertEquals("mailto:hello@devstudio.example", shadowOf(home).getNextStartedActivity().getDataString());
    // The footer click starts a view intent for the web address checked below.
    home.findViewById(R.id.footer_text).performClick();
    idle();
    assertEquals("http://www.devstudio.example", shadowOf(home).getNextStartedActivity().getDataString());
  }

  @Test public void gpsOffNoNetworkAndNoPermissionPrompt() {
    grantLocation();
    LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
    shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
    ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
    // No active network: a check through getActiveNetworkInfo, like
    // SystemUtils.isNetworkAvailable, reports false.
    shadowOf(cm).setActiveNetworkInfo(null);
    address();
    ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
    HomeActivity home = controller.get();
    // The no-network dialog is the latest one shown. The GPS prompt is the first, so it came up
    // before it.
    AlertDialog noNetwork = (AlertDialog) ShadowAlertDialog.getLatestDialog();
    assertEquals("Please check your network connection.", shadowOf(noNetwork).getMessage().toString());
    AlertDialog gps = (AlertDialog) ShadowAlertDialog.getShownDialogs().get(0);
    gps.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    idle();
    ShadowActivity.IntentForResult settings = shadowOf(home).getNextStartedActivityForResult();
    assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());
    // Only the low 16 bits are compared, because the support library may put a fragment index
    // above them.
    assertEquals(2, settings.requestCode & 0xffff);

    // The activity is stopped while the settings screen is open, and GPS is turned on meanwhile.
    // The result arrives between start and resume, as it does on a real return.
    controller.pause().stop();
    shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    controller.restart().start();
    // Result code 0 is RESULT_CANCELED. The marker check below shows a fix is still handled after
    // it.
    shadowOf(home).receiveResult(settings.intent, 0, null);
    controller.resume();
    giveFix(52.50, 13.42);
    assertMarkerAt(homeFragment(home), 52.50, 13.42);
    controller.pause().stop().destroy();

    shadowOf(app()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    ActivityController<HomeActivity> asking = Robolectric.buildActivity(HomeActivity.class).setup();
    ShadowActivity.PermissionsRequest request = shadowOf(asking.get()).getLastRequestedPermission();
    // With location denied, Home asks for it with code 1 in the low 16 bits.
    assertEquals(1, request.requestCode & 0xffff);
    // The grant and the replayed result come between pause and resume, as when a system permission
    // dialog covers the activity.
    asking.pause();
    grantLocation();
    asking.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
    asking.resume();
    giveFix(52.51, 13.43);
    assertMarkerAt(homeFragment(asking.get()), 52.51, 13.43);
    asking.pause().stop().destroy();

    shadowOf(app()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
    // Splash also asks when location is denied. Its request code is compared whole, and coarse
    // location is requested first.
    assertEquals(OpenDialogPermission.MY_PERMISSIONS_REQUEST_LOCATION, shadowOf(splash).getLastRequestedPermission().requestCode);
    assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
  }
}
