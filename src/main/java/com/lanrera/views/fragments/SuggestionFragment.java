/*
 * Lets the user suggest a new travel point in a chosen city. On creation it sets the header text
 * and typefaces, hides the progress view and loads the city list into a spinner. When the text
 * field has text and a city is selected, a button click shows progress and asks TurnMeterTask for
 * a coordinate. It then sends the name, the city id and the timestamped location to the server; on
 * success it clears the field and shows a thank-you dialog. Each attach registers the fragment on
 * the bus and asks for the back button to be shown.
 */
package com.lanrera.views.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvovex.ytt.common.dto.CityCollectionDTO;
import com.velvovex.ytt.common.dto.CityDTO;
import com.velvovex.ytt.common.dto.CoordinateDTO;
import com.velvovex.ytt.common.dto.ResponseDTO;
import com.velvovex.ytt.common.dto.SuggestPointRequestDTO;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.lanrera.YTTAppApplication;
import com.lanrera.customviews.CustomDialog;
import com.lanrera.data.events.AppStateEvents;
import com.lanrera.data.events.BusProvider;
import com.lanrera.models.adapters.CityAdapter;
import com.lanrera.models.listener.CoordinateDataListener;
import com.lanrera.models.task.TurnMeterTask;
import com.lanrera.utils.AppTypeFaceUtils;
import com.lanrera.utils.MapperException;
import com.lanrera.utils.ValidationUtils;
import com.lanrera.utils.YTTDebug;
import com.lanrera.utils.YTTMapper;
import com.cyrivex.R;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Acts as its own click listener; onClick dispatches on the clicked view's id.
 */
public class SuggestionFragment extends Fragment implements View.OnClickListener {

    /**
     * Takes no arguments; everything the fragment shows is loaded from the server after creation.
     */
    public static SuggestionFragment newInstance() {
        SuggestionFragment fragment = new SuggestionFragment();
        return fragment;
    }

    public SuggestionFragment() {
        //Empty Constructor
    }

    @Bind(R.id.btnSuggestAPoint)
    Button btnSuggestAPoint;

    @Bind(R.id.txtChooseYourCity)
    TextView txtChooseYourCity;

    @Bind(R.id.txtSuggestYourPoint)
    TextView txtSuggestYourPoint;

    @Bind(R.id.edtSuggestPoint)
    EditText edtSuggestPoint;

    @Bind(R.id.spinnerCity)
    Spinner spinnerCity;

    @Bind(R.id.circularProgressView)
    CircularProgressView circularProgressView;

    /**
     * Copy of the server's city list behind cityAdapter; stays null until getCities succeeds with
     * a non-null list.
     */
    List<CityDTO> cities;

    private CityAdapter cityAdapter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        BusProvider.getInstance().register(this);
        // Posted on every attach, asking bus listeners to show the back button.
        BusProvider.getInstance().post(new AppStateEvents.ShowHideBackButton(true));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_suggestion, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setInitIdsEvent hides the progress view before the city request starts; the request's
        // callbacks only hide it again.
        setInitIdsEvent();
        selectedSpinnerCategoryAdapter();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSuggestAPoint:
                // ValidationUtils.hasText gates the request; with no text the click does nothing
                // and shows no message.
                if (ValidationUtils.hasText(edtSuggestPoint))
                    suggestPoint();
                break;
        }
    }

    private void setInitIdsEvent() {
        // The header text is set through a bus event, not on a view of this fragment.
        BusProvider.getInstance().post(new AppStateEvents.SetHeaderText(getResources().getString(R.string.h_suggestion_a_pokint)));
        circularProgressView.setVisibility(View.GONE);
        btnSuggestAPoint.setTypeface(AppTypeFaceUtils.getRobotoMedium(getActivity()));
        txtChooseYourCity.setTypeface(AppTypeFaceUtils.getRobotoRegular(getActivity()));
        txtSuggestYourPoint.setTypeface(AppTypeFaceUtils.getRobotoRegular(getActivity()));
        edtSuggestPoint.setTypeface(AppTypeFaceUtils.getRobotoMedium(getActivity()));
        btnSuggestAPoint.setOnClickListener(this);
    }

    /**
     * The city request is asynchronous, so its callbacks may run after the fragment has left its
     * activity.
     */
    private void selectedSpinnerCategoryAdapter() {
        ((YTTAppApplication) getActivity().getApplicationContext()).getRestService().getCities(new Callback<CityCollectionDTO>() {
            @Override
            public void success(CityCollectionDTO cityCollectionDTO, Response response) {
                // A detached fragment has no activity to build the adapter with, so the response
                // is dropped.
                if (getActivity() == null) {
                    return;
                }
                circularProgressView.setVisibility(View.GONE);
                try {
                    // A mapper error while building the debug text is only printed and does not
                    // stop the list from loading.
                    YTTDebug.isDebugAble("CityCollectionDTO" + YTTMapper.getInstance().convertToString(cityCollectionDTO));
                } catch (MapperException e) {
                    e.printStackTrace();
                }
                // A null body or null city list leaves the spinner without an adapter, so
                // suggestPoint later finds no selection and does nothing.
                if (cityCollectionDTO != null && cityCollectionDTO.getCities() != null) {
                    // Copies into a fresh list, so the adapter holds its own list rather than the
                    // DTO's.
                    cities = new ArrayList<>();
                    cities.addAll(cityCollectionDTO.getCities());
                    cityAdapter = new CityAdapter(getActivity(),
                            R.layout.row, cities);
                    spinnerCity.setAdapter(cityAdapter);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                circularProgressView.setVisibility(View.GONE);
            }
        });
    }

    private void suggestPoint() {
        // Without a selected city, for example before the list loads, the click is ignored with no
        // feedback.
        if (spinnerCity.getSelectedItem() != null) {
            circularProgressView.setVisibility(View.VISIBLE);
            // Final so that the coordinate callback below can fill it in.
            final SuggestPointRequestDTO suggestPointRequestDTO = new SuggestPointRequestDTO();
            // Send the suggestion together with the user's current location
            TurnMeterTask.getInstance().getCoordinate(getActivity(), new CoordinateDataListener() {
                // The request is built only when TurnMeterTask reports a coordinate; until then
                // the progress view stays visible.
                @Override
                public void getCoordinate(double lat, double lon) {
                    // The timestamp is the device time in milliseconds when the coordinate
                    // arrived, not when the button was clicked.
                    CoordinateDTO coordinateDTO = new CoordinateDTO(lat, lon, System.currentTimeMillis());
                    // The name and city are read at callback time, so edits made while the
                    // location is pending are what get sent.
                    suggestPointRequestDTO.setName(edtSuggestPoint.getText().toString());
                    CityDTO cityDTO = (CityDTO) spinnerCity.getSelectedItem();
                    suggestPointRequestDTO.setCityId(cityDTO.getId());
                    suggestPointRequestDTO.setUserLocation(coordinateDTO);
                    try {
                        YTTDebug.isDebugAble("suggestPointRequestDTO" + YTTMapper.getInstance().convertToString(suggestPointRequestDTO));
                    } catch (MapperException e) {
                        e.printStackTrace();
                    }
                    // Checked before the REST call, which needs the activity to reach the
                    // application's rest service.
                    if (getActivity() == null)
                        return;
                    ((YTTAppApplication) getActivity().getApplicationContext()).getRestService().suggestPoint(suggestPointRequestDTO, new Callback<ResponseDTO>() {
                        @Override
                        public void success(ResponseDTO responseDTO, Response response) {
                            // Clearing the field stops the same point from being sent again by
                            // another click, since onClick requires text.
                            circularProgressView.setVisibility(View.GONE);
                            edtSuggestPoint.setText("");
                            CustomDialog.notify(getActivity(), "Thanks for your suggestion. We will notify you as soon as new travel point is available on CyriVex.");
                            try {
                                YTTDebug.isDebugAble("responseDTO" + YTTMapper.getInstance().convertToString(responseDTO));
                            } catch (MapperException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            // A failure only hides the progress view; the entered text stays, so
                            // the user can click again to retry.
                            circularProgressView.setVisibility(View.GONE);
                        }
                    });
                }
            });

        }
    }

}
