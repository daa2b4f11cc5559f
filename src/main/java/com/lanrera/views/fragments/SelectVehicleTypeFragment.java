/*
 * Shows a form for adding a vehicle of one type. The user picks a make and a model from spinners
 * filled by REST calls and types a registration number. newInstance stores the vehicle type as an
 * argument, and onCreateView reads it back. onActivityCreated requests the makes for that type,
 * and each make selection requests that make's models and replaces the model spinner's adapter. A
 * click on next posts the filled UserVehicleDTO on the bus as an AddNewVehicle event; the fragment
 * is registered on the bus from attach to detach.
 */
package com.lanrera.views.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvovex.ytt.common.constants.VehicleType;
import com.velvovex.ytt.common.dto.UserVehicleDTO;
import com.velvovex.ytt.common.dto.VehicleMakeDTO;
import com.velvovex.ytt.common.dto.VehicleModelDTO;
import com.velvovex.ytt.common.dto.VehicleTypeDTO;
import com.lanrera.YTTAppApplication;
import com.lanrera.data.events.AppStateEvents;
import com.lanrera.data.events.BusProvider;
import com.lanrera.models.adapters.VehicleMakeAdapter;
import com.lanrera.models.adapters.VehicleModelAdapter;
import com.lanrera.utils.AppTypeFaceUtils;
import com.lanrera.utils.StringUtils;
import com.cyrivex.R;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SelectVehicleTypeFragment extends Fragment {

    @Bind(R.id.progress_bar)
    ProgressBar progressBar;

    @Bind(R.id.v_make)
    Spinner vehicleMake;

    @Bind(R.id.v_model)
    Spinner vehicleModel;

    @Bind(R.id.v_registration_no)
    EditText vehicleRegistrationNo;

    @Bind(R.id.add_new_vehicle_text)
    TextView addNewVehicleText;

    /**
     * Last make list returned by the server; stays null until getAllVehicleMake succeeds.
     */
    List<VehicleMakeDTO> vehicleMakeDTOs;

    /**
     * One DTO is reused by every next click: each click overwrites its fields and posts this same
     * instance again.
     */
    private UserVehicleDTO userVehicleDTO = new UserVehicleDTO();

    /**
     * Label views given the medium typeface in setTypeface; they are not bound fields, so they are
     * looked up in the root view.
     */
    int[] texts = {R.id.vehicle_model_text, R.id.vehicle_make_text, R.id.vehicle_rc_text};

    /**
     * Models for the currently selected make; replaced on each successful model fetch.
     */
    List<VehicleModelDTO> vehicleModelDTOs;

    private VehicleType vehicleType;

    /**
     * Maps a position to a type: 0 gives TWO_WHEELER, and any other value (for example 1 or -1)
     * gives FOUR_WHEELER.
     */
    public static SelectVehicleTypeFragment newInstance(int pos) {

        VehicleType vehicleType = VehicleType.FOUR_WHEELER;
        if (pos == 0) vehicleType = VehicleType.TWO_WHEELER;

        SelectVehicleTypeFragment fragment = new SelectVehicleTypeFragment();
        Bundle bundle = new Bundle();
        // Kept as an argument so it is restored with the fragment; onCreateView reads it back
        // under the same key.
        bundle.putSerializable("vehicle_type", vehicleType);
        fragment.setArguments(bundle);
        return fragment;
    }

    public SelectVehicleTypeFragment() {
        super();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.add_vehicle_type, container, false);
        // Fills the @Bind fields through the generated ViewBinder before any of them is used
        // below.
        ButterKnife.bind(this, view);
        // Requires creation through newInstance, which puts this argument; the type must be set
        // before onActivityCreated requests the makes.
        vehicleType = (VehicleType)getArguments().get("vehicle_type");
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        vehicleRegistrationNo.setTypeface(AppTypeFaceUtils.getRobotoRegular(getActivity()));
        // setTypeface uses getView(), which is non-null only after onCreateView has returned, so
        // it runs here.
        setTypeface();
        VehicleTypeDTO vehicleTypeDTO = new VehicleTypeDTO();
        vehicleTypeDTO.setVehicleType(vehicleType);

        ((YTTAppApplication) getActivity().getApplicationContext()).getRestService().getAllVehicleMake(vehicleTypeDTO,
                new Callback<List<VehicleMakeDTO>>() {
            // Setting a new adapter gives the spinner a first selected item, which fires the
            // selection listener below and loads that make's models.
            @Override
            public void success(List<VehicleMakeDTO> mVehicleMakeDTOs, Response response) {
                vehicleMakeDTOs = mVehicleMakeDTOs;
                VehicleMakeAdapter vehicleMakeAdapter = new VehicleMakeAdapter(getActivity(), vehicleMakeDTOs);
                vehicleMake.setAdapter(vehicleMakeAdapter);
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });

        // Load the models of the selected make whenever the make changes
        vehicleMake.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The make is read from the spinner's selection, and its id is sent to the server
                // as a string.
                final VehicleMakeDTO vehicleMakeDTO = (VehicleMakeDTO) vehicleMake.getSelectedItem();
                ((YTTAppApplication) getActivity().getApplicationContext()).getRestService().getAllVehicleModelFromMake(String.valueOf(vehicleMakeDTO.getVehicleMakeId()), new Callback<List<VehicleModelDTO>>() {
                    // The model adapter is replaced whole, so models of the previous make
                    // disappear once this response arrives.
                    @Override
                    public void success(List<VehicleModelDTO> mVehicleModelDTOs, Response response) {
                        vehicleModelDTOs = mVehicleModelDTOs;
                        VehicleModelAdapter vehicleModelAdapter = new VehicleModelAdapter(getActivity(), vehicleModelDTOs);
                        vehicleModel.setAdapter(vehicleModelAdapter);
                    }

                    @Override
                    public void failure(RetrofitError error) {

                    }
                });
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Gives the three labels in texts the medium face and the add-vehicle text the regular one.
     */
    private void setTypeface() {
        for(int i : texts) {
            TextView txt = (TextView)getView().findViewById(i);
            txt.setTypeface(AppTypeFaceUtils.getRobotoMedium(getActivity()));
        }
        addNewVehicleText.setTypeface(AppTypeFaceUtils.getRobotoRegular(getActivity()));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Registration lasts from onAttach to onDetach, so bus events reach this fragment only
        // while it is attached.
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        BusProvider.getInstance().unregister(this);
    }

    /**
     * Validates the registration number, copies the current form state into userVehicleDTO and
     * posts it on the bus; no server call is made here.
     */
    @OnClick(R.id.add_vehicle_next)
    public void addNewVehicleStep2(View v) {
        // When the untrimmed text is blank, a toast is shown and the DTO is left untouched.
        if(StringUtils.isBlank(vehicleRegistrationNo.getText().toString())) {
            Toast.makeText(this.getActivity(), "Please enter a valid registration number!", Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        // Stored trimmed, so " AB12 " becomes "AB12".
        userVehicleDTO.setRegistrationNumber(vehicleRegistrationNo.getText().toString().trim());
        // Selections are taken as they stand; a spinner whose list has not loaded has no
        // selection, and null is stored.
        userVehicleDTO.setVehicleModelDTO((VehicleModelDTO) vehicleModel.getSelectedItem());
        userVehicleDTO.setVehicleMakeDTO((VehicleMakeDTO) vehicleMake.getSelectedItem());
        userVehicleDTO.setVehicleType(vehicleType);

        AppStateEvents.AddNewVehicle addNewVehicle = new AppStateEvents.AddNewVehicle(userVehicleDTO);
        BusProvider.getInstance().post(addNewVehicle);
    }

}
