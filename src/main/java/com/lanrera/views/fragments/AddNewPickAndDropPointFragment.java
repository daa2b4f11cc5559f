/*
 * Lets a rider choose a pick-up point and a drop point, then book a ride now, book one for a
 * chosen later time, or start a "my miles" ride. The isMyMiles argument chooses between two
 * inputs: typed autocomplete fields whose suggestions come from the REST service, or Google place
 * autocomplete fragments whose chosen place the service maps to a path point. Both inputs write
 * the same pickupPoint/dropPoint ids and name fields, and every booking path refuses to run while
 * either id is null. Booking starts from onClick or from a RideEvent posted on the bus, which
 * reaches this fragment only between onAttach and onDetach.
 */
package com.lanrera.views.fragments;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvovex.ytt.common.dto.CoordinateDTO;
import com.velvovex.ytt.common.dto.GooglePlaceDTO;
import com.velvovex.ytt.common.dto.MilesStartRideRequestDTO;
import com.velvovex.ytt.common.dto.MilesStartRideResponseDTO;
import com.velvovex.ytt.common.dto.PathPointCollectionDTO;
import com.velvovex.ytt.common.dto.PathPointDTO;
import com.velvovex.ytt.common.dto.PathPointIdDTO;
import com.velvovex.ytt.common.dto.PickDropPointsDTO;
import com.velvovex.ytt.common.dto.ResponseStatusCodes;
import com.velvovex.ytt.common.dto.SearchQueryConfig;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.lanrera.YTTAppApplication;
import com.lanrera.customviews.CustomAutoCompleteTextView;
import com.lanrera.customviews.CustomDialog;
import com.lanrera.data.events.AppStateEvents;
import com.lanrera.data.events.BusProvider;
import com.lanrera.manager.cachemanager.UserCacheManager;
import com.lanrera.models.IdentityManager;
import com.lanrera.models.adapters.AutoCompleteAdapter;
import com.lanrera.models.listener.CoordinateDataListener;
import com.lanrera.models.listener.ResponseStatusCodesListener;
import com.lanrera.models.task.CleverTapEventTask;
import com.lanrera.models.task.GetRideTask;
import com.lanrera.models.task.TurnMeterTask;
import com.lanrera.models.task.UpdateDriverLocationTask;
import com.lanrera.utils.YTTConstants;
import com.lanrera.utils.AppTypeFaceUtils;
import com.lanrera.utils.Logging;
import com.lanrera.utils.MapperException;
import com.lanrera.utils.StringUtils;
import com.lanrera.utils.YTTDebug;
import com.lanrera.utils.YTTMapper;
import com.lanrera.views.activities.DashboardActivity;
import com.lanrera.views.activities.MyMilesMeterActivity;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceAutocompleteFragment;
import com.google.android.gms.location.places.ui.PlaceSelectionListener;
import com.squareup.otto.Subscribe;
import com.cyrivex.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AddNewPickAndDropPointFragment extends Fragment implements View.OnClickListener {

    @Bind(R.id.btn_container)
    LinearLayout btnRideContainer;
    @Bind(R.id.btnRideLater)
    Button btnRideLater;

    @Bind(R.id.txtChooseYourPickPoints)
    TextView txtChooseYourPickPoints;
    @Bind(R.id.txtChooseYourDropPoints)
    TextView txtChooseYourDropPoints;
    @Bind(R.id.autocompletePickPoint)
    CustomAutoCompleteTextView autocompletePickPoint;
    @Bind(R.id.autocompleteDropPoint)
    CustomAutoCompleteTextView autocompleteDropPoint;
    @Bind(R.id.btnGetRideNext)
    Button btnNext;
    @Bind(R.id.circularProgressView)
    CircularProgressView circularProgressView;
    @Bind(R.id.place_autocomplete_start_card)
    CardView placeAutoCompleteStartCard;
    @Bind(R.id.place_autocomplete_end_card)
    CardView placeAutoCompleteEndCard;

    /**
     * Looked up in setInitIdsEvent from the activity's framework fragment manager and removed
     * again in onDestroyView.
     */
    PlaceAutocompleteFragment autocompleteFragmentStart, autocompleteFragmentEnd;

    private GoogleApiClient mGoogleApiClient;
    /**
     * Path point id of the chosen pick-up, or null until the user picks a suggestion or the server
     * maps a Google place to a point.
     */
    private Long pickupPoint;
    private Long dropPoint;
    /**
     * Display name cached with the ride; set with tags stripped when it comes from a suggestion,
     * and as the server returned it when it comes from a place.
     */
    private String pickUpName;
    private String dropPointNAme;
    /**
     * Read from the arguments in onCreate; newInstance sets no arguments, so it stays false unless
     * the caller adds them.
     */
    private boolean isMyMiles;
    /**
     * Last device location, written by onLaunchGetPathPoints and reused by basedOnSearchTerm so
     * keyword searches can be ranked near the user.
     */
    private CoordinateDTO coordinateDTO = new CoordinateDTO();
    /**
     * True after any text change, false after a suggestion is picked; the delayed search in
     * textWatcher runs only while it is true.
     */
    private boolean isDropDownShow = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fragment keeps isMyMiles false and shows the typed autocomplete
        // fields.
        Bundle bundle = getArguments();
        if (bundle != null) {
            isMyMiles = bundle.getBoolean("isMyMiles");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Shows the host's back button and subscribes to the bus, so rideEvent receives events
        // from attach until onDetach unsubscribes.
        BusProvider.getInstance().post(new AppStateEvents.ShowHideBackButton(true));
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The place autocomplete fragments live in the activity's framework fragment manager, not
        // in this fragment. They must therefore be removed explicitly with the view they were
        // inflated in, or they would outlive it and the view could not be inflated again when the
        // screen comes back from the back stack.
        try {
            if (autocompleteFragmentStart != null) {
                getActivity().getFragmentManager().beginTransaction().remove(autocompleteFragmentStart).commit();
            }
            if (autocompleteFragmentEnd != null) {
                getActivity().getFragmentManager().beginTransaction().remove(autocompleteFragmentEnd).commit();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Otto throws if the object is not registered; this try ignores that case.
        try {
            BusProvider.getInstance().unregister(this);
        } catch (Exception e) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_new_pick_and_drop_point, container, false);
        ButterKnife.bind(this, view);

        // In my-miles mode the typed fields and the ride-later button are hidden and the Google
        // place cards are shown; otherwise the cards are hidden.
        if (isMyMiles) {
            btnNext.setText("START RIDE");
            btnRideLater.setVisibility(View.GONE);
            autocompleteDropPoint.setVisibility(View.GONE);
            autocompletePickPoint.setVisibility(View.GONE);

            placeAutoCompleteStartCard.setVisibility(View.VISIBLE);
            placeAutoCompleteEndCard.setVisibility(View.VISIBLE);
        } else {
            autocompleteDropPoint.setVisibility(View.VISIBLE);
            autocompletePickPoint.setVisibility(View.VISIBLE);
            placeAutoCompleteStartCard.setVisibility(View.GONE);
            placeAutoCompleteEndCard.setVisibility(View.GONE);
        }
        return view;
    }

    public static AddNewPickAndDropPointFragment newInstance() {
        AddNewPickAndDropPointFragment fragment = new AddNewPickAndDropPointFragment();
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setInitIdsEvent casts the activity and uses the bound views, so it runs only after both
        // the view and the activity exist.
        setInitIdsEvent();
    }

    /**
     * Set ride later timer
     */
    private void openRideLaterDialog(boolean is24r) {
        // The picker opens one hour after the current time; at 14:35 it shows 15:35. is24r selects
        // a 24-hour view, and both callers pass false. The dialog is kept in a field so
        // onTimeSetListener can reset it.
        Calendar calendar = Calendar.getInstance();
        timePickerDialog = new TimePickerDialog(getActivity(), onTimeSetListener, calendar.get(Calendar.HOUR_OF_DAY) + 1,
                calendar.get(Calendar.MINUTE), is24r);
        timePickerDialog.setCancelable(true);
        timePickerDialog.setTitle("Set your ride time");
        timePickerDialog.show();
    }

    @Subscribe
    public void rideEvent(AppStateEvents.RideEvent rideEvent) {
        // RIDLATER repeats the ride-later button's check; every other event books through
        // rideLaterAction.
        if (rideEvent.getRideEvent() == AppStateEvents.RIDE_EVENT.RIDLATER) {
            if (pickupPoint != null && dropPoint != null) {
                openRideLaterDialog(false);
            } else {
                Toast.makeText(getActivity(), "Please select pick and drop point.", Toast.LENGTH_LONG).show();
            }
        } else {
            rideLaterAction();
        }
    }

    /**
     * Shared with onTimeSetListener so that it can move the picker back to the current time after
     * a rejected choice.
     */
    private TimePickerDialog timePickerDialog;

    /**
     * User set time
     */
    TimePickerDialog.OnTimeSetListener onTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            // calSet is today at the chosen hour and minute, with seconds and milliseconds set to
            // zero; the date is not changed.
            Calendar calendar = java.util.Calendar.getInstance();
            Calendar calNow = Calendar.getInstance();
            Calendar calSet = (Calendar) calNow.clone();
            calSet.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calSet.set(Calendar.MINUTE, minute);
            calSet.set(Calendar.SECOND, 0);
            calSet.set(Calendar.MILLISECOND, 0);

            // A time not later than now is rejected, and the picker resets to the current time. At
            // 14:35:20, choosing 14:35 gives 14:35:00, which is earlier, so it is refused.
            // Choosing 01:00 is refused too, because calSet stays on today's date.
            if (calSet.compareTo(calNow) <= 0) {
                timePickerDialog.updateTime(calendar.get(java.util.Calendar.HOUR_OF_DAY),
                        calendar.get(java.util.Calendar.MINUTE));
                Toast.makeText(getActivity(), "Choose correct time", Toast.LENGTH_LONG).show();
            } else {
                // Caches the chosen names before the request, so they are stored whatever the
                // reply.
                PickDropPointsDTO pickDropPointsDTO = new PickDropPointsDTO();
                pickDropPointsDTO.setPickUpPoint(pickUpName);
                pickDropPointsDTO.setDropPoint(dropPointNAme);
                UserCacheManager.getInstance().cacheSetPickDropPointsDTO(pickDropPointsDTO, getActivity());
                // The ride time goes to the server as epoch milliseconds, together with the two
                // point ids checked before the dialog opened.
                GetRideTask.getInstance().getRideLater(calSet.getTimeInMillis(), getActivity(), pickupPoint, dropPoint, new ResponseStatusCodesListener() {
                    @Override
                    public void onSuccess(ResponseStatusCodes responseStatusCodes) {
                        circularProgressView.setVisibility(View.GONE);
                        // Only these two codes act; any other code just hides the progress view.
                        switch (responseStatusCodes) {
                            case TURN_METER_OFF:
                                CustomDialog.notify(getActivity(), responseStatusCodes.getUserMessage());
                                break;
                            case RIDER_CREATED_SUCCESSFULLY:
                                CleverTapEventTask.geCleverTapEventTask().getCleverTapInstance(getActivity()).event.push("RIDE_CREATED");
                                openDriverFragment();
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

    private void rideLaterAction() {
        // Both ids are required; if either is missing the user gets a toast and nothing is sent.
        if (pickupPoint != null && dropPoint != null) {
            // Marks the user as no longer a registered driver and stops the location update
            // service before a ride is requested.
            IdentityManager.setDriverRegistered(false, getActivity());
            UpdateDriverLocationTask.getUpdateDriverLocationTask().endService();

            PickDropPointsDTO pickDropPointsDTO = new PickDropPointsDTO();
            pickDropPointsDTO.setPickUpPoint(pickUpName);
            pickDropPointsDTO.setDropPoint(dropPointNAme);
            UserCacheManager.getInstance().cacheSetPickDropPointsDTO(pickDropPointsDTO, getActivity());
            // The progress view stays up until a reply arrives; every reply path hides it except
            // my-miles success, which finishes the activity.
            circularProgressView.setVisibility(View.VISIBLE);
            // A my-miles ride sends the user id, both point ids and the current location to
            // startMyMiles; a normal ride goes through GetRideTask.
            if (isMyMiles) {
                final MilesStartRideRequestDTO milesStartRideRequestDTO = new MilesStartRideRequestDTO();
                milesStartRideRequestDTO.setUserId(IdentityManager.getUserId(getActivity()));

                PathPointIdDTO pickUpPointIdDTO = new PathPointIdDTO();
                pickUpPointIdDTO.setPathPointId(pickupPoint);
                milesStartRideRequestDTO.setPickupPoint(pickUpPointIdDTO);

                PathPointIdDTO dropPointIdDTO = new PathPointIdDTO();
                dropPointIdDTO.setPathPointId(dropPoint);
                milesStartRideRequestDTO.setDropPoint(dropPointIdDTO);

                // The location is fetched first, and the request is built and sent only inside the
                // callback; the code is passed in case location permission must be requested.
                TurnMeterTask.getInstance().getCoordinate(getActivity(), new CoordinateDataListener() {
                    @Override
                    public void getCoordinate(double lat, double lon) {
                        Double.valueOf(lat).longValue();
                        CoordinateDTO coordinateDTO = new CoordinateDTO();
                        coordinateDTO.setLat(lat);
                        coordinateDTO.setLon(lon);
                        // The capture time is the moment the location arrived, not the moment the
                        // button was pressed.
                        coordinateDTO.setCaptureTime(System.currentTimeMillis());
                        milesStartRideRequestDTO.setCoordinateDTO(coordinateDTO);
                        YTTAppApplication.getInstance().getRestService().startMyMiles(milesStartRideRequestDTO, new Callback<MilesStartRideResponseDTO>() {
                            @Override
                            public void success(MilesStartRideResponseDTO milesStartRideResponseDTO, Response response) {
                                CleverTapEventTask.geCleverTapEventTask().getCleverTapInstance(getActivity()).event.push("MILES_RIDE_STARTED");
                                // On SUCCESS the meter state is reset: start time now, started
                                // flag set, last latitude, longitude and distance zeroed, and the
                                // new ride id stored. Then the meter activity opens and this
                                // activity finishes.
                                if (milesStartRideResponseDTO.getResponseStatusCodes().equals(ResponseStatusCodes.SUCCESS)) {
                                    IdentityManager.saveMyMilesTimer(getActivity(), System.currentTimeMillis());
                                    IdentityManager.setMyMilesStart(true, getActivity());
                                    IdentityManager.setMyMilesLastLat(0.0, getActivity());
                                    IdentityManager.setMyMilesLastLong(0.0, getActivity());
                                    IdentityManager.setMyMilesLastDistance(0.0, getActivity());
                                    IdentityManager.setRideId(milesStartRideResponseDTO.getRideBookingLiteDTO().getRideId(), getActivity());
                                    Intent i = new Intent(getActivity(), MyMilesMeterActivity.class);
                                    startActivity(i);
                                    getActivity().finish();
                                    Log.e("start miles ", milesStartRideResponseDTO.getRideBookingLiteDTO().getRideId().toString());
                                } else {
                                    // A non-success code is shown using the server's own user
                                    // message.
                                    circularProgressView.setVisibility(View.GONE);
                                    Toast.makeText(getActivity(), milesStartRideResponseDTO.getResponseStatusCodes().getUserMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                circularProgressView.setVisibility(View.GONE);
                                Toast.makeText(getActivity(), "Something went wrong!", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }, YTTConstants.PermisssionRequestCode.ACCESS_LOCATION);
            } else {
                // Books an immediate ride; the replies are handled the same way as in the
                // ride-later path.
                GetRideTask.getInstance().getRide(getActivity(), pickupPoint, dropPoint, new ResponseStatusCodesListener() {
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
                        }
                    }

                    @Override
                    public void onFailure() {
                        circularProgressView.setVisibility(View.GONE);
                    }
                });
            }
        } else {
            Toast.makeText(getActivity(), "Please select pick and drop points.", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; ids not listed here are ignored.
        switch (view.getId()) {
            case R.id.btnRideLater:
                // Same guard as in rideEvent: the time picker opens only after both points are
                // chosen.
                if (pickupPoint != null && dropPoint != null) {
                    openRideLaterDialog(false);
                } else {
                    Toast.makeText(getActivity(), "Please select pick and drop point.", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.btnNext:
                rideLaterAction();
                break;


        }
    }

    /**
     * Sets up typefaces, listeners and the place autocomplete fragments
     */
    private void setInitIdsEvent() {
        ((DashboardActivity) getActivity()).setHeaderInfo(getResources().getString(R.string.h_pick_and_drop));
        // Hidden until a booking request is in flight.
        circularProgressView.setVisibility(View.GONE);
        txtChooseYourPickPoints.setTypeface(AppTypeFaceUtils.getRobotoRegular(getActivity()));
        autocompleteDropPoint.setTypeface(AppTypeFaceUtils.getRobotoMedium(getActivity()));
        autocompletePickPoint.setTypeface(AppTypeFaceUtils.getRobotoMedium(getActivity()));
        txtChooseYourDropPoints.setTypeface(AppTypeFaceUtils.getRobotoRegular(getActivity()));
        btnNext.setTypeface(AppTypeFaceUtils.getRobotoMedium(getActivity()));

        // The clicked item is one of the maps built by pickPointsAdapter, with "name" and "id"
        // keys.
        autocompletePickPoint.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HashMap<String, String> hm = (HashMap<String, String>) parent.getAdapter().getItem(position);
                // AutoCompleteTextView replaces the field's text before it calls this listener.
                // That text change sets the flag to true, so clearing it here stops the delayed
                // search from rerunning for the picked name.
                isDropDownShow = false;
                YTTDebug.isDebugAble("---setOnItemClickListener" + isDropDownShow);
                YTTDebug.isDebugAble("-----Object dropPoint" + hm.get("name"));
                YTTDebug.isDebugAble("***----Object dropPoint" + hm.get("id"));
                // The id was stored as a string; an id stored as "null" makes Long.valueOf throw
                // NumberFormatException.
                pickupPoint = Long.valueOf(hm.get("id"));
                // Strips anything between angle brackets, so "<b>Main</b> Gate" becomes "Main
                // Gate".
                pickUpName = hm.get("name").replaceAll("\\<[^>]*>", "");
            }
        });


        autocompleteDropPoint.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HashMap<String, String> hm = (HashMap<String, String>) parent.getAdapter().getItem(position);
                isDropDownShow = false;
                YTTDebug.isDebugAble("-----Object dropPoint" + hm.get("name"));
                YTTDebug.isDebugAble("-----Object dropPoint" + hm.get("id"));
                // Same handling as the pick field, but writes the drop id and name.
                dropPoint = Long.valueOf(hm.get("id"));
                dropPointNAme = hm.get("name").replaceAll("\\<[^>]*>", "");

            }
        });

        /**
         * Set text change and focus listeners for start point
         */
        autocompletePickPoint.addTextChangedListener(textWatcher);
        autocompletePickPoint.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                YTTDebug.isDebugAble("-----Object autocompletePickPoint OUT" + hasFocus);
                YTTDebug.isDebugAble("-----Object autocompletePickPoint OUT" + autocompletePickPoint.getText().length());
                // Focusing an empty field loads points near the user; a field that already has
                // text relies on the text watcher's search.
                if (hasFocus && autocompletePickPoint.getText().length() == 0) {
                    YTTDebug.isDebugAble("-----Object autocompletePickPoint" + hasFocus);
                    onLaunchGetPathPoints(AutoCompleteType.PICK);
                }
            }
        });


        /**
         * Set text change and focus listeners for end point
         */
        autocompleteDropPoint.addTextChangedListener(textWatcher);
        autocompleteDropPoint.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {

                YTTDebug.isDebugAble("-----Object autocompleteDropPoint OUT" + hasFocus);
                YTTDebug.isDebugAble("-----Object autocompleteDropPoint OUT" + autocompleteDropPoint.getText().length());
                // Same rule as the pick field, but fills the drop-down of the drop field.
                if (hasFocus && autocompleteDropPoint.getText().length() == 0) {
                    YTTDebug.isDebugAble("-----Object autocompleteDropPoint" + hasFocus);
                    onLaunchGetPathPoints(AutoCompleteType.DROP);
                }
            }
        });
        // Pans the window so the focused field stays visible above the soft keyboard.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);


        // The place fragments come from the activity's framework fragment manager, not this
        // fragment's child manager, which is why onDestroyView removes them by hand.
        autocompleteFragmentStart = (PlaceAutocompleteFragment)
                getActivity().getFragmentManager().findFragmentById(R.id.place_autocomplete_fragment_start);
        autocompleteFragmentStart.setOnPlaceSelectedListener(new PlaceSelectionListener() {
            @Override
            public void onPlaceSelected(Place place) {
                Log.i("THIS IS SPARTA", "Place: " + place.toString());
                // The chosen place's name, address, Google id and coordinates are sent to
                // addSuggestPoints, which replies with the matching path point.
                GooglePlaceDTO placeDTO = new GooglePlaceDTO();
                placeDTO.setName((String) place.getName());
                placeDTO.setAddress((String) place.getAddress());
                placeDTO.setGooglePlaceId(place.getId());
                placeDTO.setLatitude(place.getLatLng().latitude);
                placeDTO.setLongitude(place.getLatLng().longitude);
                ((YTTAppApplication) getActivity().getApplicationContext()).getRestService().addSuggestPoints(placeDTO, new Callback<PathPointDTO>() {
                    @Override
                    public void success(PathPointDTO pathPointDTO, Response response) {
                        // A reply without a point id means the place has no usable point; the
                        // current pick-up choice is left unchanged.
                        if (pathPointDTO.getPathPointId() == null) {
                            Toast.makeText(getActivity(), "Sorry, this point is not available. Please try with any other nearby point!", Toast.LENGTH_SHORT).show();
                        } else {
                            // The server's id and name replace any earlier pick-up choice,
                            // including one made in the typed field.
                            pickupPoint = pathPointDTO.getPathPointId();
                            pickUpName = pathPointDTO.getName();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Toast.makeText(getActivity(), "Something went wrong!", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onError(Status status) {
                Toast.makeText(getActivity(), "Something went wrong!", Toast.LENGTH_SHORT).show();
            }
        });


        autocompleteFragmentEnd = (PlaceAutocompleteFragment)
                getActivity().getFragmentManager().findFragmentById(R.id.place_autocomplete_fragment_end);
        autocompleteFragmentEnd.setOnPlaceSelectedListener(new PlaceSelectionListener() {
            @Override
            public void onPlaceSelected(Place place) {
                // Same conversion as the start fragment, but the reply sets the drop point.
                GooglePlaceDTO placeDTO = new GooglePlaceDTO();
                placeDTO.setName((String) place.getName());
                placeDTO.setAddress((String) place.getAddress());
                placeDTO.setGooglePlaceId(place.getId());
                placeDTO.setLatitude(place.getLatLng().latitude);
                placeDTO.setLongitude(place.getLatLng().longitude);
                Log.i("THIS IS SPARTA", "Place: " + place.getName());
                ((YTTAppApplication) getActivity().getApplicationContext()).getRestService().addSuggestPoints(placeDTO, new Callback<PathPointDTO>() {
                    @Override
                    public void success(PathPointDTO pathPointDTO, Response response) {
                        if (pathPointDTO.getPathPointId() == null) {
                            Toast.makeText(getActivity(), "Sorry, this point is not available. Please try with any other nearby point!", Toast.LENGTH_SHORT).show();
                        } else {
                            // The server's id and name replace any earlier drop choice.
                            dropPoint = pathPointDTO.getPathPointId();
                            dropPointNAme = pathPointDTO.getName();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Toast.makeText(getActivity(), "Something went wrong!", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onError(Status status) {
                Toast.makeText(getActivity(), "Something went wrong!", Toast.LENGTH_SHORT).show();
                Log.i("THIS IS SPARTA", "An error occurred: " + status);
            }
        });
    }

    /**
     * Called to bind data for pick and drop point
     *
     * @param autoCompleteType bind pick point / drop point
     */

    private void onLaunchGetPathPoints(final AutoCompleteType autoCompleteType) {
        // Fetches the location first; the nearby-points request is sent only from inside the
        // callback.
        TurnMeterTask.getInstance().getCoordinate(getActivity(), new CoordinateDataListener() {
            @Override
            public void getCoordinate(double lat, double lon) {
                // Written into the shared field so that later keyword searches send this location
                // too.
                coordinateDTO.setLat(lat);
                coordinateDTO.setLon(lon);
                coordinateDTO.setCaptureTime(System.currentTimeMillis());
                ((YTTAppApplication) getActivity().getApplicationContext()).getRestService().getPathPoints(coordinateDTO, new Callback<PathPointCollectionDTO>() {
                    @Override
                    public void success(PathPointCollectionDTO pathPointCollectionDTO, Response response) {
                        try {
                            YTTDebug.isDebugAble("onLaunchGetPathPoints" + YTTMapper.getInstance().convertToString(pathPointCollectionDTO));
                        } catch (MapperException e) {
                            e.printStackTrace();
                        }
                        // The type passed in decides which field's drop-down the reply fills.
                        if (AutoCompleteType.PICK == autoCompleteType) {
                            pickPointsAdapter(pathPointCollectionDTO);
                        } else if (AutoCompleteType.DROP == autoCompleteType) {
                            dropPointsAdapter(pathPointCollectionDTO);
                        }
                    }

                    // On failure the drop-down keeps whatever it showed before.
                    @Override
                    public void failure(RetrofitError error) {

                    }
                });
            }
        });

    }

    /**
     * Called on basis of defined search term
     *
     * @param searchTerm       search key
     * @param autoCompleteType bind pick or drop point
     */
    private void basedOnSearchTerm(String searchTerm, final AutoCompleteType autoCompleteType) {
        // Blank or whitespace-only text sends no request.
        if (StringUtils.isNotBlank(searchTerm)) {
            SearchQueryConfig searchQueryConfig = new SearchQueryConfig();
            // The trimmed query is kept so the reply can be matched against the field's text when
            // it arrives.
            final String sentQuery = searchTerm.trim();
            searchQueryConfig.setQuery(sentQuery);
            // A coordinate with either part equal to 0 is treated as not yet captured, and the
            // search is sent without a location.
            if (coordinateDTO.getLat() != 0 && coordinateDTO.getLon() != 0) {
                searchQueryConfig.setCoordinateDTO(coordinateDTO);
            }
            ((YTTAppApplication) getActivity().getApplicationContext()).getRestService().searchPathPointsFromKeyword(searchQueryConfig, new Callback<PathPointCollectionDTO>() {
                @Override
                public void success(PathPointCollectionDTO pathPointCollectionDTO, Response response) {
                    // A null body, or a reply for text that has changed since, is ignored. A
                    // non-null body is expected to carry a non-null point list.
                    CustomAutoCompleteTextView searchField = AutoCompleteType.PICK == autoCompleteType ? autocompletePickPoint : autocompleteDropPoint;
                    if (pathPointCollectionDTO != null && sentQuery.equals(searchField.getText().toString().trim())) {
                        Logging.log(String.valueOf(pathPointCollectionDTO.getPathPoints().size()));
                        if (AutoCompleteType.PICK == autoCompleteType) {
                            pickPointsAdapter(pathPointCollectionDTO);
                        } else if (AutoCompleteType.DROP == autoCompleteType) {
                            dropPointsAdapter(pathPointCollectionDTO);
                        }
                    }
                }

                @Override
                public void failure(RetrofitError error) {

                }
            });
        }
    }

    /**
     * Shows the given points in the pick point drop-down
     *
     * @param pathPointCollectionDTO points to show
     */
    private void pickPointsAdapter(PathPointCollectionDTO pathPointCollectionDTO) {
        // Each point becomes a map of name and id, the id stored as a string; the item-click
        // listener reads these keys back.
        List<HashMap<String, String>> pickPointListMap = new ArrayList<HashMap<String, String>>();
        for (PathPointDTO pathPointDTO : pathPointCollectionDTO.getPathPoints()) {
            HashMap<String, String> hm = new HashMap<String, String>();
            hm.put("name", pathPointDTO.getName());
            hm.put("id", String.valueOf(pathPointDTO.getPathPointId()));
            pickPointListMap.add(hm);
        }
        String[] from = {"name", "id"};
        int[] to = {R.id.txt};
        AutoCompleteAdapter adapter = new AutoCompleteAdapter(getActivity(), (ArrayList<HashMap<String, String>>) pickPointListMap,
                R.layout.autocomplete_pick_and_drop_layout, from, to);
        autocompletePickPoint.setAdapter(adapter);
        // Threshold 1 makes filtering start after one typed character.
        autocompletePickPoint.setThreshold(1);
        autocompletePickPoint.setAdapter(adapter);
        // Opens the list at once, so nearby points show on focus before anything is typed.
        autocompletePickPoint.showDropDown();
    }

    /**
     * Shows the given points in the drop point drop-down
     *
     * @param pathPointCollectionDTO points to show
     */
    private void dropPointsAdapter(PathPointCollectionDTO pathPointCollectionDTO) {
        List<HashMap<String, String>> postPointListMap = new ArrayList<HashMap<String, String>>();
        // Built the same way as the pick list; the drop field's item-click listener reads the same
        // keys.
        for (PathPointDTO pathPointDTO : pathPointCollectionDTO.getPathPoints()) {
            HashMap<String, String> hm = new HashMap<String, String>();
            hm.put("name", pathPointDTO.getName());
            hm.put("id", String.valueOf(pathPointDTO.getPathPointId()));
            postPointListMap.add(hm);
        }
        String[] from = {"name", "id"};
        int[] to = {R.id.txt};

        AutoCompleteAdapter adapter = new AutoCompleteAdapter(getActivity(), (ArrayList<HashMap<String, String>>) postPointListMap,
                R.layout.autocomplete_pick_and_drop_layout, from, to);
        autocompleteDropPoint.setAdapter(adapter);
        autocompleteDropPoint.setThreshold(1);
        autocompleteDropPoint.setAdapter(adapter);
        // Opens the drop list at once, as for the pick field.
        autocompleteDropPoint.showDropDown();
    }

    /**
     * Key define for pick and drop
     */
    public enum AutoCompleteType {
        /**
         * Chooses which field, and through it which id and name fields, a server reply updates.
         */
        PICK,
        DROP
    }

    /**
     * Text watcher for pick and drop
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            YTTDebug.isDebugAble("---ON TEXT CHANGED" + s);
            // Every change re-arms the search that a picked suggestion disarmed.
            isDropDownShow = true;
            YTTDebug.isDebugAble("---ON TEXT CHANGED isDropDownShow" + isDropDownShow);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            YTTDebug.isDebugAble("---ON BEFORE CHANGED" + s);
        }

        @Override
        public void afterTextChanged(final Editable s) {
            YTTDebug.isDebugAble("---ON AFTER CHANGED" + s);
            YTTDebug.isDebugAble("---ON AFTER CHANGED" + autocompletePickPoint.hasFocus());
            YTTDebug.isDebugAble("***----ON AFTER CHANGED" + isDropDownShow);
            // Each change schedules its own run after 300 ms, and earlier runs are not cancelled.
            // s is the field's live Editable, so each run reads the text as it is when it runs:
            // typing "ab" quickly schedules two runs that both search "ab".
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    YTTDebug.isDebugAble("---ON postDelayed" + isDropDownShow);
                    if (isDropDownShow) {
                        // The watcher is shared by both fields, so the focused field decides
                        // whether the search fills the pick list or the drop list.
                        if (autocompletePickPoint.hasFocus()) {
                            basedOnSearchTerm(String.valueOf(s), AutoCompleteType.PICK);
                        } else if (autocompleteDropPoint.hasFocus()) {
                            basedOnSearchTerm(String.valueOf(s), AutoCompleteType.DROP);
                        }

                    }
                }
            }, 300);

        }
    };

    /**
     * Hands control to the host's driver screen; the host must be a DashboardActivity, or the cast
     * throws ClassCastException.
     */
    private void openDriverFragment() {
        ((DashboardActivity) getActivity()).addDriverFragment();
    }
}
