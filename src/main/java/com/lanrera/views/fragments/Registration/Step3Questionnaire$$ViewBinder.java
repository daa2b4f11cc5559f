/*
 * Connects a Step3Questionnaire fragment to its layout. bind fills the questionnaire list and
 * heading fields from required views and routes clicks on the goto_step_4 view to gotoUploadPhoto
 * through a debounced listener; unbind nulls the two fields.
 */
package com.lanrera.views.fragments.Registration;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyrivex.R;

public class Step3Questionnaire$$ViewBinder<T extends Step3Questionnaire> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.category_questionaaire, "field 'categoryQuestionnaire'");
    target.categoryQuestionnaire = (ListView) finder.castView(view, R.id.category_questionaaire, "field 'categoryQuestionnaire'");
    view = finder.findRequiredView(source, R.id.questionnaire_heading, "field 'questionnaireHeading'");
    target.questionnaireHeading = (TextView) finder.castView(view, R.id.questionnaire_heading, "field 'questionnaireHeading'");
    // This button has the same goto_step_4 id as the button bound for Step3, but here it calls
    // gotoUploadPhoto.
    view = finder.findRequiredView(source, R.id.goto_step_4, "method 'gotoUploadPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoUploadPhoto(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.categoryQuestionnaire = null;
    target.questionnaireHeading = null;
  }
}
