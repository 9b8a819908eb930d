/*
 * Drives the home screen: a map with gestures turned off that marks the current location and
 * shades a radius circle, a three-column grid of place categories, and a search box whose
 * submitted query goes to a place-search API and is shown in a list below. The radius, distance
 * unit, language and sort mode live in SharedPrefUtils under string keys. The seek bar, the map
 * circle, the distance label and the search request all read "distance_value_selected", so it must
 * be saved before they are refreshed. Position is read from the inherited mCurrentLocation, and
 * setMapViewLoc redraws marker, circle, zoom and address text whenever the map, the permission or
 * the radius changes. The MapView lifecycle is forwarded from the fragment callbacks, and the
 * category list is written back through GetPlaceCategory in onDestroy.
 */
package com.zalsarel.placelocator.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalsarel.placelocator.R;
import com.zalsarel.placelocator.activities.HomeActivity;
import com.zalsarel.placelocator.adapters.CategoryWisePlacesAdapter;
import com.zalsarel.placelocator.adapters.SearchGridViewAdapter;
import com.zalsarel.placelocator.api.Api;
import com.zalsarel.placelocator.api.ApiInterface;
import com.zalsarel.placelocator.api.placeapires.PlaceSearch;
import com.zalsarel.placelocator.api.placeapires.Result;
import com.zalsarel.placelocator.application.NearbyApp;
import com.zalsarel.placelocator.placesmodels.GetPlaceCategory;
import com.zalsarel.placelocator.placesmodels.PlacesList;
import com.zalsarel.placelocator.placesmodels.PlacesModel;
import com.zalsarel.placelocator.utils.SharedPrefUtils;
import com.zalsarel.placelocator.utils.SystemUtils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeFragment extends BaseFragment implements OnMapReadyCallback, SeekBar.OnSeekBarChangeListener {
    int PLACE_PICKER_REQUEST = 1;
    @BindView(R.id.today_shift_mapview)
    public MapView mapView;
    @BindView(R.id.locationNameFull)
    TextView locationNameFull;
    @BindView(R.id.currentCity)
    TextView currentCityName;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tab_collapse_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.profile_home_fragment_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.home_search_recycler_view)
    RecyclerView mSearchRecyclerView;
    @BindView(R.id.tab_appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.home_search_view)
    SearchView searchView;
    @BindView(R.id.vertical_dist_seekbar)
    AppCompatSeekBar mSeekBar;
    @BindView(R.id.seek_bar_value)
    TextView mSeekBarValue;
    /**
     * Category grid adapter, created once by setAdapter and then only reattached and notified.
     */
    private SearchGridViewAdapter mAdapter;
    private LinearLayoutManager mSearchLayoutManager;
    private GridLayoutManager mLayoutManager;
    /**
     * Search results adapter, built from resultArrayList on the first search that has a location;
     * isShowingSearchResults treats its presence as a precondition.
     */
    private CategoryWisePlacesAdapter categoryPlacesAdapter;
    private Typeface typeface;
    /**
     * Handle of the latest search request, kept so onDestroy can unsubscribe it.
     */
    private Subscription mSubscription;
    protected GoogleMap mGoogleMap;
    /**
     * Search results; onNext clears and refills this same list instead of replacing it, so it
     * stays the instance handed to CategoryWisePlacesAdapter.
     */
    List<Result> resultArrayList;
    /**
     * Circle from the last setMapViewLoc run; onStopTrackingTouch redraws only once it is
     * non-null, meaning the map has been drawn at least once.
     */
    CircleOptions circleOptions;
    /**
     * Category list, loaded once in onCreateView when null, sorted by setAdapter and saved back in
     * onDestroy.
     */
    PlacesList placesList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound by ButterKnife before any annotated field is touched below.
        View rootLayout = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, rootLayout);
        getActivity().getResources().getConfiguration().locale.getDisplayName();
        // MapView requires its own onCreate to be forwarded before it can render or accept
        // getMapAsync.
        mapView.onCreate(savedInstanceState);
        ViewGroup.LayoutParams layoutParams = mapView.getLayoutParams();
        // The map is stretched to the full screen height so it sits behind the collapsing toolbar
        // content.
        layoutParams.height = getScreenHeight();
        mapView.setLayoutParams(layoutParams);
        typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/dosis_light.ttf");
        DrawerLayout drawer = ((HomeActivity) getActivity()).drawerLayout;
        // The drawer toggle wires the toolbar's navigation button to the activity's drawer;
        // opening the drawer drops search focus so the keyboard does not stay up behind it.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                getActivity(), drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            @Override
            public void onDrawerClosed(View view) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                searchView.clearFocus();
            }
        };
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        GetPlaceCategory getPlaceCategory = GetPlaceCategory.getInstance(getActivity());
        // First run, while the "first_time" flag reads false: the default categories are stored
        // and defaults are written (English, kilometres, a 5000 m radius, results ranked by
        // distance), then the flag is set so this block is skipped afterwards.
        if (!SharedPrefUtils.getInstance().getSharedPrefBooleanData(getActivity(), "first_time")) {
            getPlaceCategory.setPlacesListData(getActivity(), getPlaceCategory.getCategories());
            SharedPrefUtils.getInstance().setSharedPrefBooleanData(getActivity(), "first_time", true);
            SharedPrefUtils.setSharedPreStringData(getActivity(), "app_language", "English");
            SharedPrefUtils.setSharedPreStringData(getActivity(), "distance_in_miles_km", "Kilometer");
            SharedPrefUtils.setSharedPreIntData(getActivity(), "distance_value_selected", 5000);
            SharedPrefUtils.getInstance().setSharedPrefBooleanData(getActivity(), "distance_by_sort_enable", true);

        }
        // Keeps an in-memory list across view recreation; only a fresh fragment reloads it from
        // storage.
        if(placesList==null) {
            placesList = getPlaceCategory.getPlacesListData(getActivity());
        }
        final Drawable drawable = toolbar.getNavigationIcon();
        // Tints the navigation icon with the accent colour; the drawable is put back so the tinted
        // copy is shown.
        drawable.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
        toolbar.setNavigationIcon(drawable);
        // The listener is set before setProgress so the 1000 m floor in onProgressChanged also
        // applies to the stored value.
        mSeekBar.setOnSeekBarChangeListener(this);
        mSeekBar.setProgress(SharedPrefUtils.getSharedPrefIntData(getActivity(), "distance_value_selected"));
        // Refreshes the distance label from the progress just restored.
        setDistSelectedinType();
        return rootLayout;
    }

    /**
     * Reverse-geocodes mCurrentLocation into the two header texts, in the language chosen under
     * "app_language". Callers must ensure mCurrentLocation is non-null; setMapViewLoc checks this
     * first.
     */
    private void setCurrentCityName() {
        Locale locale = null;
        String lang = SharedPrefUtils.getSharedPrefStringData(getActivity(), "app_language");
        // Only Hindi, Spanish and English map to a locale; a missing or other value falls back to
        // Locale.US below.
        if (lang != null) {
            if (lang.equalsIgnoreCase("Hindi")) {
                locale = new Locale("hi");
            } else if (lang.equalsIgnoreCase("Spanish")) {
                locale = new Locale("es");
            } else if (lang.equalsIgnoreCase("English")) {
                locale = new Locale("en", "US");
            }
        }
        Geocoder gcd;
        if (locale != null) {
            gcd = new Geocoder(getContext(), locale);
        } else {
            gcd = new Geocoder(getContext(), Locale.US);
        }
        List<Address> addresses = null;

        try {
            // Asks for at most one address; on IOException addresses stays null and both texts
            // keep their previous value.
            addresses = gcd.getFromLocation(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude(), 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (addresses != null && addresses.size() > 0) {
            // Each present part is appended with a trailing ", " and a null part is dropped with
            // its comma; the postal code has no comma, so without one the text ends in ", ".
            String fullAddress =
                    (addresses.get(0).getFeatureName() == null ? "" : addresses.get(0).getFeatureName() + ", ")
                            + (addresses.get(0).getThoroughfare() == null ? "" : addresses.get(0).getThoroughfare() + ", ")
                            + (addresses.get(0).getLocality() == null ? "" : addresses.get(0).getLocality() + ", ")
                            + (addresses.get(0).getPostalCode() == null ? "" : addresses.get(0).getPostalCode());
            currentCityName.setText(fullAddress);
            // The short header prefers the locality and falls back to the admin area when no
            // locality is known.
            if(addresses.get(0).getLocality()!=null){
                locationNameFull.setText(addresses.get(0).getLocality());
            }else {
                locationNameFull.setText(addresses.get(0).getAdminArea());
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        currentCityName.setTypeface(typeface);
        locationNameFull.setTypeface(typeface);
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        // With the GPS provider off no location setup is started here; the user is prompted
        // instead, and onActivityResult picks up again with request code 2.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            setmGpsLocation();
        } else {
            showGPSDisabledAlertToUser();
        }

        collapsingToolbar.setCollapsedTitleTextColor(Color.WHITE);
        collapsingToolbar.setExpandedTitleColor(Color.YELLOW);
        collapsingToolbar.setExpandedTitleTextAppearance(R.style.expandedappbar);
        collapsingToolbar.setCollapsedTitleTextAppearance(R.style.collapsedappbar);
        mRecyclerView.setHasFixedSize(true);
        // Categories are shown three per row; search results use a single vertical list.
        mLayoutManager = new GridLayoutManager(getActivity(), 3);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mSearchRecyclerView.setHasFixedSize(true);
        mSearchLayoutManager = new LinearLayoutManager(getActivity());
        mSearchRecyclerView.setLayoutManager(mSearchLayoutManager);
        setAdapter(placesList.getPlacesList());
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Fades the short location title in as the app bar collapses; for example an
                // offset of -150 with a scroll range of 300 gives alpha 0.5, and full collapse
                // gives 1.
                float percentage = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
                locationNameFull.setAlpha(percentage);
            }
        });
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                mGoogleMap = googleMap;
                try {
                    if (mGoogleMap != null) {
                        // If neither fine nor coarse location is granted, fine location is
                        // requested with code 1, which onRequestPermissionsResult expects;
                        // otherwise the map is drawn at once.
                        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                                && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                        } else {
                            // Gestures are turned off so the map stays a fixed backdrop centred on
                            // the user.
                            mGoogleMap.getUiSettings().setAllGesturesEnabled(false);
                            setMapViewLoc();
                        }
                    }
                } catch (IllegalStateException ex) {

                }

            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting logs the query, hides the keyboard and runs the search; returning
                // false leaves the SearchView's default submit handling in place.
                NearbyApp.getInstance().trackEvent("Search", "query submit", query);
                hideKeyBoard();
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                apiCallPlaces();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Closing the search empties the results in place and hides their list, then shows
                // the location title again; returning false lets the SearchView clear and collapse
                // itself.
                if (resultArrayList != null) {
                    resultArrayList.clear();
                    categoryPlacesAdapter.notifyDataSetChanged();
                    mSearchRecyclerView.setVisibility(View.GONE);
                }
                locationNameFull.setVisibility(View.VISIBLE);
                return false;
            }
        });

        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Only gaining focus hides the title; losing focus leaves it as is, and onClose
                // restores it.
                if (b) {
                    locationNameFull.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Redraws the map for the current location: clears old overlays, adds the marker and a circle
     * whose radius is the stored distance in metres, and zooms to fit it. Does nothing until both
     * location and map exist.
     */
    public void setMapViewLoc() {
        if (mCurrentLocation != null) {
            if (mGoogleMap == null) {
                return;
            }
            // Updates the address texts on every redraw, so a new location also refreshes the
            // header.
            setCurrentCityName();
            if (mGoogleMap != null) {
                // Clearing first keeps repeated calls from stacking markers and circles.
                mGoogleMap.clear();
            }
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude()));
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.marker_navigation1));
            mGoogleMap.addMarker(markerOptions);
            LatLng latLng = new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());
            Integer dist = SharedPrefUtils.getSharedPrefIntData(getActivity(), "distance_value_selected");
            circleOptions = new CircleOptions()
                    .center(latLng)
                    .radius(dist) // In meters
                    .strokeWidth(0.0f)

                    .fillColor(ContextCompat.getColor(getActivity(), R.color.green_transparent_light));
            // Zoom drops as the radius grows: up to 800 m gives 15, 801 to 5000 gives 13, 5001 to
            // 15000 gives 11 and above 15000 gives 9.5; the default 5000 m therefore zooms to 13.
            if (circleOptions.getRadius() > 800 && circleOptions.getRadius() <= 5000) {
                mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude()), 13.0f));
            } else if (circleOptions.getRadius() > 5000 && circleOptions.getRadius() <= 15000) {
                mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude()), 11.0f));
            } else if (circleOptions.getRadius() > 15000) {
                mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude()), 9.5f));
            } else {
                mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude()), 15.0f));

            }
            mGoogleMap.addCircle(circleOptions);
        }
    }

    /**
     * Sorts placesList by selection count before the grid is shown; the list passed in is expected
     * to be that same list so the adapter sees the new order.
     */
    void setAdapter(List<PlacesModel> list) {
        sortList();
        if (mAdapter == null) {
            mAdapter = new SearchGridViewAdapter(getActivity(), list);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        }

    }

    // Overrides from super class
    @Override
    public void onResume() {
        super.onResume();
        NearbyApp.getInstance().trackScreenView("HomeFragment");
        // Shows a dialog when check reports no connection; the screen still resumes.
        if (!check(getActivity())) {
            showNoConnectionDialog(getActivity());
        }
        if (mapView != null) {
            mapView.onResume();
        }
        // An expanded search view keeps the location title hidden after returning to the screen.
        if(!searchView.isIconified()) {
            locationNameFull.setVisibility(View.GONE);
        }
        // Reattaches the previous search results after resume.
        if (isShowingSearchResults()) {
            setSearchAdapter();
            mSearchRecyclerView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onDestroy() {
        if (mapView != null) {
            mapView.onDestroy();
        }
        // A search still running is dropped.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        // Persists the category list, including any changed selection counts, so the next
        // onCreateView loads it.
        GetPlaceCategory getPlaceCategory = GetPlaceCategory.getInstance(getActivity());
        getPlaceCategory.setPlacesListData(getActivity(), placesList);
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Starts and stops the inherited mGpsLocation alongside the fragment when it exists.
        if (mGpsLocation != null) {
            mGpsLocation.onStop();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        searchView.clearFocus();
        if (mapView != null) {
            mapView.onPause();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        if (mGpsLocation != null) {
            mGpsLocation.onStart();
        }
    }

    /**
     * Only stores the map; the drawing path runs through the getMapAsync callback in
     * onViewCreated.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;

    }

    /**
     * Without a network connection or a location the search is silently skipped.
     */
    private void apiCallPlaces() {
        // The query text is sent both as the keyword and as the name parameter, with the location
        // as "lat,lng".
        if (SystemUtils.isNetworkAvailable(getContext()) && mCurrentLocation != null) {
            showProgressBar(true, mProgressBar);
            ApiInterface apiInterface = Api.getApiManager();
            String loc = mCurrentLocation.getLatitude() + "," + mCurrentLocation.getLongitude();
            Integer dist = SharedPrefUtils.getSharedPrefIntData(getActivity(), "distance_value_selected");
            String language = getLanguageCode();
            Observable<PlaceSearch> placeDetailRequest;
            // With distance sorting on, results are ranked by "distance" and no radius is sent;
            // otherwise the stored radius in metres bounds the search.
            if (SharedPrefUtils.getInstance().getSharedPrefBooleanData(getActivity(), "distance_by_sort_enable")) {
                placeDetailRequest = apiInterface.getSearchPlaceDetailsByRank(searchView.getQuery().toString(), loc, "distance", searchView.getQuery().toString(),
                        getString(R.string.api_key_map), language);
            } else {
                placeDetailRequest = apiInterface.getSearchPlaceDetails(searchView.getQuery().toString(), loc, String.valueOf(dist), searchView.getQuery().toString(),
                        getString(R.string.api_key_map), language);
            }

            // The request runs on a new thread and its callbacks run on the main thread, where the
            // views are updated; errors hide the spinner and show the message in a snackbar.
            mSubscription = placeDetailRequest.subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<PlaceSearch>() {
                        @Override
                        public void onCompleted() {
                            showProgressBar(false, mProgressBar);
                        }

                        @Override
                        public void onError(Throwable e) {
                            showProgressBar(false, mProgressBar);
                            SystemUtils.showSnackBar(mSearchRecyclerView, e.getMessage());
                        }

                        @Override
                        public void onNext(PlaceSearch result) {
                            Log.d("addSupplierIsRunning", "addSupplierIsRunning");
                            // A null result leaves earlier results untouched; only the spinner is
                            // hidden.
                            if (result != null) {
                                if (resultArrayList == null) {
                                    resultArrayList = new ArrayList<>();
                                } else {
                                    resultArrayList.clear();
                                }

                                resultArrayList.addAll(result.getResults());
                                mSearchRecyclerView.setVisibility(View.VISIBLE);
                                setSearchAdapter();
                            }
                            showProgressBar(false, mProgressBar);
                        }
                    });
        }
    }


    protected void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 1 matches the request made in the map callback; once fine location is granted,
        // location setup runs and the map is redrawn.
        if (requestCode == 1 && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            setmGpsLocation();
            setMapViewLoc();
        }
    }

    void setSearchAdapter() {
        // The adapter is created only when a location is available, since it is given
        // mCurrentLocation; later calls notify and reattach it.
        if (categoryPlacesAdapter == null && mCurrentLocation != null) {
            categoryPlacesAdapter = new CategoryWisePlacesAdapter(getActivity(), resultArrayList, mCurrentLocation);
            mSearchRecyclerView.setAdapter(categoryPlacesAdapter);
        } else {
            categoryPlacesAdapter.notifyDataSetChanged();
            mSearchRecyclerView.setAdapter(categoryPlacesAdapter);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After request code 2, a cancelled result with the GPS provider now enabled starts
        // location setup and draws the map.
        if (requestCode == 2) {
            LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            if (resultCode == Activity.RESULT_CANCELED && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                setmGpsLocation();
                setMapViewLoc();
            }
        }

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Keeps a 1000 m minimum; setProgress fires this callback again with 1000, which stops the
        // loop.
        if (seekBar.getProgress() < 1000) {
            seekBar.setProgress(1000);
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The radius is saved before the redraw because setMapViewLoc rebuilds the circle from the
        // stored value.
        SharedPrefUtils.setSharedPreIntData(getActivity(), "distance_value_selected", seekBar.getProgress());
        setDistSelectedinType();
        if (mGoogleMap != null && circleOptions != null) {
            circleOptions.radius(seekBar.getProgress());
            setMapViewLoc();
        }
    }

    /**
     * Formats the seek bar value by the first letter of the unit setting. Kilometres use integer
     * division, so 5500 shows "5km". Miles multiply by 0.00062137 and round to two decimals: 5000
     * gives 3.10685, then 310.685 rounds to 311, shown as "3.11mi". Any other letter leaves the
     * label unchanged.
     */
    void setDistSelectedinType() {
        String type = SharedPrefUtils.getSharedPrefStringData(getActivity(), "distance_in_miles_km");
        if (String.valueOf(type.charAt(0)).equalsIgnoreCase("K")) {
            int dist = mSeekBar.getProgress() / 1000;
            mSeekBarValue.setText((String.valueOf(dist) + "km"));
        } else if (String.valueOf(type.charAt(0)).equalsIgnoreCase("M")) {
            Double dist = mSeekBar.getProgress() * 0.00062137;
            Double roundOff = (double) Math.round(dist * 100) / 100;
            mSeekBarValue.setText((String.valueOf(roundOff) + "mi"));
        }
    }

    void sortList() {
        Collections.sort(placesList.getPlacesList(), new Comparator<PlacesModel>() {
            @Override
            public int compare(PlacesModel placesModel, PlacesModel t1) {
                // Comparing t1 against the first argument orders the list by descending selection
                // count, so the most used categories come first.
                return t1.getSelectedCount().compareTo(placesModel.getSelectedCount());
            }
        });
    }
    public boolean isShowingSearchResults(){
        // True only when a search adapter exists and holds at least one result.
        if(categoryPlacesAdapter!=null && resultArrayList!=null && resultArrayList.size()!=0){
           return true;
        }
        return false;
    }
    /**
     * Empties the search results and their list, shows the location title again and collapses the
     * search view.
     */
    public void clearSearchResults(){
        if (resultArrayList != null) {
            resultArrayList.clear();
            categoryPlacesAdapter.notifyDataSetChanged();
            mSearchRecyclerView.setVisibility(View.GONE);
        }
        locationNameFull.setVisibility(View.VISIBLE);
        searchView.setIconified(true);
    }
}
