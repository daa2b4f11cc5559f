/*
 * Binds the name field, phone field and sign-up button of RegistrationFragment's layout by
 * resource id, each as a required view, so a missing id fails the bind with the quoted field name.
 * The button with id signup lands in the field loginbutton. unbind nulls all three fields so the
 * fragment no longer references the views.
 */
package com.lanrera.views.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.cyrivex.R;

public class RegistrationFragment$$ViewBinder<T extends com.lanrera.views.fragments.RegistrationFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.user_phone, "field 'userPhone'");
    target.userPhone = finder.castView(view, R.id.user_phone, "field 'userPhone'");
    view = finder.findRequiredView(source, R.id.signup, "field 'loginbutton'");
    target.loginbutton = finder.castView(view, R.id.signup, "field 'loginbutton'");
  }

  @Override public void unbind(T target) {
    target.userName = null;
    target.userPhone = null;
    target.loginbutton = null;
  }
}
