/*
 * Binds the Step1 fragment to its inflated layout. It looks up the country spinner and the phone
 * field by id and assigns them to the fragment's package-visible fields. It also sends debounced
 * clicks on the verify button to register.
 */
package com.lanrera.views.fragments.Registration;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyrivex.R;

public class Step1$$ViewBinder<T extends Step1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes the given description if the id is not in
    // the layout, so a renamed id breaks binding at once.
    view = finder.findRequiredView(source, R.id.country_codes, "field 'countryCodes'");
    target.countryCodes = finder.castView(view, R.id.country_codes, "field 'countryCodes'");
    view = finder.findRequiredView(source, R.id.registration_phone_no, "field 'userPhoneNo'");
    target.userPhoneNo = finder.castView(view, R.id.registration_phone_no, "field 'userPhoneNo'");
    view = finder.findRequiredView(source, R.id.verify_number, "method 'register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.register(p0);
      }
    });
  }

  /**
   * Only the two field references are cleared; the click listener set in bind stays attached to
   * the button view.
   */
  @Override public void unbind(T target) {
    target.countryCodes = null;
    target.userPhoneNo = null;
  }
}
