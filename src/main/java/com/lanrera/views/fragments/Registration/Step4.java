/*
 * Runs the registration step where the user supplies a profile photo, either from the gallery once
 * storage permission is granted or from the camera. Either source is square-cropped and previewed
 * in profilePic; the next tap compresses and uploads it with ImageFileUploadTask. The upload's
 * outcome returns as an UploadedEvent on the Otto bus. Its URL is saved through the host
 * RegistrationActivity's REST service, and then STEP5 is posted. Skipping posts STEP5 at once, and
 * bus events reach the fragment only between onAttach and onDetach.
 */
package com.lanrera.views.fragments.Registration;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvovex.ytt.common.dto.UploadImageDTO;
import com.velvovex.ytt.common.dto.UserInfoDTO;
import com.lanrera.data.events.AppStateEvents;
import com.lanrera.data.events.BusProvider;
import com.lanrera.utils.YTTConstants;
import com.lanrera.utils.AppTypeFaceUtils;
import com.lanrera.utils.FileUtils;
import com.lanrera.utils.ImageFileUploadTask;
import com.lanrera.utils.Logging;
import com.lanrera.utils.StringUtils;
import com.lanrera.utils.UiUtils;
import com.lanrera.utils.runtimepermission.RuntimePermissionHanlder;
import com.lanrera.views.activities.RegistrationActivity;
import com.soundcloud.android.crop.Crop;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;
import com.cyrivex.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class Step4 extends Fragment {

    // Register Step 4 bindings
    @Bind(R.id.user_dp)
    ImageView profilePic;
    @Bind(R.id.upload_image_text)
    TextView step4Text;
    /**
     * Request codes that onActivityResult compares against to tell gallery, camera and crop
     * results apart.
     */
    int SELECT_GALLERY_IMAGE = 7851;
    int REQUEST_CAMERA = 2731;
    int CROP_IMAGE_REQUEST = 6123;

    /**
     * The camera app writes into this file URI. It is stored before launch and kept in the saved
     * state, so the crop step can still find it if the fragment is recreated while the camera
     * runs.
     */
    private Uri registrationImageFromCamera = null;
    /**
     * Stays null until a crop result arrives, and gotoStep5 refuses to upload while it is null.
     */
    private Uri registrationImageFromCameraCropUri = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            registrationImageFromCamera = savedInstanceState.getParcelable("registrationImageFromCamera");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("registrationImageFromCamera", registrationImageFromCamera);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View step4View = inflater.inflate(R.layout.register_step_four, container, false);
        // Binding must come before setTypeface, because step4Text is null until ButterKnife
        // assigns it.
        ButterKnife.bind(this, step4View);
        step4Text.setTypeface(AppTypeFaceUtils.getRobotoRegular(getActivity()));
        return step4View;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Registering here lets handlePermissionEvent and uploadImageResult receive posts;
        // onDetach unregisters so a detached fragment gets none.
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        BusProvider.getInstance().unregister(this);
    }

    /**
     * Click handler that uploads the cropped profile picture
     *
     */
    @OnClick(R.id.goto_step_5)
    public void gotoStep5(View v) {
        if(registrationImageFromCameraCropUri == null){
            Toast.makeText(getActivity(), "No image selected!", Toast.LENGTH_SHORT).show();
        } else {
            ((RegistrationActivity) getActivity()).showProgressBar();
            Bitmap bmp = UiUtils.getCompressedBitmap(registrationImageFromCameraCropUri);
            // The task runs on the shared thread pool and reports back through an UploadedEvent,
            // not a return value.
            new ImageFileUploadTask("",bmp, AppStateEvents.UPLOAD_TYPE.IMAGE, null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

    }

    @OnClick(R.id.skip)
    public void skipStep(View v) {
        // Posts the same STEP5 event as a successful upload, but without uploading anything.
        BusProvider.getInstance().post(AppStateEvents.REGISTRATION.STEP5);
    }

    /**
     * This overload takes no view argument. It is used after the permission check and by the
     * permission event handler, and its result arrives tagged SELECT_GALLERY_IMAGE.
     */
    private void openGallery(){
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(
                intent, "Select File"),
                SELECT_GALLERY_IMAGE);
    }

    @Subscribe
    public void handlePermissionEvent(AppStateEvents.PermissionAccessEvents event){
        // Opens the gallery for any PermissionAccessEvents posted while attached, without looking
        // at the event's contents.
        openGallery();
    }

    @OnClick(R.id.registration_open_gallery)
    public void openGallery(View v) {
        // When storage permission is missing, the request is made instead. The gallery then opens
        // only if a PermissionAccessEvents later reaches handlePermissionEvent.
        if(RuntimePermissionHanlder.getInstance().isPermissionGranted(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            openGallery();
        } else {
            RuntimePermissionHanlder.getInstance().requestPermissions(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, R.string.need_write_external_storage_explaination, YTTConstants.PermisssionRequestCode.ACCESS_EXTERNAL_STORAGE);
        }
    }

    @OnClick(R.id.registration_open_camera)
    public void openCamera(View v) {
        // A fresh output URI is made on each tap and kept before launch, because the camera
        // returns the picture in that file rather than in the result intent.
        registrationImageFromCamera = FileUtils.getOutputMediaFileUri(1);
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, registrationImageFromCamera);
        startActivityForResult(intent, REQUEST_CAMERA);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Activity context = getActivity();
        // Cancelled or failed results are ignored, so an earlier crop and its preview stay in
        // place.
        if (resultCode == context.RESULT_OK) {
            if (requestCode == REQUEST_CAMERA) {
                Uri cropOutputUri = FileUtils.getOutputMediaFileUri(1);
                // Camera and gallery images both go through the same square crop. Its output URI
                // is taken from the crop result, so the upload only sees a finished crop.
                Crop.of(registrationImageFromCamera, cropOutputUri, true).asSquare().start(getActivity(), this, CROP_IMAGE_REQUEST);
            } else if (requestCode == SELECT_GALLERY_IMAGE) {
                Uri selectedImageUri = data.getData();
                Uri cropOutputUri = FileUtils.getOutputMediaFileUri(1);
                Crop.of(selectedImageUri, cropOutputUri, true).asSquare().start(getActivity(), this, CROP_IMAGE_REQUEST);
            } else if (requestCode == CROP_IMAGE_REQUEST){
                // Crop.getOutput reads the output URI back from the result intent; this is the
                // only assignment that makes the field non-null.
                registrationImageFromCameraCropUri = Crop.getOutput(data);
                Picasso.with(getActivity()).load(registrationImageFromCameraCropUri).into(profilePic);
            }
        }
    }

    @Subscribe
    public void uploadImageResult(AppStateEvents.UploadedEvent event){
        String url = event.getServerUrl();
        Logging.log(url);
        // A blank or null URL counts as a failed upload: the else branch hides the progress bar
        // and shows an error toast.
        if(StringUtils.isNotBlank(url)){
            UploadImageDTO uploadImageDTO = new UploadImageDTO();
            uploadImageDTO.setImageUrl(url);
            ((RegistrationActivity)getActivity()).getmRestService().saveProfilePic(uploadImageDTO, new Callback<UserInfoDTO>() {
                @Override
                public void success(UserInfoDTO userInfoDTO, Response response) {
                    // The REST reply can arrive after the fragment has left its activity, when
                    // getActivity() returns null. Returning early avoids casting or toasting on a
                    // null activity.
                    if (getActivity() == null) {
                        return;
                    }
                    ((RegistrationActivity)getActivity()).hideProgressBar();
                    // Registration moves on to STEP5 only after the server has accepted the
                    // picture URL.
                    BusProvider.getInstance().post(AppStateEvents.REGISTRATION.STEP5);
                }

                @Override
                public void failure(RetrofitError error) {
                    if (getActivity() == null) {
                        return;
                    }
                    ((RegistrationActivity)getActivity()).hideProgressBar();
                    Toast.makeText(getActivity().getApplicationContext(), "Something went wrong!", Toast.LENGTH_SHORT).show();

                }
            });
        } else {
            ((RegistrationActivity)getActivity()).hideProgressBar();
            Toast.makeText(getActivity().getApplicationContext(), "Something went wrong!", Toast.LENGTH_SHORT).show();
        }
    }
}
