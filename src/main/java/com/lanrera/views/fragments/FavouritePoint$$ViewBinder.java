/*
 * Implements ButterKnife's ViewBinder for FavouritePoint: bind finds the pager and indicator by id
 * in the source and casts them into the target's fields, failing if either view is missing.
 */
package com.lanrera.views.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.lanrera.customviews.CustomViewPager;
import com.viewpagerindicator.TabPageIndicator;
import com.cyrivex.R;

public class FavouritePoint$$ViewBinder<T extends com.lanrera.views.fragments.FavouritePoint> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
  }

  /**
   * Clears both references so the fragment keeps no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.pager = null;
    target.indicator = null;
  }
}
