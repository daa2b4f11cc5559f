/*
 * Collects the name, gender and optional profile photo for a registration step and sends them as a
 * profile update. Tapping the photo offers gallery or camera. Permission checks either open that
 * source or ask for access, and a bus event reporting the grant later reopens the choice kept in
 * action. The picked or captured image goes through a square crop, whose result URI is kept and
 * shown. On verify, a valid name either starts an image upload, whose bus result carries the
 * server URL into the update, or updates the profile at once; success refreshes cached user data
 * and posts the next-step event.
 */
package com.lanrera.views.fragments.Registration;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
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
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvovex.service.common.dtos.constants.Gender;
import com.velvovex.ytt.common.dto.UserInfoDTO;
import com.velvovex.ytt.common.dto.UserProfileInfoRequestDTO;
import com.lanrera.YTTAppApplication;
import com.lanrera.data.events.AppStateEvents;
import com.lanrera.data.events.BusProvider;
import com.lanrera.manager.cachemanager.UserCacheManager;
import com.lanrera.models.IdentityManager;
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

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class Step2 extends Fragment {


    /**
     * Public and filled by the view binder; it shows the cropped photo and opens the source dialog
     * when tapped.
     */
    @Bind(R.id.imgUserProfile)
    public CircleImageView imgUserProfile;

    /**
     * Request code passed to the crop screen so that onActivityResult can tell crop results apart
     * from camera and gallery results.
     */
    int CROP_IMAGE_REQUEST = 6123;
    @Bind(R.id.registration_name)
    EditText userFullName;
    @Bind(R.id.gender)
    Spinner gender;
    /**
     * Remembers the last source picked in the dialog so that a later storage-permission event
     * reopens the same one; it stays null until a choice is made.
     */
    USER_ACTION action;
    /**
     * Holds the file URI handed to the camera in openCamera. onActivityResult reads it back as the
     * crop source, because the capture is written to the EXTRA_OUTPUT file.
     */
    private Uri registrationImageFromCamera = null;
    /**
     * Set only when a successful crop result comes back. A non-null value makes verifyNumber
     * upload a photo before updating the profile.
     */
    private Uri registrationImageFromCameraCropUri = null;
    /**
     * Reset at the start of each verifyNumber call and set by a failed check; the request goes out
     * only while it is false.
     */
    private boolean errorBool = false;

    @OnClick(R.id.verify_number)
    public void verifyNumber(View v) {
        // Clearing it first means an error from an earlier tap cannot block a name that is now
        // valid.
        errorBool = false;
        // The name must have at least three characters after trimming. For example, "  Al " trims
        // to "Al", which has length 2 and is rejected, while "Ann" passes.
        if (StringUtils.isBlank(userFullName.getText().toString().trim()) || userFullName.getText().toString().trim().length()<3) {
            userFullName.setError("Please enter full name");
            errorBool = true;
        }

        if (errorBool == false) {
            // A cropped photo makes the update wait for the upload. Without one, the profile is
            // updated right away and no picture field is set.
            if (registrationImageFromCameraCropUri != null) {
                ((RegistrationActivity) getActivity()).showProgressBar();
                // The cropped file is compressed to a bitmap before it goes to the upload task,
                // which runs on the shared thread pool rather than AsyncTask's serial default
                // executor.
                Bitmap bmp = UiUtils.getCompressedBitmap(registrationImageFromCameraCropUri);
                // The profile is updated once the upload result arrives in uploadImageResult
                new ImageFileUploadTask("", bmp, AppStateEvents.UPLOAD_TYPE.IMAGE, null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                // The spinner's selected item can be cast to Gender because onActivityCreated
                // fills the adapter from Gender.values().
                UserProfileInfoRequestDTO userProfileInfoRequestDTO = new UserProfileInfoRequestDTO();
                userProfileInfoRequestDTO.setGender((Gender)gender.getSelectedItem());
                userProfileInfoRequestDTO.setName(userFullName.getText().toString().trim());
                ((RegistrationActivity) getActivity()).showProgressBar();
                // The progress bar shown just before this call stays up until one of the callbacks
                // hides it.
                YTTAppApplication.getInstance().getRestService().updateUserProfile(userProfileInfoRequestDTO, new Callback<UserProfileInfoRequestDTO>() {
                    @Override
                    public void success(UserProfileInfoRequestDTO userProfileInfoRequestDTO, Response response) {
                        // The reply can arrive after the fragment has left its activity; returning
                        // early avoids casting and using a null activity.
                        if (getActivity() == null) {
                            return;
                        }
                        ((RegistrationActivity) getActivity()).hideProgressBar();
                        // Only the name in the cached user record changes. The record is saved
                        // back and the identity name is set, so both carry the new name.
                        UserInfoDTO userInfoDto = UserCacheManager.getInstance().getCachedUserInfoDTO(getActivity());
                        userInfoDto.setName(userProfileInfoRequestDTO.getName());
                        UserCacheManager.getInstance().cacheUserInfoDTO(userInfoDto, getActivity());
                        IdentityManager.setName(userProfileInfoRequestDTO.getName(), getActivity());
                        // Posting this event on the bus is how the step hands control onward; this
                        // fragment does not switch screens itself.
                        BusProvider.getInstance().post(AppStateEvents.REGISTRATION.STEP3);

                    }

                    @Override
                    public void failure(RetrofitError error) {
                        if (getActivity() == null) {
                            return;
                        }
                        ((RegistrationActivity) getActivity()).hideProgressBar();
                        // Failure hides the progress bar and shows a short toast. The entered
                        // name, gender and crop stay in place, so the user can tap again.
                        Toast.makeText(getActivity(), "Something went wrong!", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.register_step_two, container, false);
        // Binding right after inflation fills the @Bind fields and the click handlers;
        // onActivityCreated relies on gender and userFullName already being set.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each Gender constant becomes one spinner row, built with the application context and the
        // gender_layout row view.
        gender.setAdapter(new ArrayAdapter<Gender>(getActivity()
                .getApplicationContext(), R.layout.gender_layout,
                Gender.values()));

        setTypeface();

    }

    private void setTypeface() {
        userFullName.setTypeface(AppTypeFaceUtils.getRobotoRegular(getActivity()));
    }

    @OnClick(R.id.imgUserProfile)
    public void addUserProfile(View view) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                view.getContext());
        alertDialogBuilder.setTitle("");
        alertDialogBuilder.setCancelable(true);
        // Dialog items are indexed in order, so which is 0 for "Open Gallery" and 1 for "Open
        // Camera".
        alertDialogBuilder.setItems(new String[]{"Open Gallery", "Open Camera"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        // action is set before any permission request so that the later grant
                        // event knows which source to open.
                        action = USER_ACTION.GALLERY;
                        // The gallery needs only storage permission. Without it a request goes
                        // out, and openGallery runs later from handlePermissionEvent.
                        if (RuntimePermissionHanlder.getInstance().isPermissionGranted(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            openGallery();
                        } else {
                            RuntimePermissionHanlder.getInstance().requestPermissions(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, R.string.need_write_external_storage_explaination, YTTConstants.PermisssionRequestCode.ACCESS_EXTERNAL_STORAGE);
                        }
                        break;
                    case 1:
                        action = USER_ACTION.CAMERA;
                        // The camera needs camera permission and then storage permission, checked
                        // in that order. A missing one is requested, and the flow resumes in
                        // handlePermissionEvent.
                        if (RuntimePermissionHanlder.getInstance().isPermissionGranted(getActivity(), Manifest.permission.CAMERA)) {
                            if (RuntimePermissionHanlder.getInstance().isPermissionGranted(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                openCamera();
                            } else {
                                RuntimePermissionHanlder.getInstance().requestPermissions(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, R.string.need_write_external_storage_explaination, YTTConstants.PermisssionRequestCode.ACCESS_EXTERNAL_STORAGE);
                            }
                        } else {
                            RuntimePermissionHanlder.getInstance().requestPermissions(getActivity(), Manifest.permission.CAMERA, R.string.need_camera_explaination, YTTConstants.PermisssionRequestCode.ACCESS_CAMERA);
                        }
                        break;
                }
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK are ignored, so any earlier crop stays in place.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == YTTConstants.UserProfileImageUpload.USER_PIC_CAMERA) {
                // The crop output goes to a new media file URI, and asSquare fixes the crop to a
                // one-to-one aspect ratio.
                Uri cropUri = FileUtils.getOutputMediaFileUri(1);
                Crop.of(registrationImageFromCamera, cropUri, true).asSquare().start(getActivity(), this, CROP_IMAGE_REQUEST);
            } else if (requestCode == YTTConstants.UserProfileImageUpload.USER_PIC_GALLERY) {
                // Gallery results carry the picked image's URI in the intent data, whereas camera
                // results rely on the stored output URI.
                Uri selectedImageUri = data.getData();
                Uri cropUri = FileUtils.getOutputMediaFileUri(1);
                Crop.of(selectedImageUri, cropUri, true).asSquare().start(getActivity(), this, CROP_IMAGE_REQUEST);
            } else if (requestCode == CROP_IMAGE_REQUEST) {
                // The crop URI is set only here, and that is what sends verifyNumber down the
                // upload path.
                registrationImageFromCameraCropUri = Crop.getOutput(data);
                Picasso.with(getActivity()).load(registrationImageFromCameraCropUri).into(imgUserProfile);
            }
        }
    }

    public void openGallery() {
        // A pick action on external images, wrapped in a chooser titled "Select File", returns its
        // result under USER_PIC_GALLERY.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Select File"), YTTConstants.UserProfileImageUpload.USER_PIC_GALLERY);
    }

    @Subscribe
    public void handlePermissionEvent(AppStateEvents.PermissionAccessEvents event) {
        // A camera grant still needs storage permission before the camera can open, so the same
        // check as in the dialog follows.
        if(event.getType()== AppStateEvents.ACCESS_EVENT_TYPE.CAMERA) {
            if (RuntimePermissionHanlder.getInstance().isPermissionGranted(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                openCamera();
            } else {
                RuntimePermissionHanlder.getInstance().requestPermissions(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, R.string.need_write_external_storage_explaination, YTTConstants.PermisssionRequestCode.ACCESS_EXTERNAL_STORAGE);
            }
        }

        // A storage grant finishes whichever source the dialog last chose; if action is still
        // null, nothing opens.
        if(event.getType()== AppStateEvents.ACCESS_EVENT_TYPE.EXTERANAL_STORAGE) {
            if(action == USER_ACTION.CAMERA) {
                openCamera();
            } else if(action== USER_ACTION.GALLERY){
                openGallery();
            }
        }
    }


    public void openCamera() {
        // Each capture gets a fresh output URI, kept in the field because onActivityResult needs
        // it as the crop source.
        registrationImageFromCamera = FileUtils.getOutputMediaFileUri(1);
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, registrationImageFromCamera);
        startActivityForResult(cameraIntent, YTTConstants.UserProfileImageUpload.USER_PIC_CAMERA);
    }

    @Subscribe
    public void uploadImageResult(AppStateEvents.UploadedEvent event) {
        // The upload result arrives on the bus, and a blank URL is treated as a failed upload.
        String url = event.getServerUrl();
        Logging.log(url);
        if (StringUtils.isNotBlank(url)) {
            UserProfileInfoRequestDTO userProfileInfoRequestDTO = new UserProfileInfoRequestDTO();
            userProfileInfoRequestDTO.setGender((Gender)gender.getSelectedItem());
            userProfileInfoRequestDTO.setName(userFullName.getText().toString().trim());
            // Builds the same request as the direct path in verifyNumber, plus the uploaded
            // picture URL.
            userProfileInfoRequestDTO.setProfilePic(url);
            ((RegistrationActivity) getActivity()).showProgressBar();
            YTTAppApplication.getInstance().getRestService().updateUserProfile(userProfileInfoRequestDTO, new Callback<UserProfileInfoRequestDTO>() {
                @Override
                public void success(UserProfileInfoRequestDTO userProfileInfoRequestDTO, Response response) {
                    if (getActivity() == null) {
                        return;
                    }
                    ((RegistrationActivity) getActivity()).hideProgressBar();
                    UserInfoDTO userInfoDto = UserCacheManager.getInstance().getCachedUserInfoDTO(getActivity());
                    userInfoDto.setName(userProfileInfoRequestDTO.getName());
                    UserCacheManager.getInstance().cacheUserInfoDTO(userInfoDto, getActivity());
                    IdentityManager.setName(userProfileInfoRequestDTO.getName(), getActivity());
                    BusProvider.getInstance().post(AppStateEvents.REGISTRATION.STEP3);

                }

                @Override
                public void failure(RetrofitError error) {
                    if (getActivity() == null) {
                        return;
                    }
                    ((RegistrationActivity) getActivity()).hideProgressBar();
                    Toast.makeText(getActivity(), "Something went wrong!", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            ((RegistrationActivity) getActivity()).hideProgressBar();
            // Hides the progress bar that verifyNumber showed before starting the upload, then
            // reports the failure.
            Toast.makeText(getActivity().getApplicationContext(), "Something went wrong!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAttach(Activity context) {
        // Registering here and unregistering in onDetach limits bus delivery to this fragment's
        // handlers to the time it is attached.
        BusProvider.getInstance().register(this);
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        BusProvider.getInstance().unregister(this);
        super.onDetach();
    }

    /**
     * The picture sources the dialog can store in action.
     */
    enum USER_ACTION {
        CAMERA, GALLERY;
    }
}
