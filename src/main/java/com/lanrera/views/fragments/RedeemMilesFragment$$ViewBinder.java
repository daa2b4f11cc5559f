/*
 * Copies six views from an inflated RedeemMilesFragment layout into the fragment's fields and
 * clears them again. bind looks each view up by resource id with findRequiredView, so a layout
 * that lacks any of these ids fails the bind with the quoted field name in the error. castView
 * then converts each view to the field's declared type; note that txt_earned_miles fills
 * txtHeading. unbind sets the same six fields to null so the fragment stops holding the view tree.
 */
package com.lanrera.views.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrivex.R;

public class RedeemMilesFragment$$ViewBinder<T extends com.lanrera.views.fragments.RedeemMilesFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_earned_miles, "field 'txtHeading'");
    target.txtHeading = finder.castView(view, R.id.txt_earned_miles, "field 'txtHeading'");
    view = finder.findRequiredView(source, R.id.txt_count1, "field 'txtCount1'");
    target.txtCount1 = finder.castView(view, R.id.txt_count1, "field 'txtCount1'");
    view = finder.findRequiredView(source, R.id.txt_count2, "field 'txtCount2'");
    target.txtCount2 = finder.castView(view, R.id.txt_count2, "field 'txtCount2'");
    view = finder.findRequiredView(source, R.id.txt_count3, "field 'txtCount3'");
    target.txtCount3 = finder.castView(view, R.id.txt_count3, "field 'txtCount3'");
    view = finder.findRequiredView(source, R.id.txt_km, "field 'txtKm'");
    target.txtKm = finder.castView(view, R.id.txt_km, "field 'txtKm'");
    view = finder.findRequiredView(source, R.id.btn_redeem_miles, "field 'btnRedeem'");
    target.btnRedeem = finder.castView(view, R.id.btn_redeem_miles, "field 'btnRedeem'");
  }

  @Override public void unbind(T target) {
    target.txtHeading = null;
    target.txtCount1 = null;
    target.txtCount2 = null;
    target.txtCount3 = null;
    target.txtKm = null;
    target.btnRedeem = null;
  }
}
