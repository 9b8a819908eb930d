/*
 * Provides a settings screen that shows three stored preferences (a sort-by-distance flag, the app
 * language and the distance unit) in a switch and two spinners, and writes each change straight
 * back through SharedPrefUtils. onCreateView binds the views, hooks the toolbar into
 * HomeActivity's drawer, fills the spinners from array resources and attaches the listeners. Only
 * after that does it apply the stored values, so applying them may fire the listeners and write
 * the same values back. The language read at creation is compared in onDestroyView to decide
 * whether HomeActivity reloads.
 */
package com.zalsarel.placelocator.fragments;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalsarel.placelocator.R;
import com.zalsarel.placelocator.activities.HomeActivity;
import com.zalsarel.placelocator.utils.SharedPrefUtils;

public class SettingsFragment extends BaseFragment {
    private View mView;
    private Unbinder mUnbinder;

    @BindView(R.id.sort_dist_switch)
    SwitchCompat mDistSortSwitch;

    @BindView(R.id.language_spinner)
    Spinner mLangSpinner;

    @BindView(R.id.distance_type_spinner)
    Spinner mDistTypeSpinner;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    String prvLang;

    /**
     * Saves the switch state under "distance_by_sort_enable" as soon as it changes; the setChecked
     * call in onCreateView also goes through here when the stored value differs from the current
     * state.
     */
    CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            SharedPrefUtils.getInstance().setSharedPrefBooleanData(getActivity(), "distance_by_sort_enable", b);
        }
    };

    /**
     * Maps positions by index: 0 is saved as English, 1 as Hindi and 2 as Spanish, and any other
     * position is ignored. This order has to match the R.array.language entries and getPos.
     * Selections reported without a row view are skipped.
     */
    AdapterView.OnItemSelectedListener languageListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            if (view != null) {
                switch (i) {
                    case 0:
                        SharedPrefUtils.setSharedPreStringData(getActivity(), "app_language", "English");
                        break;
                    case 1:
                        SharedPrefUtils.setSharedPreStringData(getActivity(), "app_language", "Hindi");
                        break;
                    case 2:
                        SharedPrefUtils.setSharedPreStringData(getActivity(), "app_language", "Spanish");
                        break;
                    default:
                        break;
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };

    /**
     * Position 0 is saved as "Miles" and 1 as "Kilometer"; this order has to match
     * R.array.dist_type and the first-letter check in onCreateView.
     */
    AdapterView.OnItemSelectedListener distanceTypeListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            switch (i) {
                case 0:
                    SharedPrefUtils.setSharedPreStringData(getActivity(), "distance_in_miles_km", "Miles");
                    break;
                case 1:
                    SharedPrefUtils.setSharedPreStringData(getActivity(), "distance_in_miles_km", "Kilometer");
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.settings, container, false);
        mUnbinder = ButterKnife.bind(this, mView);
        // Records the language on entry. onDestroyView compares against it to decide whether Home
        // needs reloading.
        prvLang = SharedPrefUtils.getSharedPrefStringData(getActivity(), "app_language");

        // Casting the host to HomeActivity ties this fragment to that activity, and the drawer
        // toggle is built against this fragment's own toolbar.
        DrawerLayout drawer = ((HomeActivity) getActivity()).drawerLayout;
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                getActivity(), drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawer.addDrawerListener(toggle);
        toggle.syncState();

        ArrayAdapter<CharSequence> langAdapter = ArrayAdapter.createFromResource(getActivity(),
                R.array.language, android.R.layout.simple_spinner_item);

        langAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mLangSpinner.setAdapter(langAdapter);
        mLangSpinner.setOnItemSelectedListener(languageListener);

        ArrayAdapter<CharSequence> distAdapter = ArrayAdapter.createFromResource(getActivity(),
                R.array.dist_type, android.R.layout.simple_spinner_item);

        distAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mDistTypeSpinner.setAdapter(distAdapter);
        mDistTypeSpinner.setOnItemSelectedListener(distanceTypeListener);
        mDistSortSwitch.setOnCheckedChangeListener(listener);
        mDistSortSwitch.setChecked(SharedPrefUtils.getInstance().
                getSharedPrefBooleanData(getActivity(), "distance_by_sort_enable"));
        mLangSpinner.setSelection(getPos());
        String disType = SharedPrefUtils.getSharedPrefStringData(getActivity(), "distance_in_miles_km");
        // Only the first letter of the stored unit picks the position: "Kilometer" gives 1 and
        // "Miles" gives 0, while any other value leaves the spinner at its current position.
        if (String.valueOf(disType.charAt(0)).equalsIgnoreCase("K")) {
            mDistTypeSpinner.setSelection(1);
        }
        else if (String.valueOf(disType.charAt(0)).equalsIgnoreCase("M")) {
            mDistTypeSpinner.setSelection(0);
        }

        return mView;
    }

    /**
     * Reverses the index mapping in languageListener. Any stored value other than English or
     * Hindi, Spanish included, falls through to position 2.
     */
    int getPos() {
        String lang = SharedPrefUtils.getSharedPrefStringData(getActivity(), "app_language");
        int pos = 2;

        if (lang.equalsIgnoreCase("English")) {
            pos = 0;
        } else if (lang.equalsIgnoreCase("Hindi")) {
            pos = 1;
        }

        return pos;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The check covers a fragment that is destroyed without onCreateView ever having bound its
        // views.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * Runs each time the view is torn down, so it compares against the language recorded by the
     * most recent onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Home is reloaded only if the language changed while this view existed.
        if (!prvLang.equalsIgnoreCase(SharedPrefUtils.getSharedPrefStringData(getActivity(), "app_language"))) {
            ((HomeActivity)getActivity()).reload();
        }
    }
}
