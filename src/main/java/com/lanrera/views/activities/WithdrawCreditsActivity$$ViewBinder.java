/*
 * Binds the two view fields of WithdrawCreditsActivity from a layout source. The finder looks up
 * each required id, failing with the field name in its message if the id is absent, and casts the
 * view to the field's type. unbind nulls both fields so the activity drops the view references.
 */
package com.lanrera.views.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.cyrivex.R;

public class WithdrawCreditsActivity$$ViewBinder<T extends WithdrawCreditsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.circularProgressView, "field 'circularProgressView'");
    target.circularProgressView = finder.castView(view, R.id.circularProgressView, "field 'circularProgressView'");
    view = finder.findRequiredView(source, R.id.title, "field 'text'");
    target.text = finder.castView(view, R.id.title, "field 'text'");
  }

  @Override public void unbind(T target) {
    target.circularProgressView = null;
    target.text = null;
  }
}
