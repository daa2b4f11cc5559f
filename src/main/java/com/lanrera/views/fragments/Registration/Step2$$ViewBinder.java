/*
 * Wires a Step2 fragment to its inflated layout. bind finds each required view by id, casts it
 * into the matching target field, and attaches debounced click listeners that call the fragment's
 * addUserProfile and verifyNumber handlers. unbind sets the three view fields back to null.
 */
package com.lanrera.views.fragments.Registration;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyrivex.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class Step2$$ViewBinder<T extends Step2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The profile image view is both a field and a click target, so one lookup feeds both the cast
    // and the listener.
    view = finder.findRequiredView(source, R.id.imgUserProfile, "field 'imgUserProfile' and method 'addUserProfile'");
    target.imgUserProfile = (CircleImageView) finder.castView(view, R.id.imgUserProfile, "field 'imgUserProfile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addUserProfile(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.registration_name, "field 'userFullName'");
    target.userFullName = (EditText) finder.castView(view, R.id.registration_name, "field 'userFullName'");
    view = finder.findRequiredView(source, R.id.gender, "field 'gender'");
    target.gender = (Spinner) finder.castView(view, R.id.gender, "field 'gender'");
    // No field holds the verify view; it is looked up only to attach the click handler, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.verify_number, "method 'verifyNumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verifyNumber(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.imgUserProfile = null;
    target.userFullName = null;
    target.gender = null;
  }
}
