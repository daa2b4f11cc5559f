/*
 * Binds the five views of the get-ride header holder by id and clears them again. bind looks up
 * each view and casts it into the matching public field of the target, and unbind sets the same
 * five fields to null so the holder no longer references the views.
 */
package com.lanrera.models.adapters.addfav.view.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.cyrivex.R;

public class FavPointToStartRideAdapter$VHHeaderGetRide$$ViewBinder<T extends FavPointToStartRideAdapter.VHHeaderGetRide> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required and carries a field description, so a layout missing one of these
    // ids fails here instead of leaving a null field behind.
    view = finder.findRequiredView(source, R.id.txtNotification, "field 'txtNotification'");
    target.txtNotification = finder.castView(view, R.id.txtNotification, "field 'txtNotification'");
    view = finder.findRequiredView(source, R.id.txtOr, "field 'txtOr'");
    target.txtOr = finder.castView(view, R.id.txtOr, "field 'txtOr'");
    view = finder.findRequiredView(source, R.id.txtSelectFavPointsToStartRideHint, "field 'txtSelectFavPointsToStartRideHint'");
    target.txtSelectFavPointsToStartRideHint = finder.castView(view, R.id.txtSelectFavPointsToStartRideHint, "field 'txtSelectFavPointsToStartRideHint'");
    view = finder.findRequiredView(source, R.id.btnPickAndDropPoints, "field 'btnPickAndDropPoints'");
    target.btnPickAndDropPoints = finder.castView(view, R.id.btnPickAndDropPoints, "field 'btnPickAndDropPoints'");
    view = finder.findRequiredView(source, R.id.btnAddFav, "field 'btnAddFav'");
    target.btnAddFav = finder.castView(view, R.id.btnAddFav, "field 'btnAddFav'");
  }

  @Override public void unbind(T target) {
    target.txtNotification = null;
    target.txtOr = null;
    target.txtSelectFavPointsToStartRideHint = null;
    target.btnPickAndDropPoints = null;
    target.btnAddFav = null;
  }
}
