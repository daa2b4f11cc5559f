/*
 * Binds the three views of a favourite-point row holder to its fields, and unbind nulls them
 * again.
 */
package com.lanrera.models.adapters.addfav.view.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.cyrivex.R;

public class FavPointToStartRideAdapter$VHItem$$ViewBinder<T extends FavPointToStartRideAdapter.VHItem> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The location name is looked up as optional with no description, matching its @Nullable
    // field, so the row layout may omit that id, while both buttons stay required.
    view = finder.findOptionalView(source, R.id.txtLocationName, null);
    target.txtLocationName = finder.castView(view, R.id.txtLocationName, "field 'txtLocationName'");
    view = finder.findRequiredView(source, R.id.pickBtn, "field 'pickBtn'");
    target.pickBtn = finder.castView(view, R.id.pickBtn, "field 'pickBtn'");
    view = finder.findRequiredView(source, R.id.dropBtn, "field 'dropBtn'");
    target.dropBtn = finder.castView(view, R.id.dropBtn, "field 'dropBtn'");
  }

  @Override public void unbind(T target) {
    target.txtLocationName = null;
    target.pickBtn = null;
    target.dropBtn = null;
  }
}
