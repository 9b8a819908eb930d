/*
 * Swaps whole screens into the one content container of the activity. showFragment and
 * replaceFragment both commit a replace transaction at once; they differ only in whether a back
 * stack entry is added and whether it gets a name and a tag.
 */
package com.zalsarel.placelocator.activities;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.zalsarel.placelocator.R;

/**
 * Shows fragments in R.id.content_main.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * A root screen is shown without a back stack entry.
     */
    public void showFragment(Fragment fragment, boolean isRoot) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_main, fragment);
        // Back pressed after a non-root screen pops this unnamed entry and brings back the screen
        // it replaced.
        if (!isRoot) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    public void replaceFragment(Fragment fragment, String backStackName, String tag) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_main, fragment, tag)
                .addToBackStack(backStackName)
                .commit();
    }
}
