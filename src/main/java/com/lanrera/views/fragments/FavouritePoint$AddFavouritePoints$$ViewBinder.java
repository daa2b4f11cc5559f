/*
 * ButterKnife binder for AddFavouritePoints: bind fills the search list and search text fields
 * from required views and sends next-button clicks to gotoHome, while unbind clears the two
 * fields.
 */
package com.lanrera.views.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyrivex.R;

public class FavouritePoint$AddFavouritePoints$$ViewBinder<T extends com.lanrera.views.fragments.FavouritePoint.AddFavouritePoints> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_points, "field 'searchPointList'");
    target.searchPointList = finder.castView(view, R.id.search_points, "field 'searchPointList'");
    view = finder.findRequiredView(source, R.id.search_points_text, "field 'searchPointsText'");
    target.searchPointsText = finder.castView(view, R.id.search_points_text, "field 'searchPointsText'");
    view = finder.findRequiredView(source, R.id.next_btn, "method 'gotoHome'");
    // The debouncing listener drops further clicks until the main thread has handled the current
    // one, so one tap calls gotoHome once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.gotoHome(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the button keeps its click listener.
   */
  @Override public void unbind(T target) {
    target.searchPointList = null;
    target.searchPointsText = null;
  }
}
