/*
 * Binds the header holder's two text views by id from the source view and clears them again on
 * unbind. Both lookups are optional, so a layout without one of these ids leaves that field null
 * instead of failing the bind.
 */
package com.lanrera.models.adapters;

import android.view.View;

import butterknife.ButterKnife;

public class GetDriverAdapter$VHHeader$$ViewBinder<T extends com.lanrera.models.adapters.GetDriverAdapter.VHHeader> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, com.cyrivex.R.id.txtNotification, null);
    target.txtNotification = finder.castView(view, com.cyrivex.R.id.txtNotification, "field 'txtNotification'");
    view = finder.findOptionalView(source, com.cyrivex.R.id.txtPotentialMatches, null);
    target.txtPotentialMatches = finder.castView(view, com.cyrivex.R.id.txtPotentialMatches, "field 'txtPotentialMatches'");
  }

  @Override public void unbind(T target) {
    target.txtNotification = null;
    target.txtPotentialMatches = null;
  }
}
