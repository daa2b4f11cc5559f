/*
 * Connects the views of an inflated OTP layout to the fields of an OtpVerificationFragment, and
 * routes clicks on the verify and back views to its methods. bind must run before the fragment
 * uses those fields, and unbind clears them afterwards.
 */
package com.lanrera.views.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyrivex.R;

public class OtpVerificationFragment$$ViewBinder<T extends com.lanrera.views.fragments.OtpVerificationFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, so each lookup here fails at once
    // on a layout that lacks that view.
    view = finder.findRequiredView(source, R.id.otp_input, "field 'otpInput'");
    target.otpInput = finder.castView(view, R.id.otp_input, "field 'otpInput'");
    view = finder.findRequiredView(source, R.id.otp_heading, "field 'otpHeading'");
    target.otpHeading = finder.castView(view, R.id.otp_heading, "field 'otpHeading'");
    view = finder.findRequiredView(source, R.id.verify_button, "field 'verifyAndContinue' and method 'verifyAndContinue'");
    target.verifyAndContinue = finder.castView(view, R.id.verify_button, "field 'verifyAndContinue'");
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap calls
    // verifyAndContinue once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.verifyAndContinue(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.hold_tight_tv, "field 'tapToResend'");
    target.tapToResend = finder.castView(view, R.id.hold_tight_tv, "field 'tapToResend'");
    view = finder.findRequiredView(source, R.id.p_v_l, "field 'partnerVerificationLayout'");
    target.partnerVerificationLayout = finder.castView(view, R.id.p_v_l, "field 'partnerVerificationLayout'");
    view = finder.findRequiredView(source, R.id.back_otp, "method 'onBackPressed'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBackPressed(p0);
        }
      });
  }

  /**
   * Only fields are cleared. The back view has no field, and the listeners set in bind stay on
   * their views.
   */
  @Override public void unbind(T target) {
    target.otpInput = null;
    target.otpHeading = null;
    target.verifyAndContinue = null;
    target.tapToResend = null;
    target.partnerVerificationLayout = null;
  }
}
