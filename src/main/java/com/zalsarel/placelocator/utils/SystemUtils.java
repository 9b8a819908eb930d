/*
 * Static helpers: a connectivity check, a long Snackbar on a view, and a random colour string from
 * a fixed ten-entry palette that shares one Random.
 */
package com.zalsarel.placelocator.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.Snackbar;
import android.view.View;

import java.util.Random;

public class SystemUtils {
    private static final String[] PALETTE = {"#E57373", "#F06292", "#BA68C8", "#7986CB", "#4FC3F7",
            "#4DB6AC", "#81C784", "#FFB74D", "#A1887F", "#90A4AE"};
    private static final Random random = new Random();

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active network the info is null, so this returns false instead of throwing.
        return info != null && info.isConnected();
    }

    public static void showSnackBar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * A colour string from a fixed palette, picked at random.
     */
    public static String randomPaletteGenerator() {
        // nextInt(length) yields 0 to 9, so the index always stays inside PALETTE.
        return PALETTE[random.nextInt(PALETTE.length)];
    }
}
