/*
 * Connects a Step5 fragment to its layout. The upload_id_proof view is both assigned to idProof
 * and given a click listener for uploadIdProof, and idProofText is assigned. The skip and
 * goto_pick_points views forward debounced clicks to skipStep and gotoPickPoints. unbind nulls
 * only the two view fields.
 */
package com.lanrera.views.fragments.Registration;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyrivex.R;

public class Step5$$ViewBinder<T extends Step5> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the click binding, so the description names both for
    // the missing-view error.
    view = finder.findRequiredView(source, R.id.upload_id_proof, "field 'idProof' and method 'uploadIdProof'");
    target.idProof = finder.castView(view, R.id.upload_id_proof, "field 'idProof'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.uploadIdProof(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.upload_id_proof_text, "field 'idProofText'");
    target.idProofText = finder.castView(view, R.id.upload_id_proof_text, "field 'idProofText'");
    view = finder.findRequiredView(source, R.id.skip, "method 'skipStep'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.skipStep(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goto_pick_points, "method 'gotoPickPoints'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoPickPoints(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.idProof = null;
    target.idProofText = null;
  }
}
