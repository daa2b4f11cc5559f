/*
 * Binds the three text views of a VHWalletItem and routes debounced taps on txtGoToWallet to
 * gotoWallet. unbind nulls the three fields.
 */
package com.lanrera.models.adapters.profile.view.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyrivex.R;

public class VHWalletItem$$ViewBinder<T extends com.lanrera.models.adapters.profile.view.holder.VHWalletItem> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtWalletHint, "field 'txtWalletHint'");
    target.txtWalletHint = finder.castView(view, R.id.txtWalletHint, "field 'txtWalletHint'");
    view = finder.findRequiredView(source, R.id.txtWalletAmount, "field 'txtWalletAmount'");
    target.txtWalletAmount = finder.castView(view, R.id.txtWalletAmount, "field 'txtWalletAmount'");
    // A single lookup serves both the field and the click handler, so the description names both
    // and a missing id reports each.
    view = finder.findRequiredView(source, R.id.txtGoToWallet, "field 'txtGoToWallet' and method 'gotoWallet'");
    target.txtGoToWallet = finder.castView(view, R.id.txtGoToWallet, "field 'txtGoToWallet'");
    // The listener is attached after the cast has succeeded. Rapid repeat taps are dropped, which
    // stops gotoWallet from launching the wallet screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.gotoWallet(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.txtWalletHint = null;
    target.txtWalletAmount = null;
    target.txtGoToWallet = null;
  }
}
