/*
 * Binds the view with id popup_container from the source into the target's container field,
 * failing if that view is missing; unbind clears the reference again.
 */
package com.lanrera.views.activities;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.cyrivex.R;

public class SplashScreen$$ViewBinder<T extends SplashScreen> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.popup_container, "field 'container'");
    target.container = (LinearLayout) finder.castView(view, R.id.popup_container, "field 'container'");
  }

  @Override
  public void unbind(T target) {
    target.container = null;
  }
}
