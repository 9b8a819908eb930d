/*
 * Declares no view, so Fragment's default onCreateView returns null and the screen is blank.
 */
package com.zalsarel.placelocator.fragments;

import android.support.v4.app.Fragment;

public class RateUsFragment extends Fragment {
}
