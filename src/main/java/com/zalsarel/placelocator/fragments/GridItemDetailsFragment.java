/*
 * Builds one category screen: it sets up the view, reads the shared latest fix and sends a nearby
 * search by type at once, and the result fills the list on the main thread. The request's
 * Subscription is kept so that onDestroyView can cancel it and undo the touch block that
 * showProgressBar puts on while the request runs. The arguments are required; a missing bundle or
 * "grid_name" makes onCreateView throw.
 */
package com.zalsarel.placelocator.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.zalsarel.placelocator.R;
import com.zalsarel.placelocator.adapters.CategoryWisePlacesAdapter;
import com.zalsarel.placelocator.api.Api;
import com.zalsarel.placelocator.api.placeapires.PlaceSearch;
import com.zalsarel.placelocator.location.GpsLocation;
import com.zalsarel.placelocator.placesmodels.PlacesModel;
import com.zalsarel.placelocator.utils.SharedPrefUtils;
import com.zalsarel.placelocator.utils.SystemUtils;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Lists the nearby places of the category passed in "grid_name", under the title passed in
 * "title".
 */
public class GridItemDetailsFragment extends BaseFragment {
    private RecyclerView mRecyclerView;
    private ProgressBar mProgressBar;
    private Subscription mSubscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_grid_item_details, container, false);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setTitle(getArguments().getString("title"));
        setDrawerToggle(toolbar);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.grid_item_places_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mProgressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        // Only the latest fix is needed: this screen neither starts nor stops the GPS updates.
        mCurrentLocation = GpsLocation.getInstance(getActivity().getApplicationContext(), getActivity()).getLocation();
        // The PlacesModel must be passed as a Parcelable under "grid_name"; its type id becomes
        // the type query.
        PlacesModel placesModel = getArguments().getParcelable("grid_name");
        callApiPlacesByType(placesModel.getTypeId());
        return view;
    }

    /**
     * Like the search on the home screen: ranked by distance when the settings switch is on, else
     * within the saved radius. Without a location or a network nothing is sent.
     */
    private void callApiPlacesByType(String type) {
        // On this early return the progress bar was never shown, so there is no touch block to
        // clear and the list simply stays empty.
        if (mCurrentLocation == null || !SystemUtils.isNetworkAvailable(getContext())) {
            return;
        }
        showProgressBar(true, mProgressBar);
        // For example, a fix at 12.97, 77.59 gives the location string "12.97,77.59".
        String loc = mCurrentLocation.getLatitude() + "," + mCurrentLocation.getLongitude();
        boolean byDistance = SharedPrefUtils.getInstance().getSharedPrefBooleanData(getActivity(), "distance_by_sort_enable");
        // With the switch on, radius is null and rankby is "distance", so only rankby is sent.
        // With the switch off and 1500 saved, radius is "1500" and rankby is left out. An unsaved
        // radius reads as 0 and sends "0".
        String radius = byDistance ? null : String.valueOf(SharedPrefUtils.getSharedPrefIntData(getActivity(), "distance_value_selected"));
        Observable<PlaceSearch> request = Api.getApiManager().getPlacesByType(type, loc, radius,
                byDistance ? "distance" : null, getString(R.string.api_key_map), getLanguageCode());
        // The call runs on a new thread and the callbacks run on the main thread, where the
        // progress bar and the list may be touched.
        mSubscription = request.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PlaceSearch>() {
                    @Override
                    public void onCompleted() {
                        showProgressBar(false, mProgressBar);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error only hides the bar; the list stays empty and no message is
                        // shown.
                        showProgressBar(false, mProgressBar);
                    }

                    @Override
                    public void onNext(PlaceSearch result) {
                        // An empty results list still sets an adapter with no rows; only a missing
                        // array leaves the list without an adapter.
                        if (result.getResults() != null) {
                            mRecyclerView.setAdapter(new CategoryWisePlacesAdapter(getActivity(), result.getResults(), mCurrentLocation));
                        }
                    }
                });
    }

    /**
     * A response that comes after the view is gone is dropped, and the window that waited for it
     * takes touches again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        enableWindowTouch();
    }
}
