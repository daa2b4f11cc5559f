/*
 * Binds a BankAccountList target: the ListView at bank_accounts_list is cast into its field, and
 * debounced clicks on add_new_account call target.addNewAccount. unbind clears only the list
 * field; the click listener stays on its view.
 */
package com.lanrera.views.fragments.WithdrawCredits;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyrivex.R;

public class BankAccountList$$ViewBinder<T extends BankAccountList> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bank_accounts_list, "field 'bankAccountList'");
    target.bankAccountList = finder.castView(view, R.id.bank_accounts_list, "field 'bankAccountList'");
    // add_new_account is looked up only for its listener and is not stored.
    view = finder.findRequiredView(source, R.id.add_new_account, "method 'addNewAccount'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.addNewAccount(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.bankAccountList = null;
  }
}
