/*
 * Fills MyMilesFragment's pager and tab indicator fields from a view tree, and clears them again.
 * bind throws through findRequiredView if either id is missing. unbind sets both fields to null.
 */
package com.lanrera.views.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.lanrera.customviews.CustomViewPager;
import com.viewpagerindicator.TabPageIndicator;
import com.cyrivex.R;

public class MyMilesFragment$$ViewBinder<T extends com.lanrera.views.fragments.MyMilesFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
  }

  @Override public void unbind(T target) {
    target.pager = null;
    target.indicator = null;
  }
}
