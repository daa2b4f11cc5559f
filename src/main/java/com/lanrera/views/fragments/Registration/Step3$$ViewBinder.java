/*
 * Connects a Step3 fragment to its layout. bind fills the category list and user-type text fields
 * from required views and makes the goto_step_4 view call gotoStep4 through a debounced listener;
 * unbind nulls the two fields.
 */
package com.lanrera.views.fragments.Registration;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyrivex.R;

public class Step3$$ViewBinder<T extends Step3> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.category_list, "field 'categoryList'");
    target.categoryList = (ListView) finder.castView(view, R.id.category_list, "field 'categoryList'");
    view = finder.findRequiredView(source, R.id.user_type_text, "field 'userTypeText'");
    target.userTypeText = (TextView) finder.castView(view, R.id.user_type_text, "field 'userTypeText'");
    // No field holds this view, so it is looked up only to attach the click handler.
    view = finder.findRequiredView(source, R.id.goto_step_4, "method 'gotoStep4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoStep4(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.categoryList = null;
    target.userTypeText = null;
  }
}
