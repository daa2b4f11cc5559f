/*
 * Fills the view fields of a HomeActivity from its layout and attaches its click handlers,
 * following the ButterKnife ViewBinder contract. bind looks up each id in source, casts the view
 * to the field's type and stores it on target. For ids tied to methods, bind installs a
 * DebouncingOnClickListener that forwards the clicked view to the matching activity method. unbind
 * sets the same fields back to null, so the fields can only be read between bind and unbind, and
 * unbind leaves the installed listeners on their views.
 */
package com.lanrera.views.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanrera.emojicons.EmojiconEditText;
import com.cyrivex.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, which throws when the id is absent from source instead of
   * returning null. The quoted description names the field or method in that error, and any
   * assignments after the failing lookup are never made.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Scratch reference reused by every lookup; each pair of lines overwrites it before the next
    // cast or listener.
    View view;
    view = finder.findRequiredView(source, R.id.button_pannel, "field 'buttonPannel'");
    // castView converts the found view to the field's declared type; if the layout holds a
    // different widget class at this id, binding fails here with the field named in the message.
    target.buttonPannel = finder.castView(view, R.id.button_pannel, "field 'buttonPannel'");
    view = finder.findRequiredView(source, R.id.rider_button_panel, "field 'riderButtonPannel'");
    target.riderButtonPannel = finder.castView(view, R.id.rider_button_panel, "field 'riderButtonPannel'");
    view = finder.findRequiredView(source, R.id.rider_start_ride_buttton, "field 'riderStartRideButton'");
    target.riderStartRideButton = finder.castView(view, R.id.rider_start_ride_buttton, "field 'riderStartRideButton'");
    view = finder.findRequiredView(source, R.id.rider_cancel_ride_btn, "field 'riderCancelRideButton'");
    target.riderCancelRideButton = finder.castView(view, R.id.rider_cancel_ride_btn, "field 'riderCancelRideButton'");
    view = finder.findRequiredView(source, R.id.driver_button_panel, "field 'driverButtonPannel'");
    target.driverButtonPannel = finder.castView(view, R.id.driver_button_panel, "field 'driverButtonPannel'");
    view = finder.findRequiredView(source, R.id.driver_end_ride, "field 'driverEndRideButton'");
    target.driverEndRideButton = finder.castView(view, R.id.driver_end_ride, "field 'driverEndRideButton'");
    view = finder.findRequiredView(source, R.id.driver_cancel_ride_btn, "field 'driverCancelRideButton'");
    target.driverCancelRideButton = finder.castView(view, R.id.driver_cancel_ride_btn, "field 'driverCancelRideButton'");
    view = finder.findRequiredView(source, R.id.rootlayout, "field 'rootlayout'");
    target.rootlayout = finder.castView(view, R.id.rootlayout, "field 'rootlayout'");
    view = finder.findRequiredView(source, R.id.imgActionDrawable, "field 'imgActionDrawable'");
    target.imgActionDrawable = finder.castView(view, R.id.imgActionDrawable, "field 'imgActionDrawable'");
    view = finder.findRequiredView(source, R.id.message_box, "field 'messageBox'");
    target.messageBox = finder.castView(view, R.id.message_box, "field 'messageBox'");
    view = finder.findRequiredView(source, R.id.floating_buttons_layout, "field 'floatingButtonsLayout'");
    target.floatingButtonsLayout = finder.castView(view, R.id.floating_buttons_layout, "field 'floatingButtonsLayout'");
    view = finder.findRequiredView(source, R.id.indulge_button, "field 'indulgeFloating'");
    target.indulgeFloating = finder.castView(view, R.id.indulge_button, "field 'indulgeFloating'");
    view = finder.findRequiredView(source, R.id.listview_chatscreen, "field 'chatListView'");
    target.chatListView = finder.castView(view, R.id.listview_chatscreen, "field 'chatListView'");
    view = finder.findRequiredView(source, R.id.pbar_layout, "field 'pBarLayout'");
    target.pBarLayout = finder.castView(view, R.id.pbar_layout, "field 'pBarLayout'");
    view = finder.findRequiredView(source, R.id.header_nav, "field 'headerView'");
    // Stored without castView because the field's type accepts a plain View; the same holds for
    // pairHiddenMenu and emojiconFragment.
    target.headerView = view;
    view = finder.findRequiredView(source, R.id.gallery_images, "field 'galleryImages'");
    target.galleryImages = finder.castView(view, R.id.gallery_images, "field 'galleryImages'");
    view = finder.findRequiredView(source, R.id.pair_name, "field 'pairName'");
    target.pairName = finder.castView(view, R.id.pair_name, "field 'pairName'");
    // One lookup serves both a field and a click handler, which is why the description names both,
    // while the cast below names only the field.
    view = finder.findRequiredView(source, R.id.pair_dp, "field 'pairDP' and method 'showBreakUpMenu'");
    target.pairDP = finder.castView(view, R.id.pair_dp, "field 'pairDP'");
    // The debouncing listener ignores further clicks until its re-enable step runs on the main
    // thread, so a rapid double tap reaches showBreakUpMenu once rather than twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The anonymous listener captures target, which is why bind declares it final, and
          // passes along the view that was clicked.
          target.showBreakUpMenu(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pair_dp_full, "field 'pairDpFull'");
    target.pairDpFull = finder.castView(view, R.id.pair_dp_full, "field 'pairDpFull'");
    view = finder.findRequiredView(source, R.id.header_layout, "field 'headerOnTop'");
    target.headerOnTop = finder.castView(view, R.id.header_layout, "field 'headerOnTop'");
    view = finder.findRequiredView(source, R.id.pair_hidden_menu, "field 'pairHiddenMenu'");
    target.pairHiddenMenu = view;
    view = finder.findRequiredView(source, R.id.pair_status, "field 'userStatus'");
    target.userStatus = finder.castView(view, R.id.pair_status, "field 'userStatus'");
    view = finder.findRequiredView(source, R.id.your_name, "field 'yourName'");
    target.yourName = finder.castView(view, R.id.your_name, "field 'yourName'");
    view = finder.findRequiredView(source, R.id.user_dp, "field 'yourDP' and method 'updateUserProfile'");
    target.yourDP = finder.castView(view, R.id.user_dp, "field 'yourDP'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.updateUserProfile(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.emojicons, "field 'emojiconFragment'");
    target.emojiconFragment = view;
    // From here on the ids bind only click methods; no field keeps these views, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.camera, "method 'cameraButtonClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.cameraButtonClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.send_location, "method 'locationShareClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.locationShareClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.location_tracing, "method 'locationTracingClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.locationTracingClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.photo, "method 'photoButtonClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.photoButtonClicked(p0);
        }
      });
    // Tapping the menu background and the dedicated hide control go to two separate activity
    // methods, both tied to closing the hidden partner menu.
    view = finder.findRequiredView(source, R.id.hidden_menu_bg, "method 'hideHiddenMenuOnBGClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.hideHiddenMenuOnBGClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.hide_partner_menu, "method 'hideHiddenMenu'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.hideHiddenMenu(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.credits_activity, "method 'goToCreditActivity'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.goToCreditActivity(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.smiley, "method 'onSmileyClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSmileyClicked(p0);
        }
      });
  }

  /**
   * Drops every field reference that bind set, in the same order, so the activity no longer points
   * at these views. The click listeners installed by bind stay on their views and still refer to
   * target.
   */
  @Override public void unbind(T target) {
    target.buttonPannel = null;
    target.riderButtonPannel = null;
    target.riderStartRideButton = null;
    target.riderCancelRideButton = null;
    target.driverButtonPannel = null;
    target.driverEndRideButton = null;
    target.driverCancelRideButton = null;
    target.rootlayout = null;
    target.imgActionDrawable = null;
    target.messageBox = null;
    target.floatingButtonsLayout = null;
    target.indulgeFloating = null;
    target.chatListView = null;
    target.pBarLayout = null;
    target.headerView = null;
    target.galleryImages = null;
    target.pairName = null;
    // pairDP and yourDP keep their click listeners after this line even though the fields no
    // longer point at them.
    target.pairDP = null;
    target.pairDpFull = null;
    target.headerOnTop = null;
    target.pairHiddenMenu = null;
    target.userStatus = null;
    target.yourName = null;
    target.yourDP = null;
    target.emojiconFragment = null;
  }
}
