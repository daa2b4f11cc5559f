/*
 * Connects a LoginFragment to its inflated layout. bind looks up the progress bar, user name and
 * password views by id on the given source and stores them in the target's fields. It then
 * attaches click listeners that forward login, forgot-password and sign-up clicks to the target's
 * methods of the same names. unbind clears the three view fields again but leaves the listeners on
 * their views.
 */
package com.lanrera.views.fragments.Registration;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyrivex.R;

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field or method, if the id is missing from the
    // source layout, so each of these ids must be present in the login layout.
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.login, "method 'login'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on login sends a
    // single request.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.login(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.forgot_pass, "method 'forgotPass'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.forgotPass(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sign_up, "method 'signUp'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.signUp(p0);
        }
      });
  }

  /**
   * Only fields are cleared here, because the click targets are methods rather than stored views.
   */
  @Override public void unbind(T target) {
    target.progressBar = null;
    target.userName = null;
    target.password = null;
  }
}
