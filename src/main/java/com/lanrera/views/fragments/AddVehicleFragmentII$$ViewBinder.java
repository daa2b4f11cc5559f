/*
 * Connects AddVehicleFragmentII's six view fields and its add button to the inflated layout. bind
 * looks up each id in the source, casts the view to the field's type, and assigns it. It then puts
 * a debounced click listener on the add button that forwards to addVehicle. unbind clears the six
 * fields only.
 */
package com.lanrera.views.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyrivex.R;

public class AddVehicleFragmentII$$ViewBinder<T extends AddVehicleFragmentII> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup requires the id to exist in the source, and each cast requires the view to match
    // the field's declared type.
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.vehicle_rc_layout, "field 'vehicleRCLayout'");
    target.vehicleRCLayout = finder.castView(view, R.id.vehicle_rc_layout, "field 'vehicleRCLayout'");
    view = finder.findRequiredView(source, R.id.vehicle_rc, "field 'vehicleRC'");
    target.vehicleRC = finder.castView(view, R.id.vehicle_rc, "field 'vehicleRC'");
    view = finder.findRequiredView(source, R.id.vehicle_pic_layout, "field 'vehiclePicLayout'");
    target.vehiclePicLayout = finder.castView(view, R.id.vehicle_pic_layout, "field 'vehiclePicLayout'");
    view = finder.findRequiredView(source, R.id.vehicle_pic, "field 'vehiclePic'");
    target.vehiclePic = finder.castView(view, R.id.vehicle_pic, "field 'vehiclePic'");
    view = finder.findRequiredView(source, R.id.default_vehicle, "field 'defaultVehicle'");
    target.defaultVehicle = finder.castView(view, R.id.default_vehicle, "field 'defaultVehicle'");
    // The add button is not kept in a field; it is looked up only to attach the listener, and the
    // debouncing keeps rapid repeated taps from each calling addVehicle.
    view = finder.findRequiredView(source, R.id.add_vehicle, "method 'addVehicle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.addVehicle(p0);
      }
    });
  }

  /**
   * Nulling these fields drops the fragment's references to the views bound above; the add
   * button's listener stays on its view.
   */
  @Override public void unbind(T target) {
    target.progressBar = null;
    target.vehicleRCLayout = null;
    target.vehicleRC = null;
    target.vehiclePicLayout = null;
    target.vehiclePic = null;
    target.defaultVehicle = null;
  }
}
