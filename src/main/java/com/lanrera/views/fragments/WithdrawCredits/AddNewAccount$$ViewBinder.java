/*
 * Binds an AddNewAccount target to its views: each of the four form EditText fields is looked up
 * by id in the source and cast into the matching field, and clicks on withdraw_cash are routed
 * through a debouncing listener to target.withdraw. Every lookup is required, so a layout lacking
 * one of these ids fails the bind.
 */
package com.lanrera.views.fragments.WithdrawCredits;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyrivex.R;

public class AddNewAccount$$ViewBinder<T extends AddNewAccount> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.question_name_answer, "field 'name'");
    target.name = finder.castView(view, R.id.question_name_answer, "field 'name'");
    view = finder.findRequiredView(source, R.id.question_bank_name_answer, "field 'bankName'");
    target.bankName = finder.castView(view, R.id.question_bank_name_answer, "field 'bankName'");
    view = finder.findRequiredView(source, R.id.question_account_no_answer, "field 'accountNo'");
    target.accountNo = finder.castView(view, R.id.question_account_no_answer, "field 'accountNo'");
    view = finder.findRequiredView(source, R.id.question_ifsc_answer, "field 'ifscCode'");
    target.ifscCode = finder.castView(view, R.id.question_ifsc_answer, "field 'ifscCode'");
    // withdraw_cash is looked up only to attach the click listener; it is not kept on the target.
    view = finder.findRequiredView(source, R.id.withdraw_cash, "method 'withdraw'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.withdraw(p0);
        }
      });
  }

  /**
   * Clears only the four field references; the click listener set in bind stays on the
   * withdraw_cash view.
   */
  @Override public void unbind(T target) {
    target.name = null;
    target.bankName = null;
    target.accountNo = null;
    target.ifscCode = null;
  }
}
