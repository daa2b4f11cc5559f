/*
 * Connects UserProfileFragment's list and spinner fields to views in an inflated layout. bind
 * finds each required id in the source, casts it to the field's type and assigns it. unbind clears
 * both fields so the fragment stops holding those views.
 */
package com.lanrera.views.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.cyrivex.R;

public class UserProfileFragment$$ViewBinder<T extends UserProfileFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with this description if the id is absent, so the layout must
    // contain both ids.
    view = finder.findRequiredView(source, R.id.userProfileRecyclerView, "field 'userProfileRecyclerView'");
    target.userProfileRecyclerView = finder.castView(view, R.id.userProfileRecyclerView, "field 'userProfileRecyclerView'");
    view = finder.findRequiredView(source, R.id.circularProgressView, "field 'circularProgressView'");
    target.circularProgressView = finder.castView(view, R.id.circularProgressView, "field 'circularProgressView'");
  }

  @Override public void unbind(T target) {
    target.userProfileRecyclerView = null;
    target.circularProgressView = null;
  }
}
