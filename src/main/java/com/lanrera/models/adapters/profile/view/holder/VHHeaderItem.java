/*
 * Holder for the profile header row. The constructor binds sixteen public view fields through the
 * companion binder, then gives the three text views Roboto typefaces. Callers fill the fields
 * directly after construction. A tap on the upload-image view reaches updateUserImage through the
 * binder's debounced listener.
 */
package com.lanrera.models.adapters.profile.view.holder;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrera.utils.AppTypeFaceUtils;
import com.cyrivex.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class VHHeaderItem extends RecyclerView.ViewHolder {

    public VHHeaderItem(View itemView, Context context) {
        super(itemView);
        // This must run before the typeface calls. Until it returns every @Bind field below is
        // null, so moving these lines would throw NullPointerException.
        ButterKnife.bind(this, itemView);
        // Medium weight for the meter hint and regular for the name and designation. context is
        // used only to fetch the typefaces and is not kept.
        txtTurnMeterOnHint.setTypeface(AppTypeFaceUtils.getRobotoMedium(context));
        txtUserName.setTypeface(AppTypeFaceUtils.getRobotoRegular(context));
        txtUserDesignation.setTypeface(AppTypeFaceUtils.getRobotoRegular(context));
    }

    /**
     * The fields are public because the binder writes them directly and outside code updates them
     * for each row.
     */
    @Bind(R.id.user_bg)
    public RelativeLayout userBg;
    @Bind(R.id.txtTurnMeterOnHint)
    public TextView txtTurnMeterOnHint;
    @Bind(R.id.toggleButton)
    public ToggleButton toggleButton;
    @Bind(R.id.imgUserProfile)
    public CircleImageView imgUserProfile;
    @Bind(R.id.imgCamera)
    public ImageView imgCamera;
    @Bind(R.id.txtUserName)
    public TextView txtUserName;
    @Bind(R.id.txtUserDesignation)
    public TextView txtUserDesignation;
    @Bind(R.id.imgProfileVerifyPhone)
    public ImageView imgProfileVerifyPhone;
    @Bind(R.id.imgProfileVerifyMail)
    public ImageView imgProfileVerifyMail;
    @Bind(R.id.imgProfileVerifyLinkedIn)
    public ImageView imgProfileVerifyLinkedIn;
    @Bind(R.id.imgProfileVerifyFb)
    public ImageView imgProfileVerifyFb;
    @Bind(R.id.imgProfileVerifyUser)
    public ImageView imgProfileVerifyUser;
    @Bind(R.id.imgProfileVerifyDL)
    public ImageView imgProfileVerifyDL;
    @Bind(R.id.imgProfileCar)
    public ImageView imgProfileCar;
    @Bind(R.id.imgProfileScoter)
    public ImageView imgProfileScoter;
    @Bind(R.id.lnMeterView)
    public LinearLayout lnMeterView;

    /**
     * Bound to uploadImage, which has no field of its own; the binder calls this with the tapped
     * view.
     */
    @OnClick(R.id.uploadImage)
    public void updateUserImage(View view) {
    }

    private int VEHICLE_PIC_GALLERY = 6123;
    private int VEHICLE_PIC_CAMERA = 6124;
    private int VEHICLE_PIC_CROP = 6125;
    private Uri imageFromCamera = null;
    private Uri imageFromCameraCropUri = null;

}
