/*
 * Connects a VHHeaderItem to its header layout. bind looks up sixteen views by id, casts each one
 * to its field type and stores it, then attaches a click handler to the upload-image view that
 * forwards to the holder's updateUserImage. unbind nulls the sixteen fields. ButterKnife.bind in
 * the holder's constructor triggers bind, so every field is set before the constructor's typeface
 * calls run.
 */
package com.lanrera.models.adapters.profile.view.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyrivex.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The class is generic over VHHeaderItem and its subclasses, so one binder serves them all. It
 * writes the fields directly, which is why they cannot be private.
 */
public class VHHeaderItem$$ViewBinder<T extends com.lanrera.models.adapters.profile.view.holder.VHHeaderItem> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing, with the quoted description in the message.
    // castView then throws if the found view is not of the field's type, for example a plain
    // ImageView where imgUserProfile declares CircleImageView.
    view = finder.findRequiredView(source, R.id.user_bg, "field 'userBg'");
    target.userBg = finder.castView(view, R.id.user_bg, "field 'userBg'");
    view = finder.findRequiredView(source, R.id.txtTurnMeterOnHint, "field 'txtTurnMeterOnHint'");
    target.txtTurnMeterOnHint = finder.castView(view, R.id.txtTurnMeterOnHint, "field 'txtTurnMeterOnHint'");
    view = finder.findRequiredView(source, R.id.toggleButton, "field 'toggleButton'");
    target.toggleButton = finder.castView(view, R.id.toggleButton, "field 'toggleButton'");
    view = finder.findRequiredView(source, R.id.imgUserProfile, "field 'imgUserProfile'");
    target.imgUserProfile = finder.castView(view, R.id.imgUserProfile, "field 'imgUserProfile'");
    view = finder.findRequiredView(source, R.id.imgCamera, "field 'imgCamera'");
    target.imgCamera = finder.castView(view, R.id.imgCamera, "field 'imgCamera'");
    view = finder.findRequiredView(source, R.id.txtUserName, "field 'txtUserName'");
    target.txtUserName = finder.castView(view, R.id.txtUserName, "field 'txtUserName'");
    view = finder.findRequiredView(source, R.id.txtUserDesignation, "field 'txtUserDesignation'");
    target.txtUserDesignation = finder.castView(view, R.id.txtUserDesignation, "field 'txtUserDesignation'");
    view = finder.findRequiredView(source, R.id.imgProfileVerifyPhone, "field 'imgProfileVerifyPhone'");
    target.imgProfileVerifyPhone = finder.castView(view, R.id.imgProfileVerifyPhone, "field 'imgProfileVerifyPhone'");
    view = finder.findRequiredView(source, R.id.imgProfileVerifyMail, "field 'imgProfileVerifyMail'");
    target.imgProfileVerifyMail = finder.castView(view, R.id.imgProfileVerifyMail, "field 'imgProfileVerifyMail'");
    view = finder.findRequiredView(source, R.id.imgProfileVerifyLinkedIn, "field 'imgProfileVerifyLinkedIn'");
    target.imgProfileVerifyLinkedIn = finder.castView(view, R.id.imgProfileVerifyLinkedIn, "field 'imgProfileVerifyLinkedIn'");
    view = finder.findRequiredView(source, R.id.imgProfileVerifyFb, "field 'imgProfileVerifyFb'");
    target.imgProfileVerifyFb = finder.castView(view, R.id.imgProfileVerifyFb, "field 'imgProfileVerifyFb'");
    view = finder.findRequiredView(source, R.id.imgProfileVerifyUser, "field 'imgProfileVerifyUser'");
    target.imgProfileVerifyUser = finder.castView(view, R.id.imgProfileVerifyUser, "field 'imgProfileVerifyUser'");
    view = finder.findRequiredView(source, R.id.imgProfileVerifyDL, "field 'imgProfileVerifyDL'");
    target.imgProfileVerifyDL = finder.castView(view, R.id.imgProfileVerifyDL, "field 'imgProfileVerifyDL'");
    view = finder.findRequiredView(source, R.id.imgProfileCar, "field 'imgProfileCar'");
    target.imgProfileCar = finder.castView(view, R.id.imgProfileCar, "field 'imgProfileCar'");
    view = finder.findRequiredView(source, R.id.imgProfileScoter, "field 'imgProfileScoter'");
    target.imgProfileScoter = finder.castView(view, R.id.imgProfileScoter, "field 'imgProfileScoter'");
    view = finder.findRequiredView(source, R.id.lnMeterView, "field 'lnMeterView'");
    target.lnMeterView = finder.castView(view, R.id.lnMeterView, "field 'lnMeterView'");
    // uploadImage has no field; it is looked up only to receive a listener, so the description
    // names the method instead.
    view = finder.findRequiredView(source, R.id.uploadImage, "method 'updateUserImage'");
    // DebouncingOnClickListener drops clicks that arrive before the previous click's re-enable
    // runs on the main thread, so a quick double tap calls updateUserImage once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.updateUserImage(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the sixteen fields that bind set, so a holder used after unbind sees nulls
    // instead of views from the old layout.
    target.userBg = null;
    target.txtTurnMeterOnHint = null;
    target.toggleButton = null;
    target.imgUserProfile = null;
    target.imgCamera = null;
    target.txtUserName = null;
    target.txtUserDesignation = null;
    target.imgProfileVerifyPhone = null;
    target.imgProfileVerifyMail = null;
    target.imgProfileVerifyLinkedIn = null;
    target.imgProfileVerifyFb = null;
    target.imgProfileVerifyUser = null;
    target.imgProfileVerifyDL = null;
    target.imgProfileCar = null;
    target.imgProfileScoter = null;
    target.lnMeterView = null;
  }
}
