/*
 * Binds the vehicle-form views of the SelectVehicleTypeFragment layout into the fragment's fields
 * and wires the next button to its handler. bind looks each view up by id; findRequiredView
 * throws, naming the quoted field, when the layout lacks that id. The view is then cast to the
 * field's widget type and stored. unbind clears the same five fields, so the fragment keeps no
 * view references afterwards.
 */
package com.lanrera.views.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyrivex.R;

public class SelectVehicleTypeFragment$$ViewBinder<T extends com.lanrera.views.fragments.SelectVehicleTypeFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View)finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
        target.progressBar = (ProgressBar)finder.castView(view, R.id.progress_bar, "field 'progressBar'");
        view = (View)finder.findRequiredView(source, R.id.v_make, "field 'vehicleMake'");
        target.vehicleMake = (Spinner)finder.castView(view, R.id.v_make, "field 'vehicleMake'");
        view = (View)finder.findRequiredView(source, R.id.v_model, "field 'vehicleModel'");
        target.vehicleModel = (Spinner)finder.castView(view, R.id.v_model, "field 'vehicleModel'");
        view = (View)finder.findRequiredView(source, R.id.v_registration_no, "field 'vehicleRegistrationNo'");
        target.vehicleRegistrationNo = (EditText)finder.castView(view, R.id.v_registration_no, "field 'vehicleRegistrationNo'");
        view = (View)finder.findRequiredView(source, R.id.add_new_vehicle_text, "field 'addNewVehicleText'");
        target.addNewVehicleText = (TextView)finder.castView(view, R.id.add_new_vehicle_text, "field 'addNewVehicleText'");
        // The next button is looked up only to attach a click listener and is never stored in a
        // field, so unbind has nothing to clear for it.
        view = (View)finder.findRequiredView(source, R.id.add_vehicle_next, "method \'addNewVehicleStep2\'");
        // ButterKnife's debouncing listener ignores further clicks posted before the current one
        // is handled, so a rapid double tap calls addNewVehicleStep2 once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addNewVehicleStep2(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields assigned in bind are nulled; the click listener stays attached to the
        // button view.
        target.progressBar = null;
        target.vehicleMake = null;
        target.vehicleModel = null;
        target.vehicleRegistrationNo = null;
        target.addNewVehicleText = null;
    }
}
