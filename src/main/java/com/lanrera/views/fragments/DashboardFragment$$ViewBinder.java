/*
 * Binds DashboardFragment's pager and indicator fields to the views with matching ids in the
 * source, and unbind sets both back to null.
 */
package com.lanrera.views.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.lanrera.customviews.CustomViewPager;
import com.viewpagerindicator.TabPageIndicator;
import com.cyrivex.R;

public class DashboardFragment$$ViewBinder<T extends com.lanrera.views.fragments.DashboardFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent, then castView converts to the field's type; the
    // quoted text names the field in errors.
    view = (View) finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = (CustomViewPager) finder.castView(view, R.id.pager, "field 'pager'");
    view = (View) finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = (TabPageIndicator) finder.castView(view, R.id.indicator, "field 'indicator'");
  }

  @Override public void unbind(T target) {
    target.pager = null;
    target.indicator = null;
  }
}
