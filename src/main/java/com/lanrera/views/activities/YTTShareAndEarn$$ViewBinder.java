/*
 * Wires the share-and-earn screen's views and clicks. bind looks up the link field and the text
 * view by id, casts them, and stores them in the target's fields. It then attaches debounced click
 * listeners to the share and copy buttons, which call back into the target. findRequiredView fails
 * when an id is missing from the source, so the layout must contain all four ids.
 */
package com.lanrera.views.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyrivex.R;

public class YTTShareAndEarn$$ViewBinder<T extends YTTShareAndEarn> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.link, "field 'branchIOLink'");
    target.branchIOLink = finder.castView(view, R.id.link, "field 'branchIOLink'");
    view = finder.findRequiredView(source, R.id.share_n_earn_text, "field 'shareNEarnText'");
    target.shareNEarnText = finder.castView(view, R.id.share_n_earn_text, "field 'shareNEarnText'");
    view = finder.findRequiredView(source, R.id.share_link, "method 'shareLink'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.shareLink(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.copy_to_clip, "method 'copyToClip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.copyToClip(p0);
      }
    });
  }

  /**
   * Only the two field references are cleared here; the click listeners stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.branchIOLink = null;
    target.shareNEarnText = null;
  }
}
