/*
 * Lets the user pick a pickup point and a drop point from their cached favourite path points, then
 * request a ride now, book one for a later time today, or start a miles ride when the parent
 * fragment is a MyMilesFragment. onCreateView inflates the layout and binds the views.
 * onActivityCreated then styles the views, wires the buttons and builds the favourites list into a
 * RecyclerView adapter. The adapter calls back into this fragment to show or hide the buttons and
 * to open other screens through DashboardActivity. onClick reads the pick and drop flags on the
 * list items. The asynchronous callbacks then hide the spinner and hand control to
 * DashboardActivity or MyMilesMeterActivity.
 */
package com.lanrera.views.fragments;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvovex.ytt.common.dto.CoordinateDTO;
import com.velvovex.ytt.common.dto.MilesStartRideRequestDTO;
import com.velvovex.ytt.common.dto.MilesStartRideResponseDTO;
import com.velvovex.ytt.common.dto.PathPointDTO;
import com.velvovex.ytt.common.dto.PathPointIdDTO;
import com.velvovex.ytt.common.dto.PickDropPointsDTO;
import com.velvovex.ytt.common.dto.ResponseStatusCodes;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.lanrera.YTTAppApplication;
import com.lanrera.customviews.CustomDialog;
import com.lanrera.manager.cachemanager.UserCacheManager;
import com.lanrera.models.IdentityManager;
import com.lanrera.models.adapters.addfav.view.holder.FavPointToStartRideAdapter;
import com.lanrera.models.adapters.addfav.view.holder.FavPointsWithPickDrop;
import com.lanrera.models.listener.CoordinateDataListener;
import com.lanrera.models.listener.GetRideUpdateListener;
import com.lanrera.models.listener.ResponseStatusCodesListener;
import com.lanrera.models.task.CleverTapEventTask;
import com.lanrera.models.task.GetRideTask;
import com.lanrera.models.task.TurnMeterTask;
import com.lanrera.models.task.UpdateDriverLocationTask;
import com.lanrera.utils.AppTypeFaceUtils;
import com.lanrera.utils.YTTDebug;
import com.lanrera.views.activities.DashboardActivity;
import com.lanrera.views.activities.MyMilesMeterActivity;
import com.lanrera.views.widgets.RecyclerItemClickListener;
import com.cyrivex.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class GetRideFragment extends Fragment implements View.OnClickListener, RecyclerItemClickListener.OnItemClickListener{


    /**
     * The same list instance is passed to the adapter in favPickAndDropPointToStartRideAdapter.
     * Both click paths scan the pick and drop flags on its items.
     */
    private List<FavPointsWithPickDrop> favoritePathPointsWithPickDrops = new ArrayList<FavPointsWithPickDrop>();

    @Bind(R.id.txtVerify)
    TextView txtVerify;
    @Bind(R.id.txtIdentification)
    TextView txtIdentification;

    @Bind(R.id.btn_container)
    LinearLayout btnRideContainer;
    @Bind(R.id.btnRideLater)
    Button btnRideLater;
    @Bind(R.id.btnGetRideNext)
    Button btnGetRideNext;

    @Bind(R.id.rlPickDropSelect)
    RelativeLayout rlPickDropSelect;
    @Bind(R.id.favPickAndDropRecyclerView)
    RecyclerView favPickAndDropRecyclerView;
    @Bind(R.id.circularProgressView)
    CircularProgressView circularProgressView;

    /**
     * Kept as a field so onTimeSet can reset the picker's time when it rejects a choice.
     */
    private TimePickerDialog timePickerDialog;

    /**
     * This field and the three below are written only by isPickPointsSelected and read by the
     * ride-later callback. onClick's immediate-ride branch uses local variables of the same names
     * and never touches these fields.
     */
    private String pickUpName;
    private String dropPointNAme;
    private Long mPickupPointId = null;
    private Long mDropId = null;

    /**
     * Turns the chosen hour and minute into a point in time on today's date. If that time is not
     * in the future, it is rejected. Otherwise it is sent as a ride-later request.
     */
    TimePickerDialog.OnTimeSetListener onTimeSetListener = new TimePickerDialog.OnTimeSetListener(){

        @Override
        public void onTimeSet(TimePicker timePicker, final int hourOfDay, final int minute) {
            Calendar c = Calendar.getInstance();
            Calendar currentTimeCal = Calendar.getInstance();
            // Starts from a clone of the current time, so the date is always today and only the
            // hour, minute, second and millisecond change.
            Calendar oldTim = (Calendar)currentTimeCal.clone();
            oldTim.set(Calendar.HOUR_OF_DAY,hourOfDay);
            oldTim.set(Calendar.MINUTE, minute);
            oldTim.set(Calendar.SECOND, 0);
            oldTim.set(Calendar.MILLISECOND, 0);
            // For example, at 14:30:20, choosing 14:30 gives 14:30:00, which compares as not after
            // now and is rejected. Choosing 09:00 in the evening is also rejected, because the
            // time is not moved to the next day. Choosing 15:00 goes on to the request.
            if(oldTim.compareTo(currentTimeCal)<=0){
                // Moves the picker back to the current hour and minute before showing the error
                // toast.
                timePickerDialog.updateTime(c.get(Calendar.HOUR_OF_DAY),c.get(Calendar.MINUTE));
                Toast.makeText(getActivity(),"Choose correct time",Toast.LENGTH_LONG).show();
            }else{
                // Sends the chosen time as epoch milliseconds, together with the ids that
                // isPickPointsSelected stored just before the dialog opened.
                GetRideTask.getInstance().getRideLater(oldTim.getTimeInMillis(),getActivity(),mPickupPointId,mDropId,new ResponseStatusCodesListener() {
                    @Override
                    public void onSuccess(ResponseStatusCodes responseStatusCodes) {
                        // The pick and drop names are cached on every success status, before the
                        // switch. So they are cached even when the server answers TURN_METER_OFF.
                        PickDropPointsDTO pickDropPointsDTO = new PickDropPointsDTO();
                        pickDropPointsDTO.setPickUpPoint(pickUpName);
                        pickDropPointsDTO.setDropPoint(dropPointNAme);
                        UserCacheManager.getInstance().cacheSetPickDropPointsDTO(pickDropPointsDTO, getActivity());
                        circularProgressView.setVisibility(View.GONE);
                        switch (responseStatusCodes) {
                            case TURN_METER_OFF:
                                CustomDialog.notify(getActivity(), responseStatusCodes.getUserMessage());
                                break;
                            // Only this status records the RIDE_CREATED analytics event and moves
                            // on to the driver screen. Any other success status only hides the
                            // spinner.
                            case RIDER_CREATED_SUCCESSFULLY:
                                CleverTapEventTask.geCleverTapEventTask().getCleverTapInstance(getActivity()).event.push("RIDE_CREATED");
                                openDriverFragment();
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onFailure() {
                        circularProgressView.setVisibility(View.GONE);
                    }
                });
            }
        }
    };

    /**
     * Pre-fills the picker one hour ahead of the current time. is24r is passed through as the
     * picker's 24-hour mode, and the only caller passes false.
     */
    private void openRideLaterDialog(final boolean is24r){
        Calendar c = Calendar.getInstance();
        timePickerDialog = new TimePickerDialog(getActivity(),onTimeSetListener,c.get(Calendar.HOUR_OF_DAY)+1,c.get(Calendar.MINUTE),is24r);
        timePickerDialog.setCancelable(true);
        timePickerDialog.setTitle("Set your ride time");
        timePickerDialog.show();
    }
    /**
     * Takes no arguments and sets no fields. The parent fragment, checked later, decides between
     * miles mode and ride mode.
     */
    public static GetRideFragment newInstance(){
        GetRideFragment getRideFragment = new GetRideFragment();
        return getRideFragment;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is inflated without being attached to the container. ButterKnife.bind fills the
        // @Bind fields, so it must run before any of those views is used here or in
        // onActivityCreated.
        View view = inflater.inflate(R.layout.fragment_get_ride, container, false);
        ButterKnife.bind(this, view);
        // In miles mode, the main button is relabelled to start a ride instead of getting one.
        if(getParentFragment() instanceof MyMilesFragment){
            btnGetRideNext.setText("START RIDE");
        }
        return view;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        YTTDebug.isDebugAble("************DASH GetRideFragment onActivityCreated");
        // The views are set up first, and the list is built after. setInitIdsEvent hides the
        // button container, and the adapter's showNext callback may show it again.
        setInitIdsEvent();
        favPickAndDropPointToStartRideAdapter();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnGetRideNext:
                // These locals shadow the fields of the same names. This branch only reads and
                // writes the locals.
                Long mPickupPointId = null;
                Long mDropId = null;
                String pickUpName = null;
                String dropPointNAme = null;
                // Items are scanned in order, so if more than one item carries a flag, the last
                // one wins. For example, if items 0 and 2 are both flagged as pickup, item 2's id
                // and name are used.
                for (FavPointsWithPickDrop favPointsWithPickDrop : favoritePathPointsWithPickDrops) {
                    if (favPointsWithPickDrop.isPickSelected()) {
                        mPickupPointId = favPointsWithPickDrop.getPathPointId();
                        pickUpName = favPointsWithPickDrop.getPathPointDTO().getName();
                    }
                    if (favPointsWithPickDrop.isDropSelected()) {
                        mDropId = favPointsWithPickDrop.getPathPointId();
                        dropPointNAme = favPointsWithPickDrop.getPathPointDTO().getName();
                    }
                }
                YTTDebug.isDebugAble("---NEXT >> "+mPickupPointId+"dropId"+mDropId);
                // A missing pickup or drop ends the click here. Otherwise the equality checks
                // below would be called on a null id.
                if (mPickupPointId == null || mDropId == null) {
                    Toast.makeText(getActivity(), "Please select pick and drop point.", Toast.LENGTH_LONG).show();
                    return;
                } else if (!mPickupPointId.equals(mDropId)) {
                    // Driver state is cleared, location updates are stopped and names are cached
                    // only when the pick and drop points differ.
                    IdentityManager.setDriverRegistered(false, getActivity());
                    UpdateDriverLocationTask.getUpdateDriverLocationTask().endService();
                    PickDropPointsDTO pickDropPointsDTO = new PickDropPointsDTO();
                    pickDropPointsDTO.setPickUpPoint(pickUpName);
                    pickDropPointsDTO.setDropPoint(dropPointNAme);
                    UserCacheManager.getInstance().cacheSetPickDropPointsDTO(pickDropPointsDTO, getActivity());
                }
                // Equal pickup and drop ids skip every request and show the "different points"
                // toast in the else branch.
                if(!mPickupPointId.equals(mDropId)) {
                    circularProgressView.setVisibility(View.VISIBLE);
                    // Miles mode starts a metered ride through the REST service. Otherwise
                    // GetRideTask requests an immediate ride.
                    if(getParentFragment() instanceof MyMilesFragment) {
                        // The request is given the user id and both point ids now. The coordinate
                        // is added only once the location callback fires.
                        final MilesStartRideRequestDTO milesStartRideRequestDTO = new MilesStartRideRequestDTO();
                        milesStartRideRequestDTO.setUserId(IdentityManager.getUserId(getActivity()));
                        PathPointIdDTO pathPointIdDTO = new PathPointIdDTO();
                        pathPointIdDTO.setPathPointId(mPickupPointId);
                        milesStartRideRequestDTO.setPickupPoint(pathPointIdDTO);
                        PathPointIdDTO pathPointIdDTO1 = new PathPointIdDTO();
                        pathPointIdDTO1.setPathPointId(mDropId);
                        milesStartRideRequestDTO.setDropPoint(pathPointIdDTO1);

                        // startMyMiles is sent only from inside this callback, so the request
                        // always carries the last known latitude and longitude, stamped with the
                        // capture time of that moment.
                        TurnMeterTask.getInstance().getCoordinate(getActivity(), new CoordinateDataListener() {
                            @Override
                            public void getCoordinate(double lastTimeLatitude, double lastTimeLongitude) {
                                CoordinateDTO coordinateDTO = new CoordinateDTO();
                                coordinateDTO.setLat(lastTimeLatitude);
                                coordinateDTO.setLon(lastTimeLongitude);
                                coordinateDTO.setCaptureTime(System.currentTimeMillis());
                                milesStartRideRequestDTO.setCoordinateDTO(coordinateDTO);
                                YTTAppApplication.getInstance().getRestService().startMyMiles(milesStartRideRequestDTO, new Callback<MilesStartRideResponseDTO>() {
                                    @Override
                                    public void success(MilesStartRideResponseDTO milesStartRideResponseDTO, Response response) {
                                        // On SUCCESS, this records the start time and sets the
                                        // miles-started flag. It also zeroes the last latitude,
                                        // longitude and distance, so the meter starts from zero.
                                        if (milesStartRideResponseDTO.getResponseStatusCodes() == ResponseStatusCodes.SUCCESS) {
                                            IdentityManager.saveMyMilesTimer(getActivity(), System.currentTimeMillis());
                                            IdentityManager.setMyMilesStart(true, getActivity());
                                            IdentityManager.setMyMilesLastLat(0.0, getActivity());
                                            IdentityManager.setMyMilesLastLong(0.0, getActivity());
                                            IdentityManager.setMyMilesLastDistance(0.0, getActivity());
                                            // A success without a booking does not open the meter.
                                            if (milesStartRideResponseDTO.getRideBookingLiteDTO() != null) {
                                                IdentityManager.setRideId(milesStartRideResponseDTO.getRideBookingLiteDTO().getRideId(), getActivity());
                                            }else{
                                                // Clears the miles-started flag set just above, so
                                                // no miles run counts as started without a ride id.
                                                IdentityManager.setMyMilesStart(false, getActivity());
                                                circularProgressView.setVisibility(View.GONE);
                                                Toast.makeText(getActivity(),"Something went wrong",Toast.LENGTH_SHORT).show();
                                                return;
                                            }
                                            // Opens the meter screen and finishes the hosting
                                            // activity, which removes it from the back stack.
                                            Intent intent = new Intent(getActivity(), MyMilesMeterActivity.class);
                                            startActivity(intent);
                                            getActivity().finish();
                                            if (milesStartRideResponseDTO.getRideBookingLiteDTO() != null) {
                                                Log.e("start miles ",String.valueOf(milesStartRideResponseDTO.getRideBookingLiteDTO().getRideId()));
                                            }
                                        }else{
                                            // Any status other than SUCCESS shows the server's
                                            // user message from that status and leaves the user on
                                            // this screen.
                                            circularProgressView.setVisibility(View.GONE);
                                            Toast.makeText(getActivity(),milesStartRideResponseDTO.getResponseStatusCodes().getUserMessage(),Toast.LENGTH_SHORT).show();

                                        }
                                    }

                                    @Override
                                    public void failure(RetrofitError error) {
                                        circularProgressView.setVisibility(View.GONE);
                                        Toast.makeText(getActivity(),"Something went wrong",Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        });
                    }else {
                        // The names for this request were already cached in the earlier branch.
                        // That branch runs whenever the ids differ, so its onSuccess does not
                        // cache them again, unlike the ride-later callback.
                        GetRideTask.getInstance().getRide(getActivity(), mPickupPointId, mDropId, new ResponseStatusCodesListener() {
                            @Override
                            public void onSuccess(ResponseStatusCodes responseStatusCodes) {
                                circularProgressView.setVisibility(View.GONE);
                                switch (responseStatusCodes) {
                                    case TURN_METER_OFF:
                                        CustomDialog.notify(getActivity(), responseStatusCodes.getUserMessage());
                                        break;
                                    case RIDER_CREATED_SUCCESSFULLY:
                                        CleverTapEventTask.geCleverTapEventTask().getCleverTapInstance(getActivity()).event.push("RIDE_CREATED");
                                        openDriverFragment();
                                        break;
                                    default:
                                        break;
                                }
                            }

                            @Override
                            public void onFailure() {
                                circularProgressView.setVisibility(View.GONE);
                            }
                        });
                    }
                }else{
                    Toast.makeText(getActivity(), "Please select different pick and drop point.", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.btnRideLater:
                // isPickPointsSelected also stores the selected ids and names in the fields that
                // onTimeSet later sends. The picker opens in 12-hour mode.
                if(isPickPointsSelected()) {
                    openRideLaterDialog(false);
                }else{
                    Toast.makeText(getActivity(), "Please select pick and drop point.", Toast.LENGTH_LONG).show();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Uses the same last-one-wins scan as onClick, but writes the results into the fields. It
     * returns true only when both a pickup id and a drop id are set. It does not check that they
     * differ.
     */
    private boolean isPickPointsSelected(){
        for (FavPointsWithPickDrop favPointsWithPickDrop : favoritePathPointsWithPickDrops) {
            if (favPointsWithPickDrop.isPickSelected()) {
                mPickupPointId = favPointsWithPickDrop.getPathPointId();
                pickUpName = favPointsWithPickDrop.getPathPointDTO().getName();
            }
            if (favPointsWithPickDrop.isDropSelected()) {
                mDropId = favPointsWithPickDrop.getPathPointId();
                dropPointNAme = favPointsWithPickDrop.getPathPointDTO().getName();
            }
        }
        if(mPickupPointId == null || mDropId == null){
            return false;
        }else{
            return true;
        }
    }
    /**
     * Records the GET_RIDE_TAB_CLICKED analytics event on each call. It also sets fonts and makes
     * this fragment the click handler for both buttons.
     */
    private void setInitIdsEvent() {
        CleverTapEventTask.geCleverTapEventTask().getCleverTapInstance(getActivity()).event.push("GET_RIDE_TAB_CLICKED");
        circularProgressView.setVisibility(View.GONE);
        // The button container starts hidden and appears only when the adapter calls
        // showNext(true).
        btnRideContainer.setVisibility(View.GONE);
        if(getParentFragment() instanceof MyMilesFragment){
            // Miles mode has no ride-later option, so that button is hidden.
            btnRideLater.setVisibility(View.GONE);
        }
        txtVerify.setTypeface(AppTypeFaceUtils.getRobotoRegular(getActivity()));
        txtIdentification.setTypeface(AppTypeFaceUtils.getRobotoRegular(getActivity()));
        btnGetRideNext.setTypeface(AppTypeFaceUtils.getRobotoMedium(getActivity()));
        btnRideLater.setTypeface(AppTypeFaceUtils.getRobotoMedium(getActivity()));
        btnGetRideNext.setOnClickListener(this);
        btnRideLater.setOnClickListener(this);
    }

    /**
     * Hides the spinner whenever the fragment pauses, even if a request is still in flight.
     */
    @Override
    public void onPause() {
        super.onPause();
        circularProgressView.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the shared list from the cached user info and attaches the adapter. Every item
     * starts as a fresh wrapper around one favourite path point, with no stored selection.
     */
    private void favPickAndDropPointToStartRideAdapter() {
        if(UserCacheManager.getInstance().getCachedUserInfoDTO(getActivity()) != null) {
            if (UserCacheManager.getInstance().getCachedUserInfoDTO(getActivity()).getFavoritePathPoints() != null) {
                // The list is cleared before refilling, so running this again does not duplicate
                // items. If there is no cached user or no favourites, the list is left as it was,
                // which is empty the first time.
                favoritePathPointsWithPickDrops.clear();
                for (PathPointDTO pathPointDTO : UserCacheManager.getInstance().getCachedUserInfoDTO(getActivity()).getFavoritePathPoints()) {
                    FavPointsWithPickDrop favPointsWithPickDrop = new FavPointsWithPickDrop();
                    favPointsWithPickDrop.setPathPointDTO(pathPointDTO);
                    favoritePathPointsWithPickDrops.add(favPointsWithPickDrop);
                }
            }
        }
        // hideHeader is true only in miles mode and is passed to the adapter.
        boolean hideHeader = false;
        if(getParentFragment() instanceof MyMilesFragment){
            hideHeader = true;
        }
        YTTDebug.isDebugAble("###GET RIDE S::"+favoritePathPointsWithPickDrops.size());

        // The adapter calls back to add a fresh pickup and drop, to open the favourites chooser,
        // or to show or hide the ride buttons.
        FavPointToStartRideAdapter favPointToStartRideAdapter = new FavPointToStartRideAdapter(getActivity(), favoritePathPointsWithPickDrops, new GetRideUpdateListener() {

            @Override
            public void onSelectFreshPickAndDrop() {
                onAddNewPickAndDrop();
            }

            @Override
            public void onSelectedShowFavPoints() {
                GetRideFragment.this.openChooseFavFragment();
            }

            @Override
            public void showNext(boolean isShow){
                YTTDebug.isDebugAble("###GET RIDE showNext"+isShow);
                if(isShow){
                    btnRideContainer.setVisibility(View.VISIBLE);
                }else{
                    btnRideContainer.setVisibility(View.GONE);
                }
            }
        }, hideHeader);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        favPickAndDropRecyclerView.setLayoutManager(mLayoutManager);
        favPickAndDropRecyclerView.setItemAnimator(new DefaultItemAnimator());
        favPickAndDropRecyclerView.setAdapter(favPointToStartRideAdapter);

        // Item clicks are routed to onItemClick and onItemLongPress, which both do nothing, so
        // selection comes from the adapter itself.
        favPickAndDropRecyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(getActivity(), this));

    }

    @Override
    public void onItemClick(View childView, int position) {

    }

    @Override
    public void onItemLongPress(View childView, int position) {

    }

    /**
     * Casts the host to DashboardActivity, which throws ClassCastException if the host is any
     * other activity. It calls hideTabBar(false), hides the pickup and drop section, then adds the
     * driver fragment.
     */
    private void openDriverFragment() {
        ((DashboardActivity)getActivity()).hideTabBar(false);
        rlPickDropSelect.setVisibility(View.GONE);
        ((DashboardActivity)getActivity()).addDriverFragment();
    }
    /**
     * Passes true to addRidePickAndDropFragment only in miles mode, so the next screen knows which
     * flow it belongs to.
     */
    private void onAddNewPickAndDrop() {
        ((DashboardActivity)getActivity()).hideTabBar(false);
        rlPickDropSelect.setVisibility(View.GONE);
        if(getParentFragment() instanceof MyMilesFragment){
            ((DashboardActivity)getActivity()).addRidePickAndDropFragment(true);
        }else {
            ((DashboardActivity) getActivity()).addRidePickAndDropFragment(false);
        }

    }
    /**
     * Hands off to DashboardActivity, with the same cast requirement as the other navigation
     * methods.
     */
    private void openChooseFavFragment() {
        ((DashboardActivity) getActivity()).openChooseFavFragment();
    }


}
