/*
 * Lists the current user's registered vehicles and lets the user make one the default or remove
 * it. fetchVehicle loads every vehicle, stores the list in userVehicleDTOs and installs a new
 * adapter. Both item actions call fetchVehicle again when they succeed, so the list shows the
 * server's state. The add button posts an AddNewVehicle event on the bus. Attach and detach
 * bracket the bus registration and set the header and back button.
 */
package com.lanrera.views.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvovex.ytt.common.dto.ResponseDTO;
import com.velvovex.ytt.common.dto.UserVehicleDTO;
import com.lanrera.YTTAppApplication;
import com.lanrera.data.events.AppStateEvents;
import com.lanrera.data.events.BusProvider;
import com.lanrera.models.adapters.UserVehicleAdapter;
import com.lanrera.utils.AppTypeFaceUtils;
import com.cyrivex.R;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class UserVehicles extends Fragment {
    @Bind(R.id.user_vehicles)
    ListView userVehicles;
    @Bind(R.id.text)
    TextView text;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    private UserVehicleAdapter userVehicleAdapter;

    /**
     * The same list the adapter shows. Tapped positions index into it, so it is replaced together
     * with the adapter.
     */
    List<UserVehicleDTO> userVehicleDTOs;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        View view = inflater.inflate(R.layout.user_vehicles, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fetchVehicle();
        text.setTypeface(AppTypeFaceUtils.getRobotoMedium(getActivity()));
        // Each tap opens a three-choice menu. position is final so the dialog callback acts on the
        // tapped row.
        userVehicles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                        getActivity());
                alertDialogBuilder.setTitle("");
                alertDialogBuilder.setCancelable(true);
                alertDialogBuilder.setItems(new CharSequence[]{"Make Default", "Remove Vehicle", "Cancel"},
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which is the index of the chosen item: 0 makes the vehicle
                                // default, 1 removes it. 2, Cancel, matches no case, so the dialog
                                // just closes.
                                switch (which) {
                                    case 0:
                                        // The spinner stays up through the refetch that follows
                                        // success, because fetchVehicle's callback is what hides
                                        // it.
                                        progressBar.setVisibility(View.VISIBLE);
                                        ((YTTAppApplication) getActivity()
                                                .getApplicationContext())
                                                .getRestService()
                                                .markVehicleAsDefault(userVehicleDTOs.get(position).getUserVehicleId(), new Callback<ResponseDTO>() {
                                                    @Override
                                                    public void success(ResponseDTO responseDTO, Response response) {
                                                        fetchVehicle();
                                                    }

                                                    @Override
                                                    public void failure(RetrofitError error) {
                                                        // On failure only the spinner is hidden, and the
                                                        // list is left as it was.
                                                        progressBar.setVisibility(View.GONE);
                                                    }
                                                });
                                        break;
                                    case 1:
                                        // Same flow as case 0, with removal as the request.
                                        progressBar.setVisibility(View.VISIBLE);
                                        ((YTTAppApplication) getActivity()
                                                .getApplicationContext())
                                                .getRestService()
                                                .removeUserVehicle(userVehicleDTOs.get(position).getUserVehicleId(), new Callback<ResponseDTO>() {
                                                    @Override
                                                    public void success(ResponseDTO responseDTO, Response response) {
                                                        fetchVehicle();
                                                    }

                                                    @Override
                                                    public void failure(RetrofitError error) {
                                                        progressBar.setVisibility(View.GONE);
                                                    }
                                                });
                                        break;
                                }
                            }
                        });

                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }
        });

    }

    @OnClick(R.id.add_new_vehicle)
    public void addNewVehicle(View v) {
        AppStateEvents.AddNewVehicle openFragmentInDashboard = new AppStateEvents
                .AddNewVehicle(null);
        BusProvider.getInstance().post(openFragmentInDashboard);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        BusProvider.getInstance().register(this);
        BusProvider.getInstance().post(new AppStateEvents.SetHeaderText("Your Registered Vehicles"));
        BusProvider.getInstance().post(new AppStateEvents.ShowHideBackButton(true));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        BusProvider.getInstance().unregister(this);
    }

    /**
     * Returns early when there is no activity, since both the rest service and the adapter context
     * come from it.
     */
    private void fetchVehicle() {
        if (getActivity() == null) {
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        ((YTTAppApplication) getActivity()
                .getApplicationContext())
                .getRestService()
                .getAllVehicles(new Callback<List<UserVehicleDTO>>() {
                    @Override
                    public void success(List<UserVehicleDTO> mUserVehicleDTOs, Response response) {
                        // Checked again because the fragment may detach while the request is in
                        // flight.
                        if (getActivity() == null) {
                            return;
                        }
                        progressBar.setVisibility(View.GONE);
                        userVehicleDTOs = mUserVehicleDTOs;
                        // Each load builds a new adapter with the application context instead of
                        // updating the old one.
                        userVehicleAdapter = new UserVehicleAdapter(getActivity()
                                .getApplicationContext(), userVehicleDTOs);
                        userVehicles.setAdapter(userVehicleAdapter);

                    }

                    @Override
                    public void failure(RetrofitError error) {
                        progressBar.setVisibility(View.GONE);
                    }
                });
    }
}
