/*
 * Runs the registration step where the user picks an ID proof image from the gallery. The picked
 * image is square-cropped into a file whose URI waits in pendingIdProofCropUri. It becomes
 * photoIdProofCropUri only when the crop returns OK, and is then previewed in idProof. The next
 * tap compresses and uploads it with ImageFileUploadTask. The resulting UploadedEvent leads to
 * saveIdProof on the host RegistrationActivity's REST service and then a DASHBOARD post. Skipping
 * posts DASHBOARD directly, and bus events arrive only between onAttach and onDetach.
 */
package com.lanrera.views.fragments.Registration;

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
import com.lanrera.utils.AppTypeFaceUtils;
import com.lanrera.utils.FileUtils;
import com.lanrera.utils.ImageFileUploadTask;
import com.lanrera.utils.Logging;
import com.lanrera.utils.StringUtils;
import com.lanrera.utils.UiUtils;
import com.lanrera.views.activities.RegistrationActivity;
import com.soundcloud.android.crop.Crop;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;
import com.cyrivex.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class Step5 extends Fragment {

    /**
     * Request codes compared in onActivityResult to tell the crop result from the gallery result.
     */
    int CROP_IMAGE_REQUEST = 6123;
    // Step 5 image
    @Bind(R.id.upload_id_proof)
    ImageView idProof;
    private int SELECT_GALLERY_IMAGE_ID_PROOF = 1782;
    /**
     * Non-null only after a crop has succeeded; gotoPickPoints will not upload while it is null.
     */
    private Uri photoIdProofCropUri = null;
    /**
     * Crop output file awaiting a successful crop.
     */
    private Uri pendingIdProofCropUri = null;
    @Bind(R.id.upload_id_proof_text)
    TextView idProofText;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View step5View = inflater.inflate(R.layout.register_step_five, container, false);
        ButterKnife.bind(this, step5View);
        idProofText.setTypeface(AppTypeFaceUtils.getRobotoMedium(getActivity()));
        return step5View;
    }

    @OnClick(R.id.skip)
    public void skipStep(View v) {
        // Skipping goes straight to DASHBOARD with no ID proof saved.
        BusProvider.getInstance().post(AppStateEvents.REGISTRATION.DASHBOARD);
    }

    /**
     * Click handler that uploads the cropped ID proof image
     *
     */
    @OnClick(R.id.goto_pick_points)
    public void gotoPickPoints(View v) {
        if(photoIdProofCropUri == null){
            Toast.makeText(getActivity(), "No image selected!", Toast.LENGTH_SHORT).show();
        } else {
            ((RegistrationActivity)getActivity()).showProgressBar();
            Bitmap bmp = UiUtils.getCompressedBitmap(photoIdProofCropUri);
            // Runs on the shared thread pool; the outcome arrives later as an UploadedEvent
            // handled by uploadImageResult.
            new ImageFileUploadTask("",bmp, AppStateEvents.UPLOAD_TYPE.IMAGE, null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @OnClick(R.id.upload_id_proof)
    public void uploadIdProof(View v) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // The chooser's result comes back under SELECT_GALLERY_IMAGE_ID_PROOF.
        startActivityForResult(Intent.createChooser(
                intent, "Select File"),
                SELECT_GALLERY_IMAGE_ID_PROOF);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Activity context = getActivity();
        // Any result other than RESULT_OK falls through untouched, for the picker and the crop
        // alike.
        if (resultCode == context.RESULT_OK) {
            if (requestCode == SELECT_GALLERY_IMAGE_ID_PROOF) {
                Uri selectedImageUri = data.getData();
                // The crop output URI is held aside until the crop succeeds, so a cancelled crop
                // keeps the earlier selection.
                pendingIdProofCropUri = FileUtils.getOutputMediaFileUri(1);
                Crop.of(selectedImageUri, pendingIdProofCropUri, true).asSquare().start(getActivity(), this, CROP_IMAGE_REQUEST);
            } else if (requestCode == CROP_IMAGE_REQUEST){
                photoIdProofCropUri = pendingIdProofCropUri;
                // Resizing to 500 by 500 with centerInside scales the image to fit within that
                // square while keeping its aspect ratio.
                Picasso.with(getActivity()).load(photoIdProofCropUri).resize(500,500).centerInside().into(idProof);
            }
        }
    }

    @Subscribe
    public void uploadImageResult(AppStateEvents.UploadedEvent event){
        String url = event.getServerUrl();
        Logging.log(url);
        // A blank or null URL means the upload failed, which the else branch reports with a toast.
        if(StringUtils.isNotBlank(url)){
            UploadImageDTO uploadImageDTO = new UploadImageDTO();
            uploadImageDTO.setImageUrl(url);
            ((RegistrationActivity)getActivity()).getmRestService().saveIdProof(uploadImageDTO, new Callback<UserInfoDTO>() {
                @Override
                public void success(UserInfoDTO userInfoDTO, Response response) {
                    // DASHBOARD is posted before the null check, so navigation happens even when
                    // the fragment is already detached; only hiding the progress bar depends on an
                    // activity.
                    BusProvider.getInstance().post(AppStateEvents.REGISTRATION.DASHBOARD);
                    if (getActivity() == null) {
                        return;
                    }
                    ((RegistrationActivity)getActivity()).hideProgressBar();
                }

                @Override
                public void failure(RetrofitError error) {
                    // A late failure reply after detachment returns early instead of using a null
                    // activity.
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

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Registration spans attach to detach, which bounds when uploadImageResult can be called.
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        BusProvider.getInstance().unregister(this);
    }
}
