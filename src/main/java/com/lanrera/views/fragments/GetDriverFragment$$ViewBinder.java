/*
 * Finds the fragment's views in a given source and assigns them to its fields, and clears those
 * same fields again on unbind.
 */
package com.lanrera.views.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.cyrivex.R;

public class GetDriverFragment$$ViewBinder<T extends GetDriverFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The two error-info labels are looked up as optional, so a layout without them leaves the
    // field null rather than failing; this matches the @Nullable on those fields.
    view = finder.findOptionalView(source, R.id.txt_error_info1, null);
    target.txt_error_info1 = finder.castView(view, R.id.txt_error_info1, "field 'txt_error_info1'");
    view = finder.findOptionalView(source, R.id.txt_error_info2, null);
    target.txt_error_info2 = finder.castView(view, R.id.txt_error_info2, "field 'txt_error_info2'");
    // The remaining five views are required: if the source has no view with the id, the lookup
    // fails with a message naming the field, so these fields are never null after bind.
    view = finder.findRequiredView(source, R.id.getDriverRecyclerView, "field 'getDriverRecyclerView'");
    target.getDriverRecyclerView = finder.castView(view, R.id.getDriverRecyclerView, "field 'getDriverRecyclerView'");
    view = finder.findRequiredView(source, R.id.btnWithDrawRide, "field 'btnWithDrawRide'");
    target.btnWithDrawRide = finder.castView(view, R.id.btnWithDrawRide, "field 'btnWithDrawRide'");
    view = finder.findRequiredView(source, R.id.circularProgressView, "field 'circularProgressView'");
    target.circularProgressView = finder.castView(view, R.id.circularProgressView, "field 'circularProgressView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.noDataMessage, "field 'noDataMessage'");
    target.noDataMessage = finder.castView(view, R.id.noDataMessage, "field 'noDataMessage'");
  }

  /**
   * Nulls every field that bind assigned, so the fragment keeps no references into the old view
   * hierarchy.
   */
  @Override public void unbind(T target) {
    target.txt_error_info1 = null;
    target.txt_error_info2 = null;
    target.getDriverRecyclerView = null;
    target.btnWithDrawRide = null;
    target.circularProgressView = null;
    target.swipeRefreshLayout = null;
    target.noDataMessage = null;
  }
}
