/*
 * Shows an animated splash screen and then moves on to HomeActivity. The image fades in over 1400
 * ms, and only when that fade ends does the text appear and play a 1100 ms StandUp animation.
 * Separately, a handler posted in onCreate opens HomeActivity after TIMEOUT, unless the activity
 * is already finishing. The shared GpsLocation instance is started here, and its start and stop
 * calls follow this activity's own onStart and onStop.
 */
package com.zalsarel.placelocator.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.zalsarel.placelocator.R;
import com.zalsarel.placelocator.location.GpsLocation;
import com.nineoldandroids.animation.Animator;

public class Splash extends AppCompatActivity {
    private Handler handler;
    /**
     * Set in onPause once the activity is finishing, for example after back is pressed. The
     * delayed runnable is never removed, so this flag alone keeps it from opening HomeActivity.
     */
    boolean isFinished;
    private GpsLocation mGpsLocation;
    private ImageView splashImg;
    private TextView splashText;
    /**
     * The two animations take 1400 + 1100 = 2500 ms, so if both start on time the switch comes
     * about 100 ms after the text finishes.
     */
    private final long TIMEOUT = 2600;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        this.splashImg = findViewById(R.id.splash_image);
        this.splashText = findViewById(R.id.splash_text);
        Typeface type = Typeface.createFromAsset(getAssets(), "fonts/dosis_light.ttf");
        this.splashText.setTypeface(type);
        this.splashImg.setVisibility(View.VISIBLE);
        YoYo.with(Techniques.FadeIn).duration(1400L).withListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Splash.this.splashText.setVisibility(View.VISIBLE);
                YoYo.with(Techniques.StandUp).duration(1100L).playOn(Splash.this.splashText);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        }).playOn(this.splashImg);
        // Created on the main thread, so the delayed runnable also runs there and may start
        // activities.
        this.handler = new Handler();
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!Splash.this.isFinished) {
                    Intent intent = new Intent(Splash.this, HomeActivity.class);
                    Splash.this.startActivity(intent);
                    Splash.this.finish();
                }
            }
        }, TIMEOUT);
        // The activity's onStart runs after onCreate, so on launch GpsLocation.onStart is called
        // here and again from onStart below.
        this.mGpsLocation = GpsLocation.getInstance(getApplicationContext(), this);
        this.mGpsLocation.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isFinishing()) {
            this.isFinished = true;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops GPS whenever the splash leaves the screen, including after it finishes and hands
        // over to HomeActivity.
        this.mGpsLocation.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.mGpsLocation.onStart();
    }
}
