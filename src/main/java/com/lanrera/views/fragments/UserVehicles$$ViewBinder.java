/*
 * Connects the list, text and progress-bar fields of UserVehicles to views in an inflated layout,
 * and wires the add-vehicle view to addNewVehicle. unbind clears only the three fields. The click
 * listener stays on the add-vehicle view.
 */
package com.lanrera.views.fragments;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyrivex.R;

public class UserVehicles$$ViewBinder<T extends UserVehicles> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_vehicles, "field 'userVehicles'");
    target.userVehicles = finder.castView(view, R.id.user_vehicles, "field 'userVehicles'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    // The add-vehicle view is required but not kept in a field. Only its click listener refers to
    // the target.
    view = finder.findRequiredView(source, R.id.add_new_vehicle, "method 'addNewVehicle'");
    // DebouncingOnClickListener ignores clicks that follow too quickly after one already handled,
    // so a rapid double tap calls addNewVehicle once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addNewVehicle(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.userVehicles = null;
    target.text = null;
    target.progressBar = null;
  }
}
