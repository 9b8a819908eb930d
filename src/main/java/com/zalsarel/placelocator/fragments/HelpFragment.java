/*
 * Shows the help title and text through the shared text screen layout, with the drawer toggle on
 * its toolbar.
 */
package com.zalsarel.placelocator.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalsarel.placelocator.R;

public class HelpFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateTextScreen(inflater, container, R.string.help, R.string.help_text);
    }
}
