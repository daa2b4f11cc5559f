/*
 * Collects two photos for a new vehicle, a registration certificate and a picture of the vehicle,
 * uploads both, and then registers the vehicle with the server. Tapping either photo area opens a
 * gallery or camera dialog. The dialog checks runtime permissions and starts the pick or capture
 * with request codes specific to that photo. onActivityResult chains each result into a square
 * crop, then loads the crop into its ImageView. addVehicle needs both crops and starts two
 * uploads. The bus subscriber uploadImageResult counts down imageUploadCount and posts the vehicle
 * once both URLs are in.
 */
package com.lanrera.views.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvovex.ytt.common.dto.UserVehicleDTO;
import com.velvovex.ytt.common.dto.VehicleMakeDTO;
import com.velvovex.ytt.common.dto.VehicleModelDTO;
import com.lanrera.YTTAppApplication;
import com.lanrera.data.events.AppStateEvents;
import com.lanrera.data.events.BusProvider;
import com.lanrera.utils.AppTypeFaceUtils;
import com.lanrera.utils.FileUtils;
import com.lanrera.utils.ImageFileUploadTask;
import com.lanrera.utils.Logging;
import com.lanrera.utils.StringUtils;
import com.lanrera.utils.UiUtils;
import com.lanrera.utils.runtimepermission.RuntimePermissionHanlder;
import com.soundcloud.android.crop.Crop;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;
import com.cyrivex.R;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AddVehicleFragmentII extends Fragment implements View.OnClickListener {

    /**
     * Type code passed to FileUtils.getOutputMediaFileUri whenever a file is created for a
     * captured or cropped image.
     */
    private static final int MEDIA_TYPE_IMAGE = 1;

    // request codes for the registration certificate image
    private static final int REQUEST_PICK = 8912;
    private static final int REQUEST_CAPTURE = 8913;
    private static final int REQUEST_CROP = 8914;

    // request codes for the vehicle picture
    private static final int REQUEST_PICK2 = 6123;
    private static final int REQUEST_CAPTURE2 = 6124;
    private static final int REQUEST_CROP2 = 6125;

    /**
     * Permission names checked and requested through RuntimePermissionHanlder; the two request
     * codes below tag those requests.
     */
    private static final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    private static final String CAMERA = "android.permission.CAMERA";
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 124;
    private static final int CAMERA_REQUEST_CODE = 121;

    @Bind(R.id.vehicle_pic_layout)
    LinearLayout vehiclePicLayout;
    @Bind(R.id.progress_bar)
    ProgressBar progressBar;
    @Bind(R.id.vehicle_rc_layout)
    LinearLayout vehicleRCLayout;
    @Bind(R.id.vehicle_rc)
    ImageView vehicleRC;
    @Bind(R.id.vehicle_pic)
    ImageView vehiclePic;
    @Bind(R.id.default_vehicle)
    CheckBox defaultVehicle;

    List<VehicleMakeDTO> vehicleMakeDTOs;
    List<VehicleModelDTO> vehicleModelDTOs;
    /**
     * Set before any permission check, so they record which source and which photo the user last
     * chose, even when a permission request interrupts the flow.
     */
    protected USER_ACTION action;
    protected int actionReqCode;
    /**
     * Ids of the labels that setTypeface restyles; each must exist in the layout and be a
     * TextView, or the cast there fails.
     */
    int[] texts = {R.id.vehicle_img_text, R.id.vehicle_rc_image_text, R.id.vehicle_default_text};
    /**
     * Counts uploads still outstanding. addVehicle resets it to 2, and each successful upload
     * event lowers it by one; the vehicle is posted when it reaches 0.
     */
    private int imageUploadCount = 2;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.add_new_vehicle, container, false);
        ButterKnife.bind(this, view);
        // Requires arguments holding a UserVehicleDTO under this key; the value replaces the empty
        // DTO from the field initializer.
        userVehicleDTO = (UserVehicleDTO) getArguments().get("user_vehicle_dto");
        // Restores the camera output and crop target URIs, so a capture or crop result that
        // arrives after the activity was recreated still finds its files.
        if (savedInstanceState != null) {
            imageFromCamera = savedInstanceState.getParcelable("image_from_camera");
            imageFromCameraCropUri = savedInstanceState.getParcelable("image_crop_uri");
        }

        return view;
    }

    /**
     * File the camera app writes into; openCamera sets it and the capture branches of
     * onActivityResult read it, since the camera result intent is not used.
     */
    private Uri imageFromCamera = null;
    /**
     * Target of the crop in progress, shared by both photo flows; it is copied into the per-photo
     * field only when that flow's crop finishes.
     */
    private Uri imageFromCameraCropUri = null;
    /**
     * Finished crops for each photo; addVehicle uploads the certificate and vehicle picture and
     * needs both to be set.
     */
    private Uri rcImageFromCrop = null,
            dlImageFromCrop = null, picImageFromCrop = null;;


    private UserVehicleDTO userVehicleDTO = new UserVehicleDTO();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The two photo areas use this fragment as their listener, and onClick tells them apart by
        // view id.
        vehiclePicLayout.setOnClickListener(this);
        vehicleRCLayout.setOnClickListener(this);
        // setTypeface calls getView(), which is available here because onCreateView has already
        // returned.
        setTypeface();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("image_from_camera", imageFromCamera);
        outState.putParcelable("image_crop_uri", imageFromCameraCropUri);
    }


    @Override
    public void onClick(View v) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                getActivity());

        alertDialogBuilder.setTitle("");
        alertDialogBuilder.setCancelable(true);

        // Both branches build the same two-item dialog and differ only in request codes: the
        // vehicle picture uses REQUEST_PICK2 and REQUEST_CAPTURE2, and the certificate uses
        // REQUEST_PICK and REQUEST_CAPTURE.
        switch (v.getId()) {
            case R.id.vehicle_pic_layout:
                alertDialogBuilder.setItems(new String[] { "Open Gallery",
                                "Open Camera" },
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which is the tapped item's index: 0 is gallery, 1 is camera.
                                switch (which) {
                                    case 0:
                                        action = USER_ACTION.GALLERY;
                                        actionReqCode = REQUEST_PICK2;
                                        // The gallery needs only storage permission. Without it,
                                        // the permission is requested and nothing opens on this
                                        // tap.
                                        if (RuntimePermissionHanlder.getInstance()
                                                .isPermissionGranted(getActivity(),
                                                        WRITE_EXTERNAL_STORAGE)) {
                                            openGallery(actionReqCode);
                                        } else {
                                            RuntimePermissionHanlder
                                                    .getInstance()
                                                    .requestPermissions(
                                                            getActivity(),
                                                            WRITE_EXTERNAL_STORAGE,
                                                            R.string.need_write_external_storage_explaination,
                                                            WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
                                        }
                                        break;
                                    case 1:
                                        action = USER_ACTION.CAMERA;
                                        actionReqCode = REQUEST_CAPTURE2;
                                        // The camera needs both camera and storage permission,
                                        // checked and requested one at a time with camera first. A
                                        // user lacking both is asked only for camera on this tap,
                                        // and must tap again to be asked for storage.
                                        if (RuntimePermissionHanlder.getInstance()
                                                .isPermissionGranted(getActivity(),
                                                        CAMERA)) {
                                            if (RuntimePermissionHanlder
                                                    .getInstance()
                                                    .isPermissionGranted(
                                                            getActivity(),
                                                            WRITE_EXTERNAL_STORAGE)) {
                                                openCamera(actionReqCode);
                                            } else {
                                                RuntimePermissionHanlder
                                                        .getInstance()
                                                        .requestPermissions(
                                                                getActivity(),
                                                                WRITE_EXTERNAL_STORAGE,
                                                                R.string.need_write_external_storage_explaination,
                                                                WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
                                            }

                                        } else {
                                            RuntimePermissionHanlder
                                                    .getInstance()
                                                    .requestPermissions(
                                                            getActivity(),
                                                            CAMERA,
                                                            R.string.need_camera_explaination,
                                                            CAMERA_REQUEST_CODE);
                                        }
                                        break;
                                }
                            } });
                break;

            case R.id.vehicle_rc_layout:
                alertDialogBuilder.setItems(new String[] { "Open Gallery",
                                "Open Camera" },
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Same choice as the vehicle-picture dialog, but with the
                                // certificate request codes, so the results end up in vehicleRC.
                                switch (which) {
                                    case 0:
                                        action = USER_ACTION.GALLERY;
                                        actionReqCode = REQUEST_PICK;
                                        if (RuntimePermissionHanlder.getInstance()
                                                .isPermissionGranted(getActivity(),
                                                        WRITE_EXTERNAL_STORAGE)) {
                                            openGallery(actionReqCode);
                                        } else {
                                            RuntimePermissionHanlder
                                                    .getInstance()
                                                    .requestPermissions(
                                                            getActivity(),
                                                            WRITE_EXTERNAL_STORAGE,
                                                            R.string.need_write_external_storage_explaination,
                                                            WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
                                        }
                                        break;
                                    case 1:
                                        action = USER_ACTION.CAMERA;
                                        actionReqCode = REQUEST_CAPTURE;
                                        if (RuntimePermissionHanlder.getInstance()
                                                .isPermissionGranted(getActivity(),
                                                        CAMERA)) {
                                            if (RuntimePermissionHanlder
                                                    .getInstance()
                                                    .isPermissionGranted(
                                                            getActivity(),
                                                            WRITE_EXTERNAL_STORAGE)) {
                                                openCamera(actionReqCode);
                                            } else {
                                                RuntimePermissionHanlder
                                                        .getInstance()
                                                        .requestPermissions(
                                                                getActivity(),
                                                                WRITE_EXTERNAL_STORAGE,
                                                                R.string.need_write_external_storage_explaination,
                                                                WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
                                            }

                                        } else {
                                            RuntimePermissionHanlder
                                                    .getInstance()
                                                    .requestPermissions(
                                                            getActivity(),
                                                            CAMERA,
                                                            R.string.need_camera_explaination,
                                                            CAMERA_REQUEST_CODE);
                                        }
                                        break;
                                }
                            } });
                break;


        }

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Creates and stores the output URI before launching, because the capture result is read back
     * from imageFromCamera; status is the request code that onActivityResult branches on.
     */
    private void openCamera(int status) {
        imageFromCamera = FileUtils.getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageFromCamera);
        startActivityForResult(intent, status);
    }

    private void openGallery(int status) {
        // Picks from external images through a chooser; the chosen image's URI comes back as the
        // result intent's data.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Select File"), status);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any non-OK result, such as a cancelled pick or crop, is ignored and leaves earlier
        // images in place.
        if(resultCode == Activity.RESULT_OK) {
            // Vehicle-picture flow: a capture or pick starts a square crop tagged REQUEST_CROP2,
            // and that crop's result is shown in vehiclePic. The certificate branches below mirror
            // it with REQUEST_CROP and vehicleRC.
            if(requestCode == REQUEST_CAPTURE2) {
                imageFromCameraCropUri = FileUtils.getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
                Crop.of(imageFromCamera, imageFromCameraCropUri, true).asSquare().start(getActivity(), this, REQUEST_CROP2);
            }
            else if(requestCode == REQUEST_PICK2) {
                // A gallery result carries the image URI in the intent, unlike a camera result,
                // whose file is already known.
                Uri selectedImageUri = data.getData();
                imageFromCameraCropUri = FileUtils.getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
                Crop.of(selectedImageUri, imageFromCameraCropUri, true).asSquare().start(getActivity(), this, REQUEST_CROP2);
            }
            else if(requestCode == REQUEST_CROP2) {
                // Fixes the crop as this photo's result before a later crop for the other photo
                // reuses imageFromCameraCropUri.
                picImageFromCrop = imageFromCameraCropUri;
                // Only the preview is scaled to fit within 500 by 500; the upload later reads the
                // image from the URI, not from this view.
                Picasso.with(getActivity()).load(picImageFromCrop).resize(500, 500).centerInside().into(vehiclePic);
            }
            else if(requestCode == REQUEST_CAPTURE) {
                imageFromCameraCropUri = FileUtils.getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
                Crop.of(imageFromCamera, imageFromCameraCropUri, true).asSquare().start(getActivity(), this, REQUEST_CROP);
            }
            else if(requestCode == REQUEST_PICK) {
                Uri selectedImageUri = data.getData();
                imageFromCameraCropUri = FileUtils.getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
                Crop.of(selectedImageUri, imageFromCameraCropUri, true).asSquare().start(getActivity(), this, REQUEST_CROP);
            }
            else if(requestCode == REQUEST_CROP) {
                rcImageFromCrop = imageFromCameraCropUri;
                Picasso.with(getActivity()).load(rcImageFromCrop).resize(500, 500).centerInside().into(vehicleRC);
            }

        }
    }


    @OnClick(R.id.add_vehicle)
    public void addVehicle(View v) {

        // The certificate is checked first, so when both photos are missing only the certificate
        // message shows.
        if (rcImageFromCrop == null) {
            Toast.makeText(getActivity(), "Please add vehicle Registration Certificates", Toast.LENGTH_SHORT).show();
        }
        else if(picImageFromCrop == null) {
            Toast.makeText(getActivity(), "Please add a vehicle image with visible number plate", Toast.LENGTH_SHORT).show();
        }
        else {
            // Reset before each attempt, so a retry starts counting from 2 again even if an
            // earlier attempt stopped partway.
            imageUploadCount = 2;
            progressBar.setVisibility(View.VISIBLE);
            // Both tasks run on the thread-pool executor, so the uploads proceed in parallel. The
            // UPLOAD_TYPE passed to each is what uploadImageResult matches on.
            new ImageFileUploadTask("", UiUtils.getCompressedBitmap(rcImageFromCrop), AppStateEvents.UPLOAD_TYPE.VEHICLE_RC, null)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            new ImageFileUploadTask("", UiUtils.getCompressedBitmap(picImageFromCrop), AppStateEvents.UPLOAD_TYPE.VEHICLE_IMAGE, null)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Registration lasts from attach to detach, so upload events are received only while the
        // fragment is attached; onDetach undoes it.
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        BusProvider.getInstance().unregister(this);
    }


    /**
     * Example: when both uploads succeed, the count goes 2, 1, 0, and the second event triggers
     * addUserVehicle. If one returns a blank URL, the bar hides and a toast shows, but the count
     * stays above 0. The vehicle is then posted only after the user taps add again, which resets
     * the count and re-uploads both images.
     */
    @Subscribe
    public void uploadImageResult(AppStateEvents.UploadedEvent ev) {
        String url = ev.getServerUrl();
        Logging.log(url);
        if (StringUtils.isNotBlank(url)) {
            if (ev.getType() == AppStateEvents.UPLOAD_TYPE.VEHICLE_RC) {
                userVehicleDTO.setRcImage(url);
                imageUploadCount--;
            }
            else if(ev.getType() == AppStateEvents.UPLOAD_TYPE.VEHICLE_IMAGE) {
                userVehicleDTO.setVehicleImage(url);
                imageUploadCount--;
            }

            // Read on every successful event, so the checkbox state at the time of the last upload
            // is what gets sent.
            userVehicleDTO.setIsDefaultVehicle(defaultVehicle.isChecked());

            // Reached only after both URLs have been set on the DTO.
            if(imageUploadCount == 0) {
                ((YTTAppApplication)getActivity().getApplicationContext()).getRestService().addUserVehicle(userVehicleDTO, new Callback<UserVehicleDTO>() {
                    @Override
                    public void success(UserVehicleDTO userVehicleDTO, Response response) {
                        // The response can arrive after the fragment has left its activity;
                        // returning early avoids touching views and the activity in that case.
                        if (getActivity() == null) {
                            return;
                        }
                        progressBar.setVisibility(View.GONE);
                        // Closes this screen and then posts the event that asks for the vehicle
                        // list, in that order.
                        BusProvider.getInstance().post(AppStateEvents.USER_PROFILE_EVENTS.REMOVE_CURRENT_FRAGMENT);
                        getActivity().getSupportFragmentManager().popBackStack();
                        BusProvider.getInstance().post(AppStateEvents.USER_PROFILE_EVENTS.GOTO_MY_VEHICLES);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        if (getActivity() == null) {
                            return;
                        }
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                });

            }


        } else {
            progressBar.setVisibility(View.GONE);
            Toast.makeText(getActivity().getApplicationContext(), "Something went wrong!", Toast.LENGTH_SHORT).show();
        }
    }

    private void setTypeface() {

        for (int i : texts) {
            // getView() is non-null only after onCreateView, which is why this method runs from
            // onActivityCreated.
            TextView txt = (TextView) getView().findViewById(i);
            txt.setTypeface(AppTypeFaceUtils.getRobotoMedium(getActivity()));
        }

    }

    /**
     * Records whether the user's last choice was the camera or the gallery.
     */
    protected enum USER_ACTION {
        CAMERA, GALLERY
    }
}
