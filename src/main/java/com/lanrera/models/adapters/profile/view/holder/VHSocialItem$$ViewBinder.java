/*
 * Fills the eleven view fields of a VHSocialItem. Six are text views that are looked up and cast;
 * five are separator views stored as plain View without a cast. unbind nulls all eleven, and no
 * click listeners are attached.
 */
package com.lanrera.models.adapters.profile.view.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrivex.R;

public class VHSocialItem$$ViewBinder<T extends com.lanrera.models.adapters.profile.view.holder.VHSocialItem> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup throws if its id is absent. castView adds a type check, so a layout
    // change that alters a widget's class fails here with the quoted field name.
    view = finder.findRequiredView(source, R.id.txtUserId, "field 'txtUserId'");
    target.txtUserId = finder.castView(view, R.id.txtUserId, "field 'txtUserId'");
    view = finder.findRequiredView(source, R.id.txtLinkedin, "field 'txtLinkedin'");
    target.txtLinkedin = finder.castView(view, R.id.txtLinkedin, "field 'txtLinkedin'");
    view = finder.findRequiredView(source, R.id.txtEmail, "field 'txtEmail'");
    target.txtEmail = finder.castView(view, R.id.txtEmail, "field 'txtEmail'");
    view = finder.findRequiredView(source, R.id.txtFaceBook, "field 'txtFaceBook'");
    target.txtFaceBook = finder.castView(view, R.id.txtFaceBook, "field 'txtFaceBook'");
    view = finder.findRequiredView(source, R.id.txtVerifySocialAccount, "field 'txtVerifySocialAccount'");
    target.txtVerifySocialAccount = finder.castView(view, R.id.txtVerifySocialAccount, "field 'txtVerifySocialAccount'");
    view = finder.findRequiredView(source, R.id.txtDL, "field 'txtDL'");
    target.txtDL = finder.castView(view, R.id.txtDL, "field 'txtDL'");
    // The separator fields are declared as View, so the found view is assigned as it is, and no
    // cast can fail for these five.
    view = finder.findRequiredView(source, R.id.txtDL_sep, "field 'txtDL_sep'");
    target.txtDL_sep = view;
    view = finder.findRequiredView(source, R.id.txtEmail_sep, "field 'txtEmail_sep'");
    target.txtEmail_sep = view;
    view = finder.findRequiredView(source, R.id.txtFaceBook_sep, "field 'txtFaceBook_sep'");
    target.txtFaceBook_sep = view;
    view = finder.findRequiredView(source, R.id.txtLinkedin_sep, "field 'txtLinkedin_sep'");
    target.txtLinkedin_sep = view;
    view = finder.findRequiredView(source, R.id.txtUserId_sep, "field 'txtUserId_sep'");
    target.txtUserId_sep = view;
  }

  @Override
  public void unbind(T target) {
    // Releases all eleven references in the same order that bind set them.
    target.txtUserId = null;
    target.txtLinkedin = null;
    target.txtEmail = null;
    target.txtFaceBook = null;
    target.txtVerifySocialAccount = null;
    target.txtDL = null;
    target.txtDL_sep = null;
    target.txtEmail_sep = null;
    target.txtFaceBook_sep = null;
    target.txtLinkedin_sep = null;
    target.txtUserId_sep = null;
  }
}
