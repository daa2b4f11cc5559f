/*
 * Connects a VerifyYourPartnerFragment to its layout. bind stores the invite_phone view in
 * invitePhone and sets debounced click listeners that send verify_button clicks to
 * verifyAndContinue and back_otp clicks to onBackPressed. unbind clears only invitePhone; the
 * listeners stay on their views.
 */
package com.lanrera.views.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyrivex.R;

public class VerifyYourPartnerFragment$$ViewBinder<T extends VerifyYourPartnerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.invite_phone, "field 'invitePhone'");
    target.invitePhone = finder.castView(view, R.id.invite_phone, "field 'invitePhone'");
    view = finder.findRequiredView(source, R.id.verify_button, "method 'verifyAndContinue'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.verifyAndContinue(p0);
        }
      });
    // Each id looked up here must exist in the layout, or findRequiredView throws with the quoted
    // description.
    view = finder.findRequiredView(source, R.id.back_otp, "method 'onBackPressed'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onBackPressed(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.invitePhone = null;
  }
}
