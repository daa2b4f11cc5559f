/*
 * Attaches the views of a MyMilesMeterActivity to its fields and later detaches them, in the
 * pattern ButterKnife's view binding uses. bind looks up each of fourteen view ids in the source
 * and assigns the cast view to the field of the same description. unbind sets the same fourteen
 * fields back to null. Fields are paired by the strings given here, so myMilesPickDrop takes
 * txt_earned_miles_header and myTimerHeader takes txt_earned_miles.
 */
package com.lanrera.views.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrivex.R;

public class MyMilesMeterActivity$$ViewBinder<T extends com.lanrera.views.activities.MyMilesMeterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with an exception naming the field when its id is absent from
   * the source, so a layout missing any of these ids stops binding partway through. castView then
   * converts the found view to the field's declared type, TextView or Button.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_earned_miles_header, "field 'myMilesPickDrop'");
    target.myMilesPickDrop = finder.castView(view, R.id.txt_earned_miles_header, "field 'myMilesPickDrop'");
    view = finder.findRequiredView(source, R.id.txt_earned_miles, "field 'myTimerHeader'");
    target.myTimerHeader = finder.castView(view, R.id.txt_earned_miles, "field 'myTimerHeader'");
    view = finder.findRequiredView(source, R.id.txt_count1, "field 'txtCount1'");
    target.txtCount1 = finder.castView(view, R.id.txt_count1, "field 'txtCount1'");
    view = finder.findRequiredView(source, R.id.txt_count2, "field 'txtCount2'");
    target.txtCount2 = finder.castView(view, R.id.txt_count2, "field 'txtCount2'");
    view = finder.findRequiredView(source, R.id.txt_count3, "field 'txtCount3'");
    target.txtCount3 = finder.castView(view, R.id.txt_count3, "field 'txtCount3'");
    view = finder.findRequiredView(source, R.id.txt_countm1, "field 'txtCountm1'");
    target.txtCountm1 = finder.castView(view, R.id.txt_countm1, "field 'txtCountm1'");
    view = finder.findRequiredView(source, R.id.txt_countm2, "field 'txtCountm2'");
    target.txtCountm2 = finder.castView(view, R.id.txt_countm2, "field 'txtCountm2'");
    view = finder.findRequiredView(source, R.id.txt_countm3, "field 'txtCountm3'");
    target.txtCountm3 = finder.castView(view, R.id.txt_countm3, "field 'txtCountm3'");
    view = finder.findRequiredView(source, R.id.txt_colon, "field 'txtColon'");
    target.txtColon = finder.castView(view, R.id.txt_colon, "field 'txtColon'");
    view = finder.findRequiredView(source, R.id.txtTimer, "field 'txtTimer'");
    target.txtTimer = finder.castView(view, R.id.txtTimer, "field 'txtTimer'");
    view = finder.findRequiredView(source, R.id.txt_km, "field 'txtKm'");
    target.txtKm = finder.castView(view, R.id.txt_km, "field 'txtKm'");
    view = finder.findRequiredView(source, R.id.txt_meter, "field 'txtMeter'");
    target.txtMeter = finder.castView(view, R.id.txt_meter, "field 'txtMeter'");
    view = finder.findRequiredView(source, R.id.btn_redeem_miles, "field 'btnRedeem'");
    target.btnRedeem = finder.castView(view, R.id.btn_redeem_miles, "field 'btnRedeem'");
    view = finder.findRequiredView(source, R.id.btn_share_ride, "field 'btnShare'");
    target.btnShare = finder.castView(view, R.id.btn_share_ride, "field 'btnShare'");
  }

  /**
   * Clears exactly the fields that bind set, so the target holds no views after unbinding; code
   * that reads those fields afterwards sees null.
   */
  @Override public void unbind(T target) {
    target.myMilesPickDrop = null;
    target.myTimerHeader = null;
    target.txtCount1 = null;
    target.txtCount2 = null;
    target.txtCount3 = null;
    target.txtCountm1 = null;
    target.txtCountm2 = null;
    target.txtCountm3 = null;
    target.txtColon = null;
    target.txtTimer = null;
    target.txtKm = null;
    target.txtMeter = null;
    target.btnRedeem = null;
    target.btnShare = null;
  }
}
