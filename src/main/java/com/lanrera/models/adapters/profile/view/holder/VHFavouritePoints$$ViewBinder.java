/*
 * Fills the two views of a VHFavouritePoints from the row layout, in the order they are declared,
 * and nulls both on unbind. The holder's constructor reaches bind through ButterKnife.bind.
 */
package com.lanrera.models.adapters.profile.view.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrivex.R;

public class VHFavouritePoints$$ViewBinder<T extends com.lanrera.models.adapters.profile.view.holder.VHFavouritePoints> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws when its id is absent, so both fields are non-null once bind returns.
    view = finder.findRequiredView(source, R.id.txtFavPoints, "field 'txtFavPoints'");
    target.txtFavPoints = finder.castView(view, R.id.txtFavPoints, "field 'txtFavPoints'");
    view = finder.findRequiredView(source, R.id.favPointsRl, "field 'favPointsRl'");
    target.favPointsRl = finder.castView(view, R.id.favPointsRl, "field 'favPointsRl'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the two references that bind set.
    target.txtFavPoints = null;
    target.favPointsRl = null;
  }
}
