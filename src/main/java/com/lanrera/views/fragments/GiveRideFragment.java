/*
 * Shows a paged list of riders near the device and lets the driver offer a ride to one of them.
 * onStart connects a Google API client. onConnected and onConnectionFailed both reset the list and
 * call initLocationService, which takes the last fused location or falls back to TurnMeterTask,
 * then giveRideApiCall loads page pageIndex. Scrolling to the end asks for the next page with the
 * stored coordinates, and pull-to-refresh resets and reloads. riderDTOs is the list given to the
 * adapter. refreshGeneration lets replies to requests made before a reset be dropped, and
 * canFetchData keeps scrolling from sending a second page request while one is pending.
 */
package com.lanrera.views.fragments;

import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvovex.ytt.common.dto.CoordinateDTO;
import com.velvovex.ytt.common.dto.OfferRideResponseDTO;
import com.velvovex.ytt.common.dto.ResponseStatusCodes;
import com.velvovex.ytt.common.dto.RiderDTO;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.lanrera.YTTAppApplication;
import com.lanrera.models.IdentityManager;
import com.lanrera.models.adapters.GiveRideAdapter;
import com.lanrera.models.listener.CoordinateDataListener;
import com.lanrera.models.listener.GiveRideListener;
import com.lanrera.models.task.CleverTapEventTask;
import com.lanrera.models.task.TurnMeterTask;
import com.lanrera.utils.CallBackResponse;
import com.lanrera.utils.MapperException;
import com.lanrera.utils.YTTDebug;
import com.lanrera.utils.YTTMapper;
import com.lanrera.views.activities.DashboardActivity;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.cyrivex.R;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * A simple {@link android.support.v4.app.Fragment} subclass.
 *
 */
public class GiveRideFragment extends Fragment implements View.OnClickListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    @Bind(R.id.giveRideRecyclerView)
    RecyclerView giveRideRecyclerView;
    @Bind(R.id.circularProgressView)
    CircularProgressView circularProgressView;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Created in setInitEvent, so it is null during the first initializeVariableOnRefresh call.
     */
    private GiveRideAdapter giveRideAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Zero-based page sent to getAllRiders; it is raised before a scroll fetch and lowered again
     * when that fetch fails.
     */
    private int pageIndex = 0;
    private int visibleItemCount, totalItemCount, pastVisiblesItems;
    /**
     * Turned off while a scroll-triggered page request is pending or after an empty page arrives,
     * and turned back on by a reset, a non-empty page or a failure.
     */
    private boolean canFetchData = true;
    private List<RiderDTO> riderDTOs = new ArrayList<>();
    /**
     * While true, giveRideApiCall leaves the circular spinner hidden because the swipe indicator
     * already shows progress; success clears it.
     */
    private boolean isPullToRefresh;
    /**
     * Reused by every pagination request, so later pages are asked for at the position of the last
     * refresh.
     */
    private CoordinateDTO coordinateDTO;
    private GoogleApiClient mGoogleApiClient;
    private Location mLastLocation;
    /**
     * Increased on every refresh so that replies to requests made before it are ignored.
     */
    private int refreshGeneration;

    public GiveRideFragment() {
    }

    public static GiveRideFragment newInstance() {
        GiveRideFragment fragment = new GiveRideFragment();
        return fragment;
    }

    /**
     * A new client is built on every start, and its callbacks trigger the first load; onStop
     * disconnects it.
     */
    @Override
    public void onStart() {
        buildGoogleApiClient();
        mGoogleApiClient.connect();
        super.onStart();
    }

    @Override
    public void onStop() {
        mGoogleApiClient.disconnect();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offer_ride, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * initializeVariableOnRefresh runs before setInitEvent, so the adapter is still null and its
     * notify is skipped; onPullToRefresh only installs the listener, and the actual load waits for
     * the client callbacks.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initializeVariableOnRefresh();
        setInitEvent();
        onPullToRefresh();
    }

    private void setInitEvent() {
        circularProgressView.setVisibility(View.GONE);
        swipeRefreshLayout.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN);
        // Row actions: offerRide starts the offer flow, and openProfile asks the host
        // DashboardActivity to show the tapped user, passing the current user's id as well.
        giveRideAdapter = new GiveRideAdapter(getActivity(), riderDTOs, new GiveRideListener() {
            @Override
            public void offerRide(Long riderId) {
                offeredRideByDriver(riderId);
            }

            @Override
            public void openProfile(Long userId) {
                ((DashboardActivity) getActivity()).openUserProfile(IdentityManager.getUserId(getActivity()), userId);
            }
        });
        mLayoutManager = new LinearLayoutManager(getActivity());
        giveRideRecyclerView.setLayoutManager(mLayoutManager);
        giveRideRecyclerView.setItemAnimator(new DefaultItemAnimator());
        giveRideRecyclerView.setAdapter(giveRideAdapter);
        giveRideRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                    YTTDebug.isDebugAble("###visibleItemCount" + visibleItemCount);
                    YTTDebug.isDebugAble("###totalItemCount" + totalItemCount);
                    YTTDebug.isDebugAble("###pastVisiblesItems" + pastVisiblesItems);
                    if (canFetchData) {
                        // Fetches when the last item is on screen: for example, 5 visible children
                        // whose first is at position 15, out of 20 items, gives 5 + 15 = 20 >= 20.
                        // canFetchData is cleared first so further scroll events don't send more
                        // requests before a callback arrives.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            canFetchData = false;
                            pageIndex = pageIndex + 1;
                            YTTDebug.isDebugAble("PAGINATION" + pageIndex);
                            giveRideApiCall(coordinateDTO);
                        }
                    }
                }
            }
        });


    }

    private void onPullToRefresh() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe indicator replaces the circular spinner, and isPullToRefresh keeps
                // giveRideApiCall from showing it again.
                circularProgressView.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(true);
                isPullToRefresh = true;
                // The list is emptied and the adapter notified. The rows return on the
                // notifyDataSetChanged in the request callback.
                initializeVariableOnRefresh();
                initLocationService();
            }
        });
    }

    /**
     * Called on creation, on pull-to-refresh and on each connection result, and each call pushes
     * the analytics event. Raising refreshGeneration makes any reply still pending for the old
     * list return early instead of appending to the new one.
     */
    private void initializeVariableOnRefresh() {
        CleverTapEventTask.geCleverTapEventTask().getCleverTapInstance(getActivity()).event.push("GIVE_RIDE_TAB_CLICKED");
        riderDTOs.clear();
        refreshGeneration++;
        if (giveRideAdapter != null) {
            giveRideAdapter.notifyDataSetChanged();
        }
        pageIndex = 0;
        canFetchData = true;
    }

    @Override
    public void onClick(View v) {

    }

    private void giveRideApiCall(CoordinateDTO coordinateDTO) {
        // Captures the generation at send time, for example 3; if a refresh raises it to 4 before
        // the reply comes, all three callbacks return without touching the list or the views.
        final int generation = refreshGeneration;
        if (!isPullToRefresh) {
            circularProgressView.setVisibility(View.VISIBLE);
        }
        ((YTTAppApplication) getActivity().getApplicationContext()).getRestService().getAllRiders(pageIndex,
                coordinateDTO, new CallBackResponse<List<RiderDTO>>(getActivity()) {
                    @Override
                    public void success(List<RiderDTO> riderDTOs, Response response) {
                        if (generation != refreshGeneration) {
                            return;
                        }
                        circularProgressView.setVisibility(View.GONE);
                        swipeRefreshLayout.setVisibility(View.VISIBLE);
                        canFetchData = true;
                        isPullToRefresh = false;

                        // A null or empty page stops scroll paging until the next reset; the
                        // earlier assignment of true only matters for non-empty pages.
                        if (riderDTOs == null || riderDTOs.isEmpty()) {
                            canFetchData = false;
                        }
                        if (riderDTOs != null) {
                            // The parameter shadows the field, so the outer instance is named to
                            // append to the adapter's list.
                            GiveRideFragment.this.riderDTOs.addAll(riderDTOs);
                        }
                        try {
                            YTTDebug.isDebugAble("RIDER DTO" + YTTMapper.getInstance().convertToString(GiveRideFragment.this.riderDTOs));
                        } catch (MapperException e) {
                            e.printStackTrace();
                        }
                        swipeRefreshLayout.setRefreshing(false);
                        giveRideAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onNetWorkClean() {
                        if (generation != refreshGeneration) {
                            return;
                        }
                        // Rolls back the page that failed so the next scroll asks for it again:
                        // page 2 failing leaves 1, and the next fetch asks for 2; a failure on
                        // page 0 keeps it at 0.
                        if (pageIndex > 0) {
                            pageIndex = pageIndex - 1;
                        }
                        // Paging is re-enabled so the user can retry by scrolling.
                        canFetchData = true;
                        YTTDebug.isDebugAble("SIZE onNetWorkClean " + String.valueOf(riderDTOs));
                        swipeRefreshLayout.setRefreshing(false);
                        giveRideAdapter.notifyDataSetChanged();
                        circularProgressView.setVisibility(View.GONE);
                    }

                    @Override
                    public void _failure() {
                        if (generation != refreshGeneration) {
                            return;
                        }
                        // Same rollback as onNetWorkClean, so a failed page is requested again on
                        // the next scroll.
                        if (pageIndex > 0) {
                            pageIndex = pageIndex - 1;
                        }
                        YTTDebug.isDebugAble("SIZE _failure " + String.valueOf(riderDTOs));
                        circularProgressView.setVisibility(View.GONE);
                        canFetchData = true;
                        swipeRefreshLayout.setRefreshing(false);
                        giveRideAdapter.notifyDataSetChanged();
                        circularProgressView.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Requires access to the Play Services, and builds a GoogleApiClient used to request the current location.
     */
    synchronized void buildGoogleApiClient() {
        // Each call replaces the previous client; this fragment receives both the connection and
        // the failure callbacks.
        mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();

    }

    /**
     * Uses the last known location, or asks TurnMeterTask for coordinates when none is known,
     * and then loads the riders for that position.
     */
    private void initLocationService() {
        // Without a connected client no last location is read. getLastLocation may also
        // return null when no fix is known; both lead to the TurnMeterTask fallback.
        mLastLocation = mGoogleApiClient.isConnected()
                ? LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient) : null;

        // Capture time is when the request is built, not when the fix was taken.
        if (mLastLocation != null) {
            coordinateDTO = new CoordinateDTO();
            coordinateDTO.setLon(mLastLocation.getLongitude());
            coordinateDTO.setLat(mLastLocation.getLatitude());
            coordinateDTO.setCaptureTime(System.currentTimeMillis());
            giveRideApiCall(coordinateDTO);
        } else {
            TurnMeterTask.getInstance().getCoordinate(getActivity(), new CoordinateDataListener() {
                @Override
                public void getCoordinate(double lati, double longi) {
                    // The coordinate can arrive after the fragment has left its activity, and
                    // giveRideApiCall needs the activity to reach the REST service.
                    if (getActivity() == null) {
                        return;
                    }
                    coordinateDTO = new CoordinateDTO();
                    coordinateDTO.setLon(longi);
                    coordinateDTO.setLat(lati);
                    coordinateDTO.setCaptureTime(System.currentTimeMillis());
                    giveRideApiCall(coordinateDTO);
                }
            });
        }
    }

    /**
     * Because connect runs on every onStart, coming back to the fragment reloads the list from
     * page 0.
     */
    @Override
    public void onConnected(Bundle bundle) {

        initializeVariableOnRefresh();
        initLocationService();
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // The client is not connected here, so initLocationService goes straight to the
        // TurnMeterTask fallback.
        initializeVariableOnRefresh();
        initLocationService();
    }

    /**
     * Fetches a fresh coordinate from TurnMeterTask rather than using coordinateDTO, then sends it
     * with the rider id. A RIDE_BOOKED_SUCCSSFULLY status stores the booking id and opens the
     * offered-ride screen; any other status shows that status's user message in a toast.
     */
    private void offeredRideByDriver(final Long riderId) {
        YTTDebug.isDebugAble("offeredRideByDriver" + "OUT" + riderId);
        circularProgressView.setVisibility(View.VISIBLE);
        TurnMeterTask.getInstance().getCoordinate(getActivity(), new CoordinateDataListener() {
            @Override
            public void getCoordinate(double lat, double lon) {
                // The spinner is hidden as soon as the coordinate arrives, before the offer
                // request is sent.
                circularProgressView.setVisibility(View.GONE);
                if (getActivity() == null) {
                    return;
                }
                // This constructor takes latitude, then longitude, then capture time.
                CoordinateDTO coordinateDTO = new CoordinateDTO(lat, lon, System.currentTimeMillis());
                ((YTTAppApplication) getActivity().getApplicationContext()).getRestService().offeredRideByDriver(coordinateDTO, riderId, new Callback<OfferRideResponseDTO>() {

                    @Override
                    public void success(OfferRideResponseDTO offerRideResponseDTO, Response response) {
                        // The reply can arrive after detachment; the analytics push, stored
                        // booking id and toast all need the activity.
                        if (getActivity() == null) {
                            return;
                        }
                        CleverTapEventTask.geCleverTapEventTask().getCleverTapInstance(getActivity()).event.push("RIDE_OFFERED");
                        if (offerRideResponseDTO.getResponseStatusCodes().equals(ResponseStatusCodes.RIDE_BOOKED_SUCCSSFULLY)) {
                            YTTDebug.isDebugAble("offeredRideByDriver" + offerRideResponseDTO);
                            IdentityManager.setBookingId(offerRideResponseDTO.getBookingId(), getActivity());
                            OpenOfferedRideActivity(offerRideResponseDTO.getBookingId(), riderId);
                        } else {
                            Toast.makeText(getActivity(), offerRideResponseDTO.getResponseStatusCodes().getUserMessage(), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void failure(RetrofitError error) {
                        circularProgressView.setVisibility(View.GONE);
                    }
                });
            }
        });
    }

    /**
     * Forwards to DashboardActivity, with the rider id passed in as partnerId.
     */
    private void OpenOfferedRideActivity(Long bookingId, long partnerId) {
        ((DashboardActivity) getActivity()).OpenOfferedRideActivity(bookingId, partnerId);
    }
}
