/*
 * Binds the pick-and-drop fragment's ten view fields to views found by resource id in an inflated
 * layout, and clears them again. bind runs once per inflated view and must finish before any of
 * these fields is read; unbind sets every field to null so the fragment stops holding views from a
 * layout that is being torn down.
 */
package com.lanrera.views.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.cyrivex.R;

public class AddNewPickAndDropPointFragment$$ViewBinder<T extends com.lanrera.views.fragments.AddNewPickAndDropPointFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView locates the view under source by id, then
   * castView converts it to the field's declared type. The quoted text names the field and is used
   * in the error a missing or mistyped view produces.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_container, "field 'btnRideContainer'");
    target.btnRideContainer = finder.castView(view, R.id.btn_container, "field 'btnRideContainer'");
    view = finder.findRequiredView(source, R.id.btnRideLater, "field 'btnRideLater'");
    target.btnRideLater = finder.castView(view, R.id.btnRideLater, "field 'btnRideLater'");
    view = finder.findRequiredView(source, R.id.txtChooseYourPickPoints, "field 'txtChooseYourPickPoints'");
    target.txtChooseYourPickPoints = finder.castView(view, R.id.txtChooseYourPickPoints, "field 'txtChooseYourPickPoints'");
    view = finder.findRequiredView(source, R.id.txtChooseYourDropPoints, "field 'txtChooseYourDropPoints'");
    target.txtChooseYourDropPoints = finder.castView(view, R.id.txtChooseYourDropPoints, "field 'txtChooseYourDropPoints'");
    view = finder.findRequiredView(source, R.id.autocompletePickPoint, "field 'autocompletePickPoint'");
    target.autocompletePickPoint = finder.castView(view, R.id.autocompletePickPoint, "field 'autocompletePickPoint'");
    view = finder.findRequiredView(source, R.id.autocompleteDropPoint, "field 'autocompleteDropPoint'");
    target.autocompleteDropPoint = finder.castView(view, R.id.autocompleteDropPoint, "field 'autocompleteDropPoint'");
    // The field is named btnNext, but it is bound to the view whose id is btnGetRideNext.
    view = finder.findRequiredView(source, R.id.btnGetRideNext, "field 'btnNext'");
    target.btnNext = finder.castView(view, R.id.btnGetRideNext, "field 'btnNext'");
    view = finder.findRequiredView(source, R.id.circularProgressView, "field 'circularProgressView'");
    target.circularProgressView = finder.castView(view, R.id.circularProgressView, "field 'circularProgressView'");
    view = finder.findRequiredView(source, R.id.place_autocomplete_start_card, "field 'placeAutoCompleteStartCard'");
    target.placeAutoCompleteStartCard = finder.castView(view, R.id.place_autocomplete_start_card, "field 'placeAutoCompleteStartCard'");
    view = finder.findRequiredView(source, R.id.place_autocomplete_end_card, "field 'placeAutoCompleteEndCard'");
    target.placeAutoCompleteEndCard = finder.castView(view, R.id.place_autocomplete_end_card, "field 'placeAutoCompleteEndCard'");
  }

  /**
   * Nulls exactly the ten fields that bind set, so any field added to bind must also be cleared
   * here.
   */
  @Override public void unbind(T target) {
    target.btnRideContainer = null;
    target.btnRideLater = null;
    target.txtChooseYourPickPoints = null;
    target.txtChooseYourDropPoints = null;
    target.autocompletePickPoint = null;
    target.autocompleteDropPoint = null;
    target.btnNext = null;
    target.circularProgressView = null;
    target.placeAutoCompleteStartCard = null;
    target.placeAutoCompleteEndCard = null;
  }
}
