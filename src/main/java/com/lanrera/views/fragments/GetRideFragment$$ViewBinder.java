/*
 * Connects each annotated view field of a GetRideFragment to its view in an inflated layout, and
 * clears those fields again. bind looks up each view by id and casts it to the field's type, and
 * unbind sets every field bound here back to null.
 */
package com.lanrera.views.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.cyrivex.R;

/**
 * Holds no state of its own. Each call works only on the target and the view source it is given.
 */
public class GetRideFragment$$ViewBinder<T extends GetRideFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls looks up the view by id and then casts it to the field's declared type.
   * ButterKnife's findRequiredView fails when the id is absent from the source. The quoted field
   * description is only used in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtVerify, "field 'txtVerify'");
    target.txtVerify = finder.castView(view, R.id.txtVerify, "field 'txtVerify'");
    view = finder.findRequiredView(source, R.id.txtIdentification, "field 'txtIdentification'");
    target.txtIdentification = finder.castView(view, R.id.txtIdentification, "field 'txtIdentification'");
    view = finder.findRequiredView(source, R.id.btn_container, "field 'btnRideContainer'");
    target.btnRideContainer = finder.castView(view, R.id.btn_container, "field 'btnRideContainer'");
    view = finder.findRequiredView(source, R.id.btnRideLater, "field 'btnRideLater'");
    target.btnRideLater = finder.castView(view, R.id.btnRideLater, "field 'btnRideLater'");
    view = finder.findRequiredView(source, R.id.btnGetRideNext, "field 'btnGetRideNext'");
    target.btnGetRideNext = finder.castView(view, R.id.btnGetRideNext, "field 'btnGetRideNext'");
    view = finder.findRequiredView(source, R.id.rlPickDropSelect, "field 'rlPickDropSelect'");
    target.rlPickDropSelect = finder.castView(view, R.id.rlPickDropSelect, "field 'rlPickDropSelect'");
    view = finder.findRequiredView(source, R.id.favPickAndDropRecyclerView, "field 'favPickAndDropRecyclerView'");
    target.favPickAndDropRecyclerView = finder.castView(view, R.id.favPickAndDropRecyclerView, "field 'favPickAndDropRecyclerView'");
    view = finder.findRequiredView(source, R.id.circularProgressView, "field 'circularProgressView'");
    target.circularProgressView = finder.castView(view, R.id.circularProgressView, "field 'circularProgressView'");
  }

  /**
   * Sets the same eight fields that bind fills to null, so the fragment no longer holds references
   * to views from the layout.
   */
  @Override public void unbind(T target) {
    target.txtVerify = null;
    target.txtIdentification = null;
    target.btnRideContainer = null;
    target.btnRideLater = null;
    target.btnGetRideNext = null;
    target.rlPickDropSelect = null;
    target.favPickAndDropRecyclerView = null;
    target.circularProgressView = null;
  }
}
