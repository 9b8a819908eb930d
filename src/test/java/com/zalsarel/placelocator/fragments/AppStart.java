/*
 * Runs the whole start-up path once under Robolectric and prints what the home screen shows. It
 * grants location, sets the geocoder address, builds Splash, feeds a GPS fix and waits past the
 * splash delay. It then starts HomeActivity from the intent Splash fired and prints the address
 * header, radius, category grid and map state. Last, it draws the decor view into a bitmap and
 * writes it as a PNG under target.
 */
package com.zalsarel.placelocator.fragments;

import static com.zalsarel.placelocator.fragments.TestDevice.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import com.zalsarel.placelocator.R;
import com.zalsarel.placelocator.activities.HomeActivity;
import com.zalsarel.placelocator.activities.Splash;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a user would (README: mvn -q test -Dtest=AppStart); the test does only the
 * device's part. Not run by the plain test command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
  @Test public void start() throws Exception {
    grantLocation();
    address();
    ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class).setup();
    giveFix(LAT, LNG);
    // The wait is 2600 ms because at 2500 ms Splash has not yet started anything.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
    Intent next = shadowOf(splash.get()).getNextStartedActivity();
    // Splash is paused before Home is built and stopped after it, in the order Android uses when
    // one activity replaces another.
    splash.pause();
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
    splash.stop().destroy();
    idle();
    HomeFragment f = homeFragment(home);
    List<String> names = texts(f.mRecyclerView, R.id.search_grid_name);
    System.out.println("Splash started: " + next.getComponent().getShortClassName());
    System.out.println("Address header: " + f.currentCityName.getText());
    System.out.println("Radius: " + f.mSeekBarValue.getText());
    System.out.println("Category cards: " + names.size() + " in "
        + ((GridLayoutManager) f.mRecyclerView.getLayoutManager()).getSpanCount() + " columns, first: " + names.subList(0, 6));
    System.out.println("Map: " + f.mGoogleMap.markers.size() + " marker, circle of "
        + f.mGoogleMap.circles.get(0).getRadius() + " m, zoom " + f.mGoogleMap.cameraZoom);
    View screen = home.getWindow().getDecorView();
    Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
    // Drawing gives real pixels only because of the NATIVE graphics mode on the class.
    screen.draw(new Canvas(bitmap));
    try (FileOutputStream out = new FileOutputStream("target/home.png")) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Screen saved to target/home.png");
  }
}
