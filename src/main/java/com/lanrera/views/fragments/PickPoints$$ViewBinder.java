/*
 * Binds the PickPoints fragment's views. bind looks up six required views in the source by id,
 * casts each to the type of its target field and stores it. It then sets a debounced click on the
 * goto_homes view that calls openHome. unbind clears the same six fields.
 */
package com.lanrera.views.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyrivex.R;

public class PickPoints$$ViewBinder<T extends com.lanrera.views.fragments.PickPoints> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_points, "field 'searchPointList'");
    target.searchPointList = finder.castView(view, R.id.search_points, "field 'searchPointList'");
    view = finder.findRequiredView(source, R.id.search_points_text, "field 'searchPointsText'");
    target.searchPointsText = finder.castView(view, R.id.search_points_text, "field 'searchPointsText'");
    view = finder.findRequiredView(source, R.id.fav_points, "field 'favPointsList'");
    target.favPointsList = finder.castView(view, R.id.fav_points, "field 'favPointsList'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.pick_points_text, "field 'pickPointsText'");
    target.pickPointsText = finder.castView(view, R.id.pick_points_text, "field 'pickPointsText'");
    view = finder.findRequiredView(source, R.id.fav_points_text, "field 'favPointsText'");
    target.favPointsText = finder.castView(view, R.id.fav_points_text, "field 'favPointsText'");
    // The goto_homes view is not stored on the target. It is only used to attach the listener, so
    // DebouncingOnClickListener drops rapid repeat taps before they reach openHome.
    view = finder.findRequiredView(source, R.id.goto_homes, "method 'openHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openHome(p0);
      }
    });
  }

  /**
   * Only the six view fields are nulled. The click listener stays on the goto_homes view.
   */
  @Override public void unbind(T target) {
    target.searchPointList = null;
    target.searchPointsText = null;
    target.favPointsList = null;
    target.progressBar = null;
    target.pickPointsText = null;
    target.favPointsText = null;
  }
}
