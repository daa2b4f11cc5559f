/*
 * Connects a Step4 fragment to its inflated layout. bind looks up each required view by id and
 * assigns profilePic and step4Text. It also sets debounced click listeners on four views, which
 * forward to the fragment's gotoStep5, skipStep, openGallery and openCamera handlers. unbind
 * clears only the two view fields, so the listeners stay on their views.
 */
package com.lanrera.views.fragments.Registration;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyrivex.R;

public class Step4$$ViewBinder<T extends Step4> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout; the quoted text only names
    // the field or method in that error.
    view = finder.findRequiredView(source, R.id.user_dp, "field 'profilePic'");
    target.profilePic = finder.castView(view, R.id.user_dp, "field 'profilePic'");
    view = finder.findRequiredView(source, R.id.upload_image_text, "field 'step4Text'");
    target.step4Text = finder.castView(view, R.id.upload_image_text, "field 'step4Text'");
    view = finder.findRequiredView(source, R.id.goto_step_5, "method 'gotoStep5'");
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a fast
    // double tap fires gotoStep5 once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoStep5(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.skip, "method 'skipStep'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.skipStep(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.registration_open_gallery, "method 'openGallery'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openGallery(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.registration_open_camera, "method 'openCamera'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openCamera(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.profilePic = null;
    target.step4Text = null;
  }
}
