/*
 * Fills GiveRideFragment's recycler view, progress spinner and swipe-refresh fields from a view
 * tree, and clears them again. bind looks up each id with findRequiredView, which throws if the
 * view is missing. It then uses castView to convert the view to the field's type. unbind sets the
 * same three fields to null, so the fragment keeps no view references afterwards.
 */
package com.lanrera.views.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.cyrivex.R;

public class GiveRideFragment$$ViewBinder<T extends com.lanrera.views.fragments.GiveRideFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted field names only label the error raised when a lookup or cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.giveRideRecyclerView, "field 'giveRideRecyclerView'");
    target.giveRideRecyclerView = finder.castView(view, R.id.giveRideRecyclerView, "field 'giveRideRecyclerView'");
    view = finder.findRequiredView(source, R.id.circularProgressView, "field 'circularProgressView'");
    target.circularProgressView = finder.castView(view, R.id.circularProgressView, "field 'circularProgressView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.giveRideRecyclerView = null;
    target.circularProgressView = null;
    target.swipeRefreshLayout = null;
  }
}
