/*
 * Connects the fourteen TextView and ImageView fields of a RideOverActivity to the views in its
 * inflated layout and releases them again. bind walks the ids in a fixed order, finding each view
 * in source and casting it to the field's declared type; unbind nulls the same fields so the
 * activity no longer holds the views.
 */
package com.lanrera.views.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrivex.R;

public class RideOverActivity$$ViewBinder<T extends RideOverActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * When reached through ButterKnife.bind(this), source is the activity itself; findRequiredView
   * fails if an id is absent, and the quoted text names the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The local variable view is reused for every lookup; only the cast result is kept, in the
    // target's field.
    view = finder.findRequiredView(source, R.id.txtTotalFairHint, "field 'txtTotalFairHint'");
    target.txtTotalFairHint = finder.castView(view, R.id.txtTotalFairHint, "field 'txtTotalFairHint'");
    view = finder.findRequiredView(source, R.id.txtTotalFairAmount, "field 'txtTotalFairAmount'");
    target.txtTotalFairAmount = finder.castView(view, R.id.txtTotalFairAmount, "field 'txtTotalFairAmount'");
    view = finder.findRequiredView(source, R.id.txtFareBreakDown, "field 'txtFareBreakDown'");
    target.txtFareBreakDown = finder.castView(view, R.id.txtFareBreakDown, "field 'txtFareBreakDown'");
    view = finder.findRequiredView(source, R.id.txtDistanceFairHint, "field 'txtDistanceFairHint'");
    target.txtDistanceFairHint = finder.castView(view, R.id.txtDistanceFairHint, "field 'txtDistanceFairHint'");
    view = finder.findRequiredView(source, R.id.txtDistanceFair, "field 'txtDistanceFair'");
    target.txtDistanceFair = finder.castView(view, R.id.txtDistanceFair, "field 'txtDistanceFair'");
    view = finder.findRequiredView(source, R.id.txtCommissionHint, "field 'txtCommissionHint'");
    target.txtCommissionHint = finder.castView(view, R.id.txtCommissionHint, "field 'txtCommissionHint'");
    view = finder.findRequiredView(source, R.id.txtCommission, "field 'txtCommission'");
    target.txtCommission = finder.castView(view, R.id.txtCommission, "field 'txtCommission'");
    view = finder.findRequiredView(source, R.id.txtBonusHint, "field 'txtBonusHint'");
    target.txtBonusHint = finder.castView(view, R.id.txtBonusHint, "field 'txtBonusHint'");
    view = finder.findRequiredView(source, R.id.txtBonus, "field 'txtBonus'");
    target.txtBonus = finder.castView(view, R.id.txtBonus, "field 'txtBonus'");
    view = finder.findRequiredView(source, R.id.txtFairHint, "field 'txtFairHint'");
    target.txtFairHint = finder.castView(view, R.id.txtFairHint, "field 'txtFairHint'");
    view = finder.findRequiredView(source, R.id.txtFair, "field 'txtFair'");
    target.txtFair = finder.castView(view, R.id.txtFair, "field 'txtFair'");
    view = finder.findRequiredView(source, R.id.txtAppInfo, "field 'txtAppInfo'");
    target.txtAppInfo = finder.castView(view, R.id.txtAppInfo, "field 'txtAppInfo'");
    view = finder.findRequiredView(source, R.id.headerTxt, "field 'headerTxt'");
    target.headerTxt = finder.castView(view, R.id.headerTxt, "field 'headerTxt'");
    // The field name differs from the id here: the view with id img_back_btn lands in btnBack, and
    // the error text uses the field name.
    view = finder.findRequiredView(source, R.id.img_back_btn, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.img_back_btn, "field 'btnBack'");
  }

  /**
   * Must mirror bind: every field set there is cleared here, so a field added to bind needs a
   * matching line.
   */
  @Override public void unbind(T target) {
    target.txtTotalFairHint = null;
    target.txtTotalFairAmount = null;
    target.txtFareBreakDown = null;
    target.txtDistanceFairHint = null;
    target.txtDistanceFair = null;
    target.txtCommissionHint = null;
    target.txtCommission = null;
    target.txtBonusHint = null;
    target.txtBonus = null;
    target.txtFairHint = null;
    target.txtFair = null;
    target.txtAppInfo = null;
    target.headerTxt = null;
    target.btnBack = null;
  }
}
