/*
 * Shows a paged list of drivers requested from the REST service with the device's current
 * coordinate, and lets the user request a ride from a listed driver or withdraw the pending ride
 * request. onActivityCreated resets the paging state, wires the views and adapter, loads the first
 * page and installs pull-to-refresh, in that order. Scrolling to the end of the list loads the
 * next page. Pull-to-refresh clears the list and starts again from page 0. All of these share
 * driverDTOs, pageIndex, canFetchData and requestGeneration. Failed loads step pageIndex back so
 * the same page is asked for again on the next end-of-list scroll.
 */
package com.lanrera.views.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvovex.ytt.common.dto.CoordinateDTO;
import com.velvovex.ytt.common.dto.DriverDTO;
import com.velvovex.ytt.common.dto.GetRideResponseDTO;
import com.velvovex.ytt.common.dto.ResponseStatusCodes;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.lanrera.YTTAppApplication;
import com.lanrera.data.events.BusProvider;
import com.lanrera.manager.cachemanager.UserCacheManager;
import com.lanrera.models.IdentityManager;
import com.lanrera.models.adapters.GetDriverAdapter;
import com.lanrera.models.listener.CoordinateDataListener;
import com.lanrera.models.listener.GetDriverTaskListener;
import com.lanrera.models.task.CleverTapEventTask;
import com.lanrera.models.task.TurnMeterTask;
import com.lanrera.utils.AppTypeFaceUtils;
import com.lanrera.utils.CallBackResponse;
import com.lanrera.utils.Utils;
import com.lanrera.utils.YTTDebug;
import com.lanrera.views.activities.DashboardActivity;
import com.lanrera.views.widgets.RecyclerItemClickListener;
import com.cyrivex.R;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class GetDriverFragment extends Fragment implements View.OnClickListener, RecyclerItemClickListener.OnItemClickListener {

    /**
     * May be null when the inflated layout has no such view.
     */
    @Nullable
    @Bind(R.id.txt_error_info1)
    public TextView txt_error_info1;
    @Nullable
    @Bind(R.id.txt_error_info2)
    public TextView txt_error_info2;
    @Bind(R.id.circularProgressView)
    CircularProgressView circularProgressView;
    @Bind(R.id.noDataMessage)
    RelativeLayout noDataMessage;
    @Bind(R.id.btnWithDrawRide)
    Button btnWithDrawRide;
    @Bind(R.id.getDriverRecyclerView)
    RecyclerView getDriverRecyclerView;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Kept so the scroll listener can read child and item counts without casting.
     */
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Scratch values recomputed on each downward scroll, used only for the end-of-list test and
     * debug logging.
     */
    private int visibleItemCount, totalItemCount, pastVisiblesItems;
    /**
     * canFetchData blocks new page requests while one is in flight and after an empty page.
     * isPullToRefresh stops getDriverApiCall from showing the centre spinner while the swipe
     * indicator is already showing.
     */
    private boolean canFetchData = true, isPullToRefresh;
    /**
     * Zero-based page number sent with getDrivers; it is read when the coordinate arrives, not
     * when the load is started.
     */
    private int pageIndex = 0;
    /**
     * Bumped on every refresh so responses to requests sent before it are ignored.
     */
    private int requestGeneration = 0;
    private GetDriverAdapter getDriverAdapter;
    /**
     * The same list instance is handed to the adapter, so it must be changed in place (clear,
     * addAll) and followed by notifyDataSetChanged, never reassigned.
     */
    private List<DriverDTO> driverDTOs = new ArrayList<>();

    public static GetDriverFragment newInstance() {
        return new GetDriverFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_get_drivers, container, false);
        ButterKnife.bind(this, view);
        return view;
    }//end of onCreateView

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs before the adapter exists, so the notify step is skipped and only the counters are
        // reset; requestGeneration becomes 1 here. setInitIdsEvent must come before
        // getDriverApiCall because the load callbacks use the adapter and the spinner.
        initializeVariableOnRefresh();
        setInitIdsEvent();
        getDriverApiCall();
        onPullToRefresh();
        ((DashboardActivity) getActivity()).showBackImageButton();
    }//end of onActivityCreated

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Registration here is paired with unregistering in onDetach so the bus holds no reference
        // to a detached fragment.
        BusProvider.getInstance().register(this);
    }//end of onAttach

    @Override
    public void onDetach() {
        BusProvider.getInstance().unregister(this);
        super.onDetach();
    }//end of onDetach

    /**
     * Method use to intilized : text typeface
     */
    private void setInitIdsEvent() {

        ((DashboardActivity) getActivity()).setHeaderInfo(getResources().getString(R.string.h_drivers));
        // Both start hidden; getDriverApiCall shows the spinner afterwards unless a
        // pull-to-refresh is running.
        circularProgressView.setVisibility(View.GONE);
        noDataMessage.setVisibility(View.GONE);

        txt_error_info1.setTypeface(AppTypeFaceUtils.getRobotoMedium(getActivity()));
        txt_error_info2.setTypeface(AppTypeFaceUtils.getRobotoMedium(getActivity()));
        btnWithDrawRide.setTypeface(AppTypeFaceUtils.getRobotoMedium(getActivity()));


        btnWithDrawRide.setOnClickListener(this);

        // *** SET THE LISTENERS AND ADAPTERS ****
        setDriverListAdapter();

        /**
         * Scroll Listener used to check last position of scrolling to fetch next data
         */
        getDriverRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Upward scrolls and layout passes (dy of 0) never trigger paging.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    YTTDebug.isDebugAble("###visibleItemCount" + visibleItemCount);
                    YTTDebug.isDebugAble("###totalItemCount" + totalItemCount);
                    YTTDebug.isDebugAble("###pastVisiblesItems" + pastVisiblesItems);

                    // End-of-list test, for example: 5 visible rows starting at position 15 with
                    // 20 items gives 5 + 15 >= 20, so the next page is requested.
                    if (canFetchData)
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            // Cleared before the request so further scroll events cannot send the
                            // same page again; the load callbacks set it back.
                            canFetchData = false;
                            pageIndex = pageIndex + 1;
                            YTTDebug.isDebugAble("PAGINATION" + pageIndex);
                            getDriverApiCall();
                        }
                }
            }
        });
    }

    private void onPullToRefresh() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe indicator replaces the centre spinner during a refresh, and the flag
                // keeps getDriverApiCall from showing the spinner again.
                circularProgressView.setVisibility(View.GONE);
                isPullToRefresh = true;
                swipeRefreshLayout.setRefreshing(true);
                // Clears the list and bumps the generation before reloading page 0, so results of
                // earlier loads cannot be appended to the fresh list.
                initializeVariableOnRefresh();
                getDriverApiCall();
            }
        });//end of swipeRefreshLayout

    }//end of onPullToRefresh


    /**
     * The list is emptied here and the adapter, once created, is notified straight away.
     */
    private void initializeVariableOnRefresh() {
        driverDTOs.clear();
        requestGeneration++;
        if (getDriverAdapter != null) getDriverAdapter.notifyDataSetChanged();
        pageIndex = 0;
        canFetchData = true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnWithDrawRide:
                withdrawRide();
                break;
        }
    }

    private void getDriverApiCall() {
        // Captured per request and compared in the callbacks to tell a current response from one
        // sent before a refresh.
        final int generation = requestGeneration;
        if (!isPullToRefresh) {
            circularProgressView.setVisibility(View.VISIBLE);
        }
        // The location is obtained asynchronously, and the driver request is only sent from inside
        // its callback.
        TurnMeterTask.getInstance().getCoordinate(getActivity(), new CoordinateDataListener() {
            @Override
            public void getCoordinate(double lat, double lon) {
                // The fragment may have been detached by the time the coordinate arrives.
                if (getActivity() == null) return;
                CoordinateDTO coordinateDTO = new CoordinateDTO();
                coordinateDTO.setLat(lat);
                coordinateDTO.setLon(lon);
                coordinateDTO.setCaptureTime(System.currentTimeMillis());
                ((YTTAppApplication) getActivity().getApplicationContext()).getRestService().getDrivers(pageIndex, coordinateDTO, new CallBackResponse<List<DriverDTO>>(getActivity()) {
                    @Override
                    public void success(List<DriverDTO> driverDTOs, Response response) {
                        // A stale response is dropped entirely. For example, if page 2 is
                        // requested, then the user refreshes (generation 1 to 2), the late page 2
                        // result is ignored.
                        if (generation != requestGeneration) return;
                        circularProgressView.setVisibility(View.GONE);
                        canFetchData = true;
                        isPullToRefresh = false;
                        swipeRefreshLayout.setVisibility(View.VISIBLE);
                        // A null or empty page ends paging; canFetchData stays false until a
                        // refresh resets it. The parameter shadows the field, hence the qualified
                        // field below.
                        if (driverDTOs != null) {
                            if (driverDTOs.isEmpty()) canFetchData = false;
                        } else {
                            canFetchData = false;
                        }
                        if (driverDTOs != null)
                            GetDriverFragment.this.driverDTOs.addAll(driverDTOs);
                        getDriverAdapter.notifyDataSetChanged();
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onNetWorkClean() {
                        canFetchData = true;
                        // Steps back the page that failed so the next end-of-list scroll asks for
                        // it again: page 3 fails, pageIndex becomes 2, and the next scroll raises
                        // it back to 3. The check skips this for an older request whose page
                        // number a refresh has already reset, and the > 0 guard keeps it from
                        // going negative.
                        if (generation == requestGeneration && pageIndex > 0) pageIndex = pageIndex - 1;
                        circularProgressView.setVisibility(View.GONE);
                        YTTDebug.isDebugAble("SIZE onNetWorkClean " + driverDTOs);
                        swipeRefreshLayout.setRefreshing(false);
                        getDriverAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void _failure() {
                        YTTDebug.isDebugAble("SIZE _failure " + driverDTOs);
                        circularProgressView.setVisibility(View.GONE);
                        canFetchData = true;
                        // Same rollback as for the network case.
                        if (generation == requestGeneration && pageIndex > 0) pageIndex = pageIndex - 1;
                        swipeRefreshLayout.setRefreshing(false);
                        getDriverAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * The request carries no ride id here; only the status code returned decides what happens
     * next.
     */
    private void withdrawRide() {
        if (getActivity() != null)
            ((YTTAppApplication) getActivity().getApplicationContext()).getRestService().withdrawRideByInitiater(new Callback<ResponseStatusCodes>() {
                @Override
                public void success(ResponseStatusCodes responseStatusCodes, Response response) {

                    if (getActivity() != null) {
                        // A request the server did not withdraw (say, one a driver has confirmed
                        // meanwhile) is told, and the user stays here.
                        if (responseStatusCodes != ResponseStatusCodes.RIDE_WITHDRAWAL_SUCCESSFULLY) {
                            Toast.makeText(getActivity(), responseStatusCodes.getUserMessage(), Toast.LENGTH_LONG).show();
                            return;
                        }
                        // On success the withdrawal event is recorded, the cached pick-up and drop
                        // points are shown in the message, and the user is sent back to the
                        // dashboard.
                        CleverTapEventTask.geCleverTapEventTask().getCleverTapInstance(getActivity()).event.push("RIDE_WITHDRAWAL");
                        Toast.makeText(getActivity(), String.format("Your ride request from %s to %s has been withdrawn.",
                                UserCacheManager.getInstance().getPickDropPointsDTO(getActivity()).getPickUpPoint(),
                                UserCacheManager.getInstance().getPickDropPointsDTO(getActivity()).getDropPoint()), Toast.LENGTH_LONG).show();
                        Utils.openDashboard(getActivity());
                    }
                }

                // A failed call leaves the screen unchanged and shows no message.
                @Override
                public void failure(RetrofitError error) {

                }
            });
    }

    private void setDriverListAdapter() {
        // Row actions come through this listener. A ride tap goes to getRideByPassenger with the
        // driver id. A profile tap opens the profile with the current user's id and the tapped
        // user's id.
        getDriverAdapter = new GetDriverAdapter(getActivity(), driverDTOs, new GetDriverTaskListener() {
            @Override
            public void getRide(Long driverId) {
                getRideByPassenger(driverId);
            }

            @Override
            public void openProfile(Long userId) {
                ((DashboardActivity) getActivity()).openUserProfile(IdentityManager.getUserId(getActivity()), userId);
            }
        });
        mLayoutManager = new LinearLayoutManager(getActivity());
        getDriverRecyclerView.setLayoutManager(mLayoutManager);
        getDriverRecyclerView.setItemAnimator(new DefaultItemAnimator());
        getDriverRecyclerView.setAdapter(getDriverAdapter);
        // Item clicks from this touch listener do nothing and long presses only log; all row
        // actions go through the adapter listener above.
        getDriverRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), this));
    }

    @Override
    public void onItemClick(View childView, int position) {

    }

    @Override
    public void onItemLongPress(View childView, int position) {
        YTTDebug.isDebugAble("getRideByPassenger" + position);
    }

    private void OpenOfferedRideActivity(Long bookingId, Long driverId) {
        ((DashboardActivity) getActivity()).OpenOfferedRideActivity(bookingId, driverId);
    }

    /**
     * The RIDE_REQUESTED event is pushed for any successful response, whatever its status. The
     * offered-ride screen opens only for RIDE_BOOKED_SUCCSSFULLY, with the returned booking id and
     * the tapped driver id; any other status is shown as a short toast.
     */
    private void getRideByPassenger(final Long driverId) {
        YTTDebug.isDebugAble("getRideByPassenger OUT" + driverId);
        ((YTTAppApplication) getActivity().getApplicationContext()).getRestService().getRideFromPassenger(driverId, new Callback<GetRideResponseDTO>() {
            @Override
            public void success(GetRideResponseDTO getRideResponseDTO, Response response) {
                YTTDebug.isDebugAble("getRideByPassenger" + getRideResponseDTO);
                // Skips all UI work if the fragment was detached while the request was running.
                if (getActivity() == null) return;
                CleverTapEventTask.geCleverTapEventTask().getCleverTapInstance(getActivity()).event.push("RIDE_REQUESTED");
                if (getRideResponseDTO.getResponseStatusCodes().equals(ResponseStatusCodes.RIDE_BOOKED_SUCCSSFULLY))
                    OpenOfferedRideActivity(getRideResponseDTO.getBookingId(), driverId);
                else
                    Toast.makeText(getActivity(), getRideResponseDTO.getResponseStatusCodes().getUserMessage(), Toast.LENGTH_SHORT).show();
            }

            // A failed call gives the user no feedback and stays on this screen.
            @Override
            public void failure(RetrofitError error) {

            }
        });

    }

}//end of class GetDriverFragment
