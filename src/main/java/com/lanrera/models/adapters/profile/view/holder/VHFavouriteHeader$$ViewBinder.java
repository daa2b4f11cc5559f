/*
 * Copies the favourite header's only text view into a VHFavouriteHeader and drops it again on
 * unbind. The holder's constructor reaches bind through ButterKnife.bind.
 */
package com.lanrera.models.adapters.profile.view.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrivex.R;

public class VHFavouriteHeader$$ViewBinder<T extends com.lanrera.models.adapters.profile.view.holder.VHFavouriteHeader> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks this id, quoting the field description, so a
    // renamed id fails at bind time instead of as a later null.
    view = finder.findRequiredView(source, R.id.txtFavPointHeader, "field 'txtFavPointHeader'");
    target.txtFavPointHeader = finder.castView(view, R.id.txtFavPointHeader, "field 'txtFavPointHeader'");
  }

  @Override
  public void unbind(T target) {
    target.txtFavPointHeader = null;
  }
}
