/*
 * Shared device set-up for the Robolectric tests: granting location, fixing the geocoder's answer,
 * simulating GPS fixes, starting HomeActivity, reading list rows and running the main looper. A
 * static initialiser starts PlacesServer from stubs/places.json once per class load and points the
 * places.api.url property at it. Every test that touches TestDevice therefore searches against it.
 * Until address() is called, getFromLocation returns an empty list.
 */
package com.zalsarel.placelocator.fragments;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import com.zalsarel.placelocator.R;
import com.zalsarel.placelocator.activities.HomeActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import places.PlacesServer;

/** The device's part in the tests: permissions, GPS fixes, geocoder addresses, a Places stand-in. */
public class TestDevice {
  public static final double LAT = 52.52, LNG = 13.405;
  static PlacesServer server;

  /** Every Geocoder the app creates answers with these addresses. */
  @Implements(Geocoder.class)
  public static class TestGeocoder {
    static List<Address> addresses = Collections.emptyList();

    @Implementation
    protected static boolean isPresent() {
      return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double lat, double lng, int max) {
      return addresses;
    }
  }

  static {
    try {
      server = new PlacesServer("stubs/places.json");
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
    System.setProperty("places.api.url", server.baseUrl());
  }

  public static Application app() {
    return RuntimeEnvironment.getApplication();
  }

  public static void grantLocation() {
    shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
  }

  public static Address address() {
    Address a = new Address(Locale.US);
    a.setFeatureName("1");
    a.setThoroughfare("Unter den Linden");
    a.setLocality("Berlin");
    a.setPostalCode("10117");
    TestGeocoder.addresses = Collections.singletonList(a);
    return a;
  }

  public static void giveFix(double lat, double lng) {
    Location fix = new Location(LocationManager.GPS_PROVIDER);
    fix.setLatitude(lat);
    fix.setLongitude(lng);
    fix.setTime(System.currentTimeMillis());
    shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    // The idle delivers the location callbacks posted to the main looper before this returns.
    idle();
  }

  /** HomeActivity as Splash starts it, with location granted, an address and a fix given. */
  public static HomeActivity startHome() {
    grantLocation();
    address();
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    giveFix(LAT, LNG);
    return home;
  }

  public static HomeFragment homeFragment(HomeActivity home) {
    return (HomeFragment) home.getSupportFragmentManager().findFragmentById(R.id.content_main);
  }

  /** The text of view id in every row of the list, in order. */
  public static List<String> texts(RecyclerView list, int id) {
    // The list is measured and laid out 1080 wide and 20000 tall so that every row gets a holder.
    // Rows needing more than 20000 px would give null holders and a NullPointerException.
    list.measure(0, 0);
    list.layout(0, 0, 1080, 20000);
    List<String> texts = new ArrayList<>();
    for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
      texts.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(id)).getText().toString());
    }
    return texts;
  }

  public static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Idles the main looper until the condition holds, as results come from a network thread. */
  public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
    // Polls every 10 ms for up to 10 seconds, then idles once more. It never fails on timeout, so
    // the caller's asserts report the problem.
    long deadline = System.currentTimeMillis() + 10_000;
    while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
      idle();
      Thread.sleep(10);
    }
    idle();
  }
}
