/*
 * Binds every view field of a driver-row holder by id from the source view, and unbind sets all
 * fifteen of them back to null. Each lookup is followed by castView, which gives the view the
 * field's type and uses the quoted field name in its error message. Most lookups are optional, so
 * a missing id leaves that field null. The driving-licence badge and the fare text are required
 * lookups: binding fails if either id is absent. These are the two fields that VHItem declares
 * without @Nullable. Any field added to the holder needs a matching lookup here and a matching
 * null assignment in unbind.
 */
package com.lanrera.models.adapters;

import android.view.View;

import butterknife.ButterKnife;

public class GetDriverAdapter$VHItem$$ViewBinder<T extends com.lanrera.models.adapters.GetDriverAdapter.VHItem> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, com.cyrivex.R.id.txtHeader, null);
    target.txtHeader = finder.castView(view, com.cyrivex.R.id.txtHeader, "field 'txtHeader'");
    view = finder.findOptionalView(source, com.cyrivex.R.id.txtPickupPoint, null);
    target.txtPickupPoint = finder.castView(view, com.cyrivex.R.id.txtPickupPoint, "field 'txtPickupPoint'");
    view = finder.findOptionalView(source, com.cyrivex.R.id.txtDropPoint, null);
    target.txtDropPoint = finder.castView(view, com.cyrivex.R.id.txtDropPoint, "field 'txtDropPoint'");
    view = finder.findOptionalView(source, com.cyrivex.R.id.txtTripTaken, null);
    target.txtTripTaken = finder.castView(view, com.cyrivex.R.id.txtTripTaken, "field 'txtTripTaken'");
    view = finder.findOptionalView(source, com.cyrivex.R.id.txtTime, null);
    target.txtTime = finder.castView(view, com.cyrivex.R.id.txtTime, "field 'txtTime'");
    view = finder.findOptionalView(source, com.cyrivex.R.id.txtMutualFriend, null);
    target.txtMutualFriend = finder.castView(view, com.cyrivex.R.id.txtMutualFriend, "field 'txtMutualFriend'");
    view = finder.findOptionalView(source, com.cyrivex.R.id.user_image, null);
    target.userImage = finder.castView(view, com.cyrivex.R.id.user_image, "field 'userImage'");
    view = finder.findOptionalView(source, com.cyrivex.R.id.imgVerifyPhone, null);
    target.imgVerifyPhone = finder.castView(view, com.cyrivex.R.id.imgVerifyPhone, "field 'imgVerifyPhone'");
    view = finder.findOptionalView(source, com.cyrivex.R.id.imgVerifyEmail, null);
    target.imgVerifyEmail = finder.castView(view, com.cyrivex.R.id.imgVerifyEmail, "field 'imgVerifyEmail'");
    view = finder.findOptionalView(source, com.cyrivex.R.id.imgLinkedIn, null);
    target.imgLinkedIn = finder.castView(view, com.cyrivex.R.id.imgLinkedIn, "field 'imgLinkedIn'");
    view = finder.findOptionalView(source, com.cyrivex.R.id.imgVerifyFacebook, null);
    target.imgVerifyFacebook = finder.castView(view, com.cyrivex.R.id.imgVerifyFacebook, "field 'imgVerifyFacebook'");
    view = finder.findOptionalView(source, com.cyrivex.R.id.imgVerifyUser, null);
    target.imgVerifyUser = finder.castView(view, com.cyrivex.R.id.imgVerifyUser, "field 'imgVerifyUser'");
    // This is a required lookup, unlike the ones above: the bind fails with this description if
    // the layout lacks the id.
    view = finder.findRequiredView(source, com.cyrivex.R.id.imgVerifyDL, "field 'imgVerifyDL'");
    target.imgVerifyDL = finder.castView(view, com.cyrivex.R.id.imgVerifyDL, "field 'imgVerifyDL'");
    view = finder.findRequiredView(source, com.cyrivex.R.id.txtApproxFair, "field 'txtApproxFair'");
    target.txtApproxFair = finder.castView(view, com.cyrivex.R.id.txtApproxFair, "field 'txtApproxFair'");
    // getRideByPassenger is package-private in VHItem, which this same-package binder can still
    // assign.
    view = finder.findOptionalView(source, com.cyrivex.R.id.getRideByPassenger, null);
    target.getRideByPassenger = finder.castView(view, com.cyrivex.R.id.getRideByPassenger, "field 'getRideByPassenger'");
  }

  /**
   * Clearing each field drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.txtHeader = null;
    target.txtPickupPoint = null;
    target.txtDropPoint = null;
    target.txtTripTaken = null;
    target.txtTime = null;
    target.txtMutualFriend = null;
    target.userImage = null;
    target.imgVerifyPhone = null;
    target.imgVerifyEmail = null;
    target.imgLinkedIn = null;
    target.imgVerifyFacebook = null;
    target.imgVerifyUser = null;
    target.imgVerifyDL = null;
    target.txtApproxFair = null;
    target.getRideByPassenger = null;
  }
}
