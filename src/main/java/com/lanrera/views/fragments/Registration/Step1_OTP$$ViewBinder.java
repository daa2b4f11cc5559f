/*
 * Binds the Step1_OTP fragment to its layout. It assigns the OTP input field and the instruction
 * text view by id. It routes debounced clicks on the enter button to enterCheckOTP and on the
 * resend button to resendOTP.
 */
package com.lanrera.views.fragments.Registration;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyrivex.R;

public class Step1_OTP$$ViewBinder<T extends Step1_OTP> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.registration_otp, "field 'registrationOTP'");
    target.registrationOTP = finder.castView(view, R.id.registration_otp, "field 'registrationOTP'");
    view = finder.findRequiredView(source, R.id.otp_text, "field 'otpText'");
    target.otpText = finder.castView(view, R.id.otp_text, "field 'otpText'");
    // The same local view variable is reused for each button; each listener captures target, not
    // the view.
    view = finder.findRequiredView(source, R.id.enter_otp, "method 'enterCheckOTP'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.enterCheckOTP(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.resend_otp, "method 'resendOTP'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.resendOTP(p0);
      }
    });
  }

  /**
   * Only the two fields are cleared; the listeners on the enter and resend buttons stay attached.
   */
  @Override public void unbind(T target) {
    target.registrationOTP = null;
    target.otpText = null;
  }
}
