/*
 * Fragment where the user picks travel points. One list shows search results and a second shows
 * favourites. On activity creation it connects a location client, and once a last location exists
 * it stores it in coordinateDTO and lastLocation, asks the REST service for nearby points, and
 * connects a Places client that runs an empty-query autocomplete. Keyword searches as the user
 * types also fill the search list, so that list's adapter is replaced by whichever reply lands
 * last. Favourites start from the cached user info and are reloaded from the server on an
 * UpdateFavouritePoints bus event, which also writes them back to the cache.
 */
package com.lanrera.views.fragments;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvovex.ytt.common.dto.CoordinateDTO;
import com.velvovex.ytt.common.dto.PathPointCollectionDTO;
import com.velvovex.ytt.common.dto.PathPointDTO;
import com.velvovex.ytt.common.dto.SearchQueryConfig;
import com.velvovex.ytt.common.dto.UserInfoDTO;
import com.lanrera.YTTAppApplication;
import com.lanrera.data.events.AppStateEvents;
import com.lanrera.data.events.BusProvider;
import com.lanrera.manager.cachemanager.UserCacheManager;
import com.lanrera.models.adapters.PickUpPointsAdapter;
import com.lanrera.utils.AppTypeFaceUtils;
import com.lanrera.utils.Logging;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.AutocompletePredictionBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.squareup.otto.Subscribe;
import com.cyrivex.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PickPoints extends Fragment {
    @Bind(R.id.search_points)
    ListView searchPointList;
    @Bind(R.id.search_points_text)
    EditText searchPointsText;
    @Bind(R.id.fav_points)
    ListView favPointsList;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * The nearby-points reply replaces listSearchPathPoints outright. favPathPoints backs the
     * first favourites adapter and is refilled in place.
     */
    public List<PathPointDTO> listSearchPathPoints = new ArrayList<PathPointDTO>();
    public List<PathPointDTO> favPathPoints = new ArrayList<PathPointDTO>();
    @Bind(R.id.pick_points_text)
    TextView pickPointsText;
    @Bind(R.id.fav_points_text)
    TextView favPointsText;
    /**
     * Places client. It is built only after a location is known, so it can still be null at
     * detach.
     */
    private GoogleApiClient pGoogleApiClient;
    private PickUpPointsAdapter searchPointsAdapter;
    /**
     * Shared by the server request and keyword searches. A latitude and longitude of 0.0 mark that
     * no location has been stored yet.
     */
    private CoordinateDTO coordinateDTO = new CoordinateDTO();
    private PickUpPointsAdapter favPointsAdapter;
    private static final int PERMISSION_REQUEST_CODE = 100;
    private GoogleApiClient mGoogleApiClient;
    Location lastLocation;
    private static final String LOG_TAG = "PlacesAPIActivity";

    private static final int GOOGLE_API_CLIENT_ID = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.pick_points, container, false);

        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reset to the 0.0 marker so that keyword searches before a location arrives send no
        // coordinate (see the check in afterTextChanged).
        coordinateDTO.setLat(0.0d);
        coordinateDTO.setLon(0.0d);

        // The location client is built and connected only when none exists yet, so later calls
        // reuse the existing one.
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                    .addConnectionCallbacks(
                            new GoogleApiClient.ConnectionCallbacks() {
                                @Override
                                public void onConnected(Bundle bundle) {

                                    // The fused provider can return null when it has no cached
                                    // location. In that case the else branch asks for live
                                    // updates.
                                    Location mLastLocation = LocationServices.FusedLocationApi
                                            .getLastLocation(mGoogleApiClient);
                                    if (mLastLocation != null) {
                                        lastLocation = mLastLocation;

                                        Logging.log(mLastLocation.toString());

                                        // The coordinate is stored before the server request so
                                        // that this request, and every keyword search afterwards,
                                        // carries this location.
                                        coordinateDTO.setLat(mLastLocation
                                                .getLatitude());
                                        coordinateDTO.setLon(mLastLocation
                                                .getLongitude());
                                        ((YTTAppApplication) getActivity().getApplicationContext())
                                                .getRestService()
                                                .getPathPoints(
                                                        coordinateDTO,
                                                        new Callback<PathPointCollectionDTO>() {
                                                            @Override
                                                            public void success(
                                                                    PathPointCollectionDTO pathPointCollectionDTO,
                                                                    Response response) {
                                                                // A null reply leaves the previous search adapter in
                                                                // place. A non-null one replaces both the list field
                                                                // and the adapter.
                                                                if (pathPointCollectionDTO != null) {
                                                                    listSearchPathPoints = pathPointCollectionDTO.getPathPoints();
                                                                    searchPointsAdapter = new PickUpPointsAdapter(listSearchPathPoints, getActivity(), false);
                                                                    searchPointList.setAdapter(searchPointsAdapter);
                                                                }
                                                            }

                                                            @Override
                                                            public void failure(
                                                                    RetrofitError error) {

                                                            }
                                                        });

                                        // Built only inside this branch because searchGooglePlace
                                        // reads lastLocation to build its bounds, and lastLocation
                                        // is non-null here.
                                        pGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                                                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                                                    @Override
                                                    public void onConnected(Bundle bundle) {
                                                        // An empty query asks Places for predictions within
                                                        // the bounds around lastLocation. These replace the
                                                        // search list.
                                                        searchGooglePlace("");
                                                    }

                                                    @Override
                                                    public void onConnectionSuspended(int i) {

                                                    }
                                                }).addApi(Places.GEO_DATA_API).build();
                                        pGoogleApiClient.connect();
                                    } else {
                                        // A fix from here reconnects the client, so this method
                                        // runs again and uses that fix for coordinateDTO, the
                                        // server points and the Places client.
                                        createLocationRequest();
                                    }

                                }

                                @Override
                                public void onConnectionSuspended(int i) {

                                }
                            }
                    )
                    .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                        @Override
                        public void onConnectionFailed(ConnectionResult connectionResult) {
                            // Failure is only logged. No location is stored, so no nearby points
                            // or Places results are loaded, and coordinateDTO stays at 0.0.
                            Logging.log(connectionResult.toString());
                        }
                    })
                    .addApi(LocationServices.API)
                    .build();
            mGoogleApiClient.connect();

        }
        searchPointsText.setTypeface(AppTypeFaceUtils.getRobotoMedium(getActivity()));
        searchPointsText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Searching starts only when the trimmed text has more than 3 characters: "abc"
                // sends nothing, "abcd" sends a query.
                if (searchPointsText.getText().toString().trim().length() > 3) {
                    SearchQueryConfig searchQueryConfig = new SearchQueryConfig();
                    // Kept final so the reply callback can compare it against the text in the
                    // field when the reply arrives.
                    final String sentQuery = searchPointsText.getText().toString().trim();
                    searchQueryConfig.setQuery(sentQuery);
                    // The coordinate is attached only when both values are non-zero. With the 0.0
                    // marker from onActivityCreated, the search goes out by keyword alone.
                    if (coordinateDTO.getLat() != 0.0d && coordinateDTO.getLon() != 0.0d) {
                        searchQueryConfig.setCoordinateDTO(coordinateDTO);
                    }

                    ((YTTAppApplication) getActivity().getApplicationContext()).getRestService().searchPathPointsFromKeyword(searchQueryConfig, new Callback<PathPointCollectionDTO>() {

                        @Override
                        public void success(PathPointCollectionDTO pathPointCollectionDTO, Response response) {

                            if (pathPointCollectionDTO != null && sentQuery.equals(searchPointsText.getText().toString().trim())) {
                                Logging.log(String.valueOf(pathPointCollectionDTO.getPathPoints().size()));
                                // Only a reply for the current text replaces the search
                                // adapter, so an older reply arriving late is ignored.
                                searchPointsAdapter = new PickUpPointsAdapter(pathPointCollectionDTO.getPathPoints(), getActivity(), false);
                                searchPointList.setAdapter(searchPointsAdapter);

                            }


                        }

                        @Override
                        public void failure(RetrofitError error) {

                        }
                    });
                }
            }
        });

        // Cleared first so that running onActivityCreated again does not append the cached
        // favourites a second time.
        favPathPoints.clear();
        // Favourites are copied only when both the cached user info and its favourites are
        // present. Otherwise the list stays empty.
        if (UserCacheManager.getInstance().getCachedUserInfoDTO(getActivity().getApplicationContext()) != null && UserCacheManager.getInstance().getCachedUserInfoDTO(getActivity().getApplicationContext()).getFavoritePathPoints() != null)
            favPathPoints.addAll(UserCacheManager.getInstance().getCachedUserInfoDTO(getActivity().getApplicationContext()).getFavoritePathPoints());

        // The third argument is true for the favourites list and false for every search-list
        // adapter in this class.
        favPointsAdapter = new PickUpPointsAdapter(favPathPoints, getActivity().getApplicationContext(), true);
        favPointsList.setAdapter(favPointsAdapter);
        pickPointsText.setTypeface(AppTypeFaceUtils.getRobotoRegular(getActivity()));
        favPointsText.setTypeface(AppTypeFaceUtils.getRobotoMedium(getActivity()));


    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Registered before posting, and unregistered in onDetach, so the subscriber only runs
        // while the fragment is attached.
        BusProvider.getInstance().register(this);
        BusProvider.getInstance().post(new AppStateEvents.ShowHideBackButton(true));
        BusProvider.getInstance().post(new AppStateEvents.SetHeaderText("Choose Favourite Travel Points"));
    }

    @Override
    public void onDetach() {
        // Both clients are disconnected here. The Places client is null-checked because it exists
        // only if a location was found.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
        if (pGoogleApiClient != null) {
            pGoogleApiClient.disconnect();
        }
        BusProvider.getInstance().unregister(this);
        super.onDetach();
    }


    @Subscribe
    public void getFavPathPoints(AppStateEvents.UpdateFavouritePoints event) {
        // The progress bar is hidden again in both success and failure.
        progressBar.setVisibility(View.VISIBLE);
        YTTAppApplication.getInstance().getRestService().getUserFavPoints(new Callback<PathPointCollectionDTO>() {
            @Override
            public void success(PathPointCollectionDTO pathPointCollectionDTO, Response response) {
                progressBar.setVisibility(View.GONE);
                // The bar is hidden before this check so it does not stay visible. The reply is
                // then ignored if the fragment has left its activity.
                if (getActivity() == null) {
                    return;
                }
                if (pathPointCollectionDTO != null && pathPointCollectionDTO.getPathPoints() != null) {
                    // The server list gets a new adapter. favPathPoints is not updated here, so it
                    // no longer backs the visible list.
                    favPointsAdapter = new PickUpPointsAdapter(pathPointCollectionDTO.getPathPoints(), getActivity().getApplicationContext(), true);
                    favPointsList.setAdapter(favPointsAdapter);
                    UserInfoDTO userInfoDTO = UserCacheManager.getInstance().getCachedUserInfoDTO(getActivity());
                    if (userInfoDTO != null) {
                        // The favourites are stored as a HashSet, so entries that are equal under
                        // PathPointDTO equality collapse to one before caching.
                        userInfoDTO.setFavoritePathPoints(new HashSet<>(pathPointCollectionDTO.getPathPoints()));
                        UserCacheManager.getInstance().cacheUserInfoDTO(userInfoDTO, getActivity());
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    private void searchGooglePlace(String query) {
        // The bounds span 0.5 degrees each side of lastLocation. For latitude 10, longitude 20,
        // the box runs 9.5 to 10.5 and 19.5 to 20.5.
        LatLng latLngBoundsSouthWest = new LatLng(lastLocation.getLatitude() + 0.5d, lastLocation.getLongitude() + 0.5d);
        LatLng latLatLngBoundsEast = new LatLng(lastLocation.getLatitude() - 0.5d, lastLocation.getLongitude() - 0.5d);
        LatLngBounds latLatBound = new LatLngBounds(latLatLngBoundsEast, latLngBoundsSouthWest);
        // A null filter places no restriction on prediction types. Results arrive asynchronously
        // on the callback below.
        PendingResult<AutocompletePredictionBuffer> result2 = Places.GeoDataApi.getAutocompletePredictions(pGoogleApiClient, query, latLatBound, null);
        result2.setResultCallback(new ResultCallback<AutocompletePredictionBuffer>() {
            @Override
            public void onResult(AutocompletePredictionBuffer autocompletePredictions) {
                List<PathPointDTO> pathPointDTOs = new ArrayList<PathPointDTO>();
                for (AutocompletePrediction autocompletePrediction : autocompletePredictions) {
                    PathPointDTO pathPointDTO = new PathPointDTO();
                    // Only the name is filled from each prediction's full text. The other
                    // PathPointDTO fields are left unset.
                    pathPointDTO.setName((String) autocompletePrediction.getFullText(null));
                    pathPointDTOs.add(pathPointDTO);
                }
                // The buffer is released before the activity check, so it is freed even when the
                // reply is discarded.
                autocompletePredictions.release();
                if (getActivity() == null) {
                    return;
                }
                searchPointsAdapter = new PickUpPointsAdapter(pathPointDTOs, getActivity().getApplicationContext(), false);
                searchPointList.setAdapter(searchPointsAdapter);


            }
        });
    }

    protected void createLocationRequest() {
        LocationRequest mLocationRequest = LocationRequest.create();
        // Updates are requested every 1000 ms at high accuracy. They last only until the first
        // non-null location arrives.
        mLocationRequest.setInterval(1000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);


        // The listener passes itself to removeLocationUpdates, so only this request is stopped.
        LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (location != null) {
                    lastLocation = location;
                    // Stop updates once a location has been received
                    LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
                    // The fix is in lastLocation, but onConnected reads getLastLocation, not this
                    // field, to decide which branch to take.
                    mGoogleApiClient.reconnect();
                }
            }
        });
    }


    @OnClick(R.id.goto_homes)
    public void openHome(View v) {
        // Reached through the debounced click set up in the view binder. It posts GOTO_HOME on the
        // bus and does nothing else.
        BusProvider.getInstance().post(AppStateEvents.USER_PROFILE_EVENTS.GOTO_HOME);
    }

}
