/*
 * Connects CoupleCreditActivity's bound fields and click handler to the inflated layout. bind
 * looks up each required id, casts it to the field's type and assigns it to the target. It then
 * routes btn_add_balance clicks to addBalance, and unbind clears the view fields again.
 */
package com.lanrera.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyrivex.R;

public class CoupleCreditActivity$$ViewBinder<T extends CoupleCreditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabsLayout'");
    target.tabsLayout = finder.castView(view, R.id.tabs, "field 'tabsLayout'");
    view = finder.findRequiredView(source, R.id.balance_coins, "field 'balanceCoins'");
    target.balanceCoins = finder.castView(view, R.id.balance_coins, "field 'balanceCoins'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.container, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.container, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.title, "field 'text'");
    target.text = finder.castView(view, R.id.title, "field 'text'");
    view = finder.findRequiredView(source, R.id.btn_add_balance, "method 'addBalance'");
    // A debouncing listener drops extra clicks that arrive in quick succession, so one tap leads
    // to a single addBalance call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addBalance(p0);
      }
    });
  }

  /**
   * Only the view fields are cleared; the click listener stays set on the button.
   */
  @Override public void unbind(T target) {
    target.tabsLayout = null;
    target.balanceCoins = null;
    target.progressBar = null;
    target.mViewPager = null;
    target.text = null;
  }
}
