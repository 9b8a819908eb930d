/*
 * Shows the full details of one place, starting from a place summary passed in the arguments under
 * "place_key". onCreateView reverse-geocodes that summary's coordinates for the toolbar title.
 * onViewCreated then starts an RxJava details request and asks for the map asynchronously, and
 * whichever of the two arrives second draws the place, because drawPlaceOnMap needs both
 * mGoogleMap and mResult. Tapping the contact row goes through the CALL_PHONE permission flow
 * before dialing, and the navigation image hands the address to Google Maps navigation. Lifecycle
 * callbacks are forwarded to the MapView and to mGpsLocation, and a pending request is
 * unsubscribed on destroy.
 */
package com.zalsarel.placelocator.fragments;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalsarel.placelocator.R;
import com.zalsarel.placelocator.activities.HomeActivity;
import com.zalsarel.placelocator.api.Api;
import com.zalsarel.placelocator.api.ApiInterface;
import com.zalsarel.placelocator.api.placeapires.Result;
import com.zalsarel.placelocator.api.placesdetailsmodel.PlaceDetailModel;
import com.zalsarel.placelocator.application.NearbyApp;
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
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlaceDetailsFragment extends BaseFragment implements OnMapReadyCallback {
    /**
     * Request code for the CALL_PHONE request; onRequestPermissionsResult switches on it to place
     * the call once permission is granted.
     */
    private static final int PERMISSION_REQUEST_CONTACT = 2;
    @BindView(R.id.tab_appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.locationNameFull)
    TextView locationNameFull;
    @BindView(R.id.currentCity)
    TextView currentCityName;
    @BindView(R.id.locationName)
    TextView placeNameToBeSet;
    @BindView(R.id.locationAddress)
    TextView locationAddressToSet;
    @BindView(R.id.website)
    TextView websiteUrlToSet;
    @BindView(R.id.contact)
    TextView contactNoToSet;
    @BindView(R.id.openingHours)
    TextView openingHoursToSet;
    @BindView(R.id.types)
    TextView typesLabelToSet;
    @BindView(R.id.place_detail_mapview)
    MapView mapView;
    @BindView(R.id.locationNameId)
    TextView placeLabel;
    @BindView(R.id.locationAddressId)
    TextView locationLabel;
    @BindView(R.id.websiteId)
    TextView websiteLabel;
    @BindView(R.id.contactId)
    TextView contactLabel;
    @BindView(R.id.openingHoursId)
    TextView openingHoursLabel;
    @BindView(R.id.toolbar_detail)
    Toolbar toolbar;
    @BindView(R.id.typesId)
    TextView typesLabel;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.place_details_linear)
    LinearLayout placeDetails;

    /**
     * Null until the map callback in onViewCreated stores it; drawPlaceOnMap draws nothing while
     * it is null.
     */
    protected GoogleMap mGoogleMap;
    /**
     * Full details from the API response, null until onNext runs; the view filler, map drawing,
     * navigation and calling code all read it.
     */
    Result mResult;
    private View mView;
    private Unbinder unbinder;
    /**
     * Summary taken from the arguments: its place id drives the details request and its
     * coordinates drive the reverse geocoding, so both of those calls need it to be set.
     */
    private Result prevResult;
    /**
     * Kept so onDestroy can unsubscribe a request that is still running.
     */
    private Subscription mSubscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().onWindowFocusChanged(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_place_detail, container, false);
        unbinder = ButterKnife.bind(this, mView);
        // MapView needs onCreate forwarded with the saved state before getMapAsync is used in
        // onViewCreated.
        mapView.onCreate(savedInstanceState);

        // The map is forced to the full screen height, whatever height the layout gives it.
        final ViewGroup.LayoutParams layoutParams = mapView.getLayoutParams();
        layoutParams.height = getScreenHeight();
        mapView.setLayoutParams(layoutParams);


        // The host must be HomeActivity, whose drawer is shared here; any other host makes this
        // cast fail.
        final DrawerLayout drawer = ((HomeActivity) getActivity()).drawerLayout;
        // The toggle links the toolbar's navigation button to the drawer, and syncState sets its
        // icon to match the drawer. The icon fetched next is that toggle icon, tinted with the
        // accent color.
        final ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(getActivity(), drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        Drawable drawable = toolbar.getNavigationIcon();
        drawable.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
        toolbar.setNavigationIcon(drawable);

        // Both faces come from assets; each label gets the semi-bold face and each value the light
        // face.
        Typeface face = Typeface.createFromAsset(getContext().getAssets(), "fonts/dosis_light.ttf");
        Typeface faceBold = Typeface.createFromAsset(getContext().getAssets(), "fonts/dosis_semi_bold.ttf");
        //text fonts
        placeLabel.setTypeface(faceBold);
        placeNameToBeSet.setTypeface(face);
        locationLabel.setTypeface(faceBold);
        locationAddressToSet.setTypeface(face);
        websiteLabel.setTypeface(faceBold);
        websiteUrlToSet.setTypeface(face);
        contactLabel.setTypeface(faceBold);
        contactNoToSet.setTypeface(face);
        openingHoursLabel.setTypeface(faceBold);
        openingHoursToSet.setTypeface(face);
        typesLabel.setTypeface(faceBold);
        typesLabelToSet.setTypeface(face);
        // prevResult is set only when arguments exist.
        Bundle extras = getArguments();

        if (extras != null) {
            prevResult = extras.getParcelable("place_key");
        }
        // Gps location
        setmGpsLocation();
        //Current city name in ACtionbar
        setCurrentCityName();
        // When check reports no connection, a dialog is shown, but the view is still returned and
        // the rest of setup goes on.
        if (!check(getActivity())) {
            showNoConnectionDialog(getActivity());
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request and the map are started back to back, so either the response or the map may
        // come first; both callbacks try to draw.
        callApiToGetPlaceDetails();
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Alpha is the fraction of the app bar scrolled away. For example, a range of 300
                // and an offset of -150 give 0.5, so the full name fades in as the bar collapses.
                float alpha = ((float) Math.abs(verticalOffset)) / appBarLayout.getTotalScrollRange();
                locationNameFull.setAlpha(alpha);
            }
        });
        // Runs on the main thread once the map is ready; the map is stored first so drawPlaceOnMap
        // can use it later.
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                mGoogleMap = googleMap;
                try {
                    if (mGoogleMap != null) {
                        // Clearing removes anything drawn before, so the map is never drawn twice.
                        mGoogleMap.clear();
                        // When neither fine nor coarse location is granted, fine location is
                        // requested with code 1, and in that branch no current-location marker is
                        // added.
                        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                        } else {
                            mGoogleMap.getUiSettings().setAllGesturesEnabled(true);
                            // The device marker is added only when a current location is known,
                            // and the camera is zoomed to 18 on it.
                            if (mCurrentLocation != null) {
                                MarkerOptions pinMarkerOptions = new MarkerOptions();
                                pinMarkerOptions.position(new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude()));
                                pinMarkerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.marker_navigation1));
                                mGoogleMap.addMarker(pinMarkerOptions);
                                mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude()), 18));
                            }
                        }
                        // Details that came before the map are drawn now.
                        if (mResult != null) {
                            drawPlaceOnMap();
                        }

                    }
                } catch (IllegalStateException e) {
                }

            }
        });
    }

    private void callApiToGetPlaceDetails() {
        // With no context or no network, nothing is requested and the progress bar stays hidden.
        if (getContext() != null && SystemUtils.isNetworkAvailable(getContext())) {
            showProgressBar(true, mProgressBar);
            final ApiInterface apiInterface = Api.getApiManager();

            // The language code goes into the request so the returned details match the app
            // language.
            final String language = getLanguageCode();
            final Observable<PlaceDetailModel> placeDetailRequest = apiInterface
                    .getFullPlaceDetails(prevResult.getPlaceId(), getString(R.string.api_key_map), language);

            // The network call runs on a new thread, and observeOn moves the callbacks to the main
            // thread so they can touch views.
            mSubscription = placeDetailRequest.subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<PlaceDetailModel>() {

                        @Override
                        public void onCompleted() {
                            // Completion and error both hide the progress bar; an error also shows
                            // its message in a snackbar.
                            showProgressBar(false, mProgressBar);
                        }

                        @Override
                        public void onError(Throwable e) {
                            showProgressBar(false, mProgressBar);
                            SystemUtils.showSnackBar(mView, e.getMessage());
                        }

                        @Override
                        public void onNext(PlaceDetailModel result) {
                            Log.d("addSupplierIsRunning", "addSupplierIsRunning");
                            if (result != null) {
                                // The response body may hold no result; attachAllDetailsToView
                                // then hides the whole details block.
                                mResult = result.getResult();
                                attachAllDetailsToView();
                                // Draws nothing if the map has not arrived yet; the map
                                // callback draws it then.
                                drawPlaceOnMap();
                            }
                        }
                    });
        }

    }

    /**
     * Fills each value view from mResult, using "-" when a value is null or empty. Opening hours
     * show "Open Now" or "Closed Now" from the openNow flag, or "-" when there are no opening
     * hours.
     */
    private void attachAllDetailsToView() {
        if (getContext() != null) {
            if(mResult!=null) {
                final String placeName = mResult.getName();
                final String address = mResult.getFormattedAddress();
                final String webUrl = mResult.getWebsite();
                final String contact = mResult.getFormattedPhoneNumber();
                if (mResult.getOpeningHours() != null) {
                    openingHoursToSet.setText(mResult.getOpeningHours().getOpenNow() ? "Open Now" : "Closed Now");
                } else {
                    openingHoursToSet.setText("-");
                }
                final StringBuilder builder = new StringBuilder();
                // Types are joined with a space after each, so ["cafe", "food"] gives "cafe food
                // ". An empty list gives "", which is shown as "-".
                for (String t : mResult.getTypes()) {
                    builder.append(t);
                    builder.append(" ");
                }
                String types = builder.toString();
                if (placeName != null && placeName.length() != 0) {
                    placeNameToBeSet.setText(placeName);
                } else {
                    placeNameToBeSet.setText("-");
                }

                if (address != null && address.length() != 0) {
                    locationAddressToSet.setText(address);
                } else {
                    locationAddressToSet.setText("-");
                }
                if (webUrl != null && webUrl.length() != 0) {
                    websiteUrlToSet.setText(webUrl);
                } else {
                    websiteUrlToSet.setText("-");
                }
                if (contact != null && contact.length() != 0) {
                    contactNoToSet.setText(contact);
                } else {
                    contactNoToSet.setText("-");
                }
                if (types != null && types.length() != 0) {
                    typesLabelToSet.setText(types);
                } else {
                    typesLabelToSet.setText("-");
                }
            }else {
                // No result in the response hides the details layout entirely.
                placeDetails.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
        // Reports the screen view under "Place Details" on every resume, not only the first one.
        NearbyApp.getInstance().trackScreenView("Place Details");
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }


    @Override
    public void onStop() {
        super.onStop();

        // Paired with mGpsLocation.onStart in onStart, so location updates run only while the
        // fragment is started.
        mGpsLocation.onStop();
        // Window touch is turned back on whenever the fragment stops.
        enableWindowTouch();
    }

    @Override
    public void onStart() {
        super.onStart();
        mGpsLocation.onStart();
    }


    @Override
    public void onDestroy() {
        // MapView needs its lifecycle forwarded: onCreate, onResume, onPause, onDestroy and
        // onLowMemory are passed on in this class. A details request still running is dropped.
        if (mapView != null) {
            mapView.onDestroy();
        }
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        // Views are unbound last, after the map has been destroyed and the subscription dropped.
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    /**
     * The keyboard is hidden only when some view holds focus, since its window token is needed to
     * hide it.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (getActivity().getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }


    /**
     * Only stores the map when this fragment itself is given as the callback; unlike the callback
     * registered in onViewCreated, it draws nothing.
     */
    @Override
    public void onMapReady(final GoogleMap googleMap) {
        this.mGoogleMap = googleMap;
    }


    /**
     * Picks the Geocoder locale from the saved "app_language": Hindi gives hi, Spanish gives es,
     * English gives en_US, and any other value or none falls back to Locale.US.
     */
    private void setCurrentCityName() {
        Locale myLocale = null;
        String prefLangSelected = SharedPrefUtils.getSharedPrefStringData(getActivity(), "app_language");
        if (prefLangSelected != null) {
            if (prefLangSelected.equalsIgnoreCase("Hindi")) {
                myLocale = new Locale("hi");
            } else if (prefLangSelected.equalsIgnoreCase("Spanish")) {
                myLocale = new Locale("es");
            } else if (prefLangSelected.equalsIgnoreCase("English")) {
                myLocale = new Locale("en", "US");
            }
        }
        Geocoder gcd;
        if (myLocale != null) {
            gcd = new Geocoder(getContext(), myLocale);
        } else {
            gcd = new Geocoder(getContext(), Locale.US);
        }
        List<Address> addresses = null;
        try {
            // Asks for at most one address; on IOException the trace is printed and both title
            // views keep their old text.
            addresses = gcd.getFromLocation(prevResult.getGeometry().getLocation().getLat(), prevResult.getGeometry().getLocation().getLng(), 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (addresses != null && addresses.size() > 0) {
            // Joins feature name, street, locality and postal code, skipping nulls, with ", "
            // after each of the first three. For example, "12", "Main St", null and "560001" give
            // "12, Main St, 560001"; a null postal code leaves a trailing ", ".
            final String address = (addresses.get(0).getFeatureName() == null ? "" : addresses.get(0).getFeatureName() + ", ") +
                    (addresses.get(0).getThoroughfare() == null ? "" : addresses.get(0).getThoroughfare() + ", ") +
                    (addresses.get(0).getLocality() == null ? "" : addresses.get(0).getLocality() + ", ") +
                    (addresses.get(0).getPostalCode() == null ? "" : addresses.get(0).getPostalCode());

            // The same address is shown in the toolbar and in the collapsing full-name view.
            currentCityName.setText(address);
            locationNameFull.setText(address);
        }

    }

    /**
     * Does nothing unless context, map and result are all present, which is why it is called both
     * from onNext and from the map callback. Clearing first also removes the device marker added
     * by the map callback.
     */
    protected void drawPlaceOnMap() {
        if (getContext() != null && mGoogleMap != null && mResult != null) {
            mGoogleMap.clear();
            final Double lat = mResult.getGeometry().getLocation().getLat();
            final Double lon = mResult.getGeometry().getLocation().getLng();

            mGoogleMap.addMarker(new MarkerOptions().position(new LatLng(lat, lon)).icon(BitmapDescriptorFactory.fromResource(R.mipmap.marker_navigation1)).visible(true));
            final LatLng latLng = new LatLng(lat, lon);

            // The saved distance is used as the circle radius, which CircleOptions takes in
            // meters.
            Integer distanceSelected = SharedPrefUtils.getSharedPrefIntData(getActivity(), "distance_value_selected");

            // The zoom level follows the radius: up to 800 gives 15, over 800 up to 5000 gives 13,
            // over 5000 up to 15000 gives 11, and larger gives 9.5. For example, 2000 falls in the
            // second band and zooms to 13.
            CircleOptions circleOptions = new CircleOptions()
                    .center(latLng)
                    .radius(distanceSelected)
                    .strokeWidth(0)
                    .fillColor(ContextCompat.getColor(getActivity(), R.color.green_transparent_light));

            // Setting the camera Zoom
            if (circleOptions.getRadius() > 800 && circleOptions.getRadius() <= 5000) {
                mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lon), 13));
            } else if (circleOptions.getRadius() > 5000 && circleOptions.getRadius() <= 15000) {
                mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lon), 11));
            } else if (circleOptions.getRadius() > 15000) {
                mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lon), 9.5f));
            } else {
                mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lon), 15));
            }
            // Adding the circle to the GoogleMap
            mGoogleMap.addCircle(circleOptions);
        }
    }

    /**
     * ButterKnife routes taps on both bound views here, and the switch tells them apart by id.
     */
    @OnClick({R.id.contact, R.id.place_detail_nav_image})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.contact:
                askForContactPermission();
                break;

            case R.id.place_detail_nav_image:
                // Create a Uri from an intent string. Use the result to create an Intent. Google Maps
                final Uri gmmIntentUri = Uri.parse("google.navigation:q=" + mResult.getFormattedAddress());

                // The formatted address is the navigation target, so this needs mResult from the
                // response.
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                // Make the Intent explicit by setting the Google Maps package
                mapIntent.setPackage("com.google.android.apps.maps");

                // The intent starts only if an activity resolves it; otherwise the tap does
                // nothing.
                if (mapIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                    startActivity(mapIntent);
                }
                break;
        }

    }


    /**
     * ACTION_CALL dials at once and needs CALL_PHONE. On M and later it is reached only after the
     * check in askForContactPermission or a grant in onRequestPermissionsResult.
     */
    void callContact() {
        //if dont wanna make call directly use ACTION_VIEW with the tel scheme for the phone number.
        // This will bring up the applicable dialer with the specified number in it.
        Intent phnIntent = new Intent(Intent.ACTION_CALL);
        phnIntent.setData(Uri.parse("tel:" + mResult.getFormattedPhoneNumber()));
        startActivity(phnIntent);
    }

    /**
     * Below M, permission comes at install, so the call goes straight through. On M and later, a
     * granted permission calls at once; otherwise a rationale dialog or a direct request comes
     * first.
     */
    public void askForContactPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheck = ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.CALL_PHONE);

            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        getActivity(), Manifest.permission.CALL_PHONE)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Contacts access needed");
                    builder.setPositiveButton(android.R.string.ok, null);
                    builder.setMessage("please confirm Contacts access");
                    builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @TargetApi(Build.VERSION_CODES.M)
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // The request fires whenever the dialog is dismissed, whether by OK or
                            // by back.
                            requestPermissions(
                                    new String[]
                                            {Manifest.permission.CALL_PHONE}
                                    , PERMISSION_REQUEST_CONTACT);
                        }
                    });
                    builder.show();
                } else {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.CALL_PHONE},
                            PERMISSION_REQUEST_CONTACT);
                }
            } else {
                callContact();
            }
        } else {
            callContact();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Only PERMISSION_REQUEST_CONTACT is handled; a cancelled request gives empty arrays,
        // which falls to the toast.
        switch (requestCode) {
            case PERMISSION_REQUEST_CONTACT: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callContact();
                } else {
                    // notify user
                    Toast.makeText(getActivity(), "No permission for contacts", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
