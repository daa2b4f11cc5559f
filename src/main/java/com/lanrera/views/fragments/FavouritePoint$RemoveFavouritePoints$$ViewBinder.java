/*
 * ButterKnife binder for RemoveFavouritePoints: bind looks up the favourites list, progress
 * spinner and empty-state text by id and assigns them to the target, then sends next-button clicks
 * to gotoHome; unbind nulls the three fields.
 */
package com.lanrera.views.fragments;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.cyrivex.R;

public class FavouritePoint$RemoveFavouritePoints$$ViewBinder<T extends com.lanrera.views.fragments.FavouritePoint.RemoveFavouritePoints> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fav_points, "field 'favPointsList'");
    target.favPointsList = finder.castView(view, R.id.fav_points, "field 'favPointsList'");
    view = finder.findRequiredView(source, R.id.circularProgressView, "field 'circularProgressView'");
    target.circularProgressView = finder.castView(view, R.id.circularProgressView, "field 'circularProgressView'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
    // next_btn is looked up in this fragment's own view source, so it resolves apart from the
    // button with the same id in the add tab.
    view = finder.findRequiredView(source, R.id.next_btn, "method 'gotoHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.gotoHome(p0);
      }
    });
  }

  /**
   * Only fields are cleared; the next button keeps its listener.
   */
  @Override public void unbind(T target) {
    target.favPointsList = null;
    target.circularProgressView = null;
    target.empty = null;
  }
}
