/*
 * Binds DashboardActivity's view fields for ButterKnife. bind looks up each required view in
 * source by its R.id and stores it, cast to the field's type, in the matching field of target;
 * unbind sets the same eighteen fields back to null. bind can only run once the activity's content
 * view exists, because every lookup is a required one, and DashboardActivity.onCreate calls
 * ButterKnife.bind(this) straight after setContentView. The quoted "field '...'" strings only
 * label the field in error messages.
 */
package com.lanrera.views.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.cyrivex.R;

/**
 * The type bound T lets one binder serve DashboardActivity or any subclass. It writes fields that
 * are package-visible in DashboardActivity, which this class can reach because both share a
 * package.
 */
public class DashboardActivity$$ViewBinder<T extends DashboardActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first finds the id with findRequiredView, which throws if source lacks it.
   * castView then converts the view to the field's declared type and throws on a mismatch. So one
   * missing or mistyped view stops binding partway and leaves the later fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single view local is reused for each lookup. The pairs are independent, so their order
    // only decides which error shows first when several ids are missing.
    view = finder.findRequiredView(source, R.id.drawerLayout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawerLayout, "field 'drawerLayout'");
    // Several ids differ from their fields: help feeds helpImageView, img_back_btn feeds
    // backButton and wallet_layout feeds walletLayout. Renaming an id in the layout needs the
    // matching change here.
    view = finder.findRequiredView(source, R.id.help, "field 'helpImageView'");
    target.helpImageView = finder.castView(view, R.id.help, "field 'helpImageView'");
    view = finder.findRequiredView(source, R.id.imgActionDrawable, "field 'imgActionDrawable'");
    target.imgActionDrawable = finder.castView(view, R.id.imgActionDrawable, "field 'imgActionDrawable'");
    view = finder.findRequiredView(source, R.id.img_back_btn, "field 'backButton'");
    target.backButton = finder.castView(view, R.id.img_back_btn, "field 'backButton'");
    view = finder.findRequiredView(source, R.id.drawerRl, "field 'drawerRl'");
    target.drawerRl = finder.castView(view, R.id.drawerRl, "field 'drawerRl'");
    view = finder.findRequiredView(source, R.id.navOptionRecyclerView, "field 'navOptionRecyclerView'");
    target.navOptionRecyclerView = finder.castView(view, R.id.navOptionRecyclerView, "field 'navOptionRecyclerView'");
    view = finder.findRequiredView(source, R.id.txtUserName, "field 'txtUserName'");
    target.txtUserName = finder.castView(view, R.id.txtUserName, "field 'txtUserName'");
    view = finder.findRequiredView(source, R.id.txtUserDagination, "field 'txtUserDagination'");
    target.txtUserDagination = finder.castView(view, R.id.txtUserDagination, "field 'txtUserDagination'");
    view = finder.findRequiredView(source, R.id.txtWalletHint, "field 'txtWalletHint'");
    target.txtWalletHint = finder.castView(view, R.id.txtWalletHint, "field 'txtWalletHint'");
    view = finder.findRequiredView(source, R.id.txtTurnMeterOnHint, "field 'txtTurnMeterOnHint'");
    target.txtTurnMeterOnHint = finder.castView(view, R.id.txtTurnMeterOnHint, "field 'txtTurnMeterOnHint'");
    view = finder.findRequiredView(source, R.id.txtWalletAmount, "field 'txtWalletAmount'");
    target.txtWalletAmount = finder.castView(view, R.id.txtWalletAmount, "field 'txtWalletAmount'");
    view = finder.findRequiredView(source, R.id.txtViewWallet, "field 'txtViewWallet'");
    target.txtViewWallet = finder.castView(view, R.id.txtViewWallet, "field 'txtViewWallet'");
    view = finder.findRequiredView(source, R.id.turnMeterToggleButton, "field 'turnMeterToggleButton'");
    target.turnMeterToggleButton = finder.castView(view, R.id.turnMeterToggleButton, "field 'turnMeterToggleButton'");
    view = finder.findRequiredView(source, R.id.imgUserSlider, "field 'imgUserSlider'");
    target.imgUserSlider = finder.castView(view, R.id.imgUserSlider, "field 'imgUserSlider'");
    view = finder.findRequiredView(source, R.id.imgEditProfile, "field 'imgEditProfile'");
    target.imgEditProfile = finder.castView(view, R.id.imgEditProfile, "field 'imgEditProfile'");
    view = finder.findRequiredView(source, R.id.circularProgressView, "field 'circularProgressView'");
    target.circularProgressView = finder.castView(view, R.id.circularProgressView, "field 'circularProgressView'");
    view = finder.findRequiredView(source, R.id.headerTxt, "field 'headerTxt'");
    target.headerTxt = finder.castView(view, R.id.headerTxt, "field 'headerTxt'");
    view = finder.findRequiredView(source, R.id.wallet_layout, "field 'walletLayout'");
    target.walletLayout = finder.castView(view, R.id.wallet_layout, "field 'walletLayout'");
  }

  /**
   * Clears exactly the fields bind sets. After unbind the activity holds no view references, and
   * any code that reads these fields gets null.
   */
  @Override public void unbind(T target) {
    target.drawerLayout = null;
    target.helpImageView = null;
    target.imgActionDrawable = null;
    target.backButton = null;
    target.drawerRl = null;
    target.navOptionRecyclerView = null;
    target.txtUserName = null;
    target.txtUserDagination = null;
    target.txtWalletHint = null;
    target.txtTurnMeterOnHint = null;
    target.txtWalletAmount = null;
    target.txtViewWallet = null;
    target.turnMeterToggleButton = null;
    target.imgUserSlider = null;
    target.imgEditProfile = null;
    target.circularProgressView = null;
    target.headerTxt = null;
    target.walletLayout = null;
  }
}
