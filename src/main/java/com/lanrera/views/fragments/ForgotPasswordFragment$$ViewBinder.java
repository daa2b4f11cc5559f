/*
 * Connects the fragment's annotated fields and click handlers to the views of its layout. bind
 * looks up each required view by id and casts it into the matching field of the target. It also
 * attaches debounced click listeners that forward to sendOTP and setNewPass. unbind later clears
 * the fields that bind set.
 */
package com.lanrera.views.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyrivex.R;

public class ForgotPasswordFragment$$ViewBinder<T extends com.lanrera.views.fragments.ForgotPasswordFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes a description that goes into the error raised when the id is absent, so a
    // layout missing any of these views fails at bind time rather than on later use.
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.forgot_pass_step_one, "field 'forgotPassStepOne'");
    target.forgotPassStepOne = finder.castView(view, R.id.forgot_pass_step_one, "field 'forgotPassStepOne'");
    view = finder.findRequiredView(source, R.id.forgot_pass_step_two, "field 'forgotPassStepTwo'");
    target.forgotPassStepTwo = finder.castView(view, R.id.forgot_pass_step_two, "field 'forgotPassStepTwo'");
    view = finder.findRequiredView(source, R.id.otp_text, "field 'otpText'");
    target.otpText = finder.castView(view, R.id.otp_text, "field 'otpText'");
    view = finder.findRequiredView(source, R.id.forgot_pass_otp, "field 'otp'");
    target.otp = finder.castView(view, R.id.forgot_pass_otp, "field 'otp'");
    view = finder.findRequiredView(source, R.id.new_pass, "field 'password'");
    target.password = finder.castView(view, R.id.new_pass, "field 'password'");
    view = finder.findRequiredView(source, R.id.confirm_new_pass, "field 'confirmPass'");
    target.confirmPass = finder.castView(view, R.id.confirm_new_pass, "field 'confirmPass'");
    view = finder.findRequiredView(source, R.id.send_otp, "method 'sendOTP'");
    // The debouncing listener drops a second click that arrives in quick succession, so a double
    // tap does not send two reset requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.sendOTP(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.set_new_pass, "method 'setNewPass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.setNewPass(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.userName = null;
    target.forgotPassStepOne = null;
    target.forgotPassStepTwo = null;
    target.otpText = null;
    target.otp = null;
    target.password = null;
    target.confirmPass = null;
  }
}
