/*
 * Binds the chat row views of a ChatViewHolder by resource id and releases them again. bind looks
 * up each of the thirteen views with findOptionalView and casts it to the type of its matching
 * field. A layout that lacks one of the ids leaves that field null instead of failing. unbind sets
 * the same thirteen fields back to null, so a holder no longer keeps views alive once its row is
 * released.
 */
package com.lanrera.models.viewholders;

import android.view.View;

import butterknife.ButterKnife;

import com.cyrivex.R;

/**
 * The bound type parameter lets one binder serve ChatViewHolder and any subclass, since every
 * field it writes is declared on ChatViewHolder.
 */
public class ChatViewHolder$$ViewBinder<T extends ChatViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The order of the lookups does not matter. Each lookup only reads the source view tree and
   * writes a single field. The string passed to castView names the field in a cast-failure
   * message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Passing null as the description is what makes a missing view allowed. For example, a row
    // layout without txt_chatinflaterme_time leaves time set to null instead of throwing.
    view = finder.findOptionalView(source, R.id.txt_chatinflaterme, null);
    target.chatMessage = finder.castView(view, R.id.txt_chatinflaterme, "field 'chatMessage'");
    view = finder.findOptionalView(source, R.id.txt_chatinflaterme_time, null);
    target.time = finder.castView(view, R.id.txt_chatinflaterme_time, "field 'time'");
    view = finder.findOptionalView(source, R.id.img_chatInflaterme_messagestatus, null);
    target.sendStatus = finder.castView(view, R.id.img_chatInflaterme_messagestatus, "field 'sendStatus'");
    view = finder.findOptionalView(source, R.id.user_pic, null);
    target.userPic = finder.castView(view, R.id.user_pic, "field 'userPic'");
    view = finder.findOptionalView(source, R.id.pair_pic, null);
    target.pairPic = finder.castView(view, R.id.pair_pic, "field 'pairPic'");
    view = finder.findOptionalView(source, R.id.txt_chatinflaterme_image, null);
    target.chatImage = finder.castView(view, R.id.txt_chatinflaterme_image, "field 'chatImage'");
    view = finder.findOptionalView(source, R.id.laydate_chat_inflater, null);
    target.dateLayout = finder.castView(view, R.id.laydate_chat_inflater, "field 'dateLayout'");
    view = finder.findOptionalView(source, R.id.lock_layout, null);
    target.lockLayout = finder.castView(view, R.id.lock_layout, "field 'lockLayout'");
    view = finder.findOptionalView(source, R.id.label_lock_1, null);
    target.lockLabel1 = finder.castView(view, R.id.label_lock_1, "field 'lockLabel1'");
    view = finder.findOptionalView(source, R.id.label_lock_2, null);
    target.lockLabel2 = finder.castView(view, R.id.label_lock_2, "field 'lockLabel2'");
    view = finder.findOptionalView(source, R.id.retry, null);
    target.retry = finder.castView(view, R.id.retry, "field 'retry'");
    view = finder.findOptionalView(source, R.id.passcode, null);
    target.paasscode = finder.castView(view, R.id.passcode, "field 'paasscode'");
    view = finder.findOptionalView(source, R.id.ok_button, null);
    target.okButton = finder.castView(view, R.id.ok_button, "field 'okButton'");
  }

  /**
   * Clears exactly the fields that bind set. A field added to bind must also be added here, or the
   * holder keeps a reference to that view.
   */
  @Override public void unbind(T target) {
    target.chatMessage = null;
    target.time = null;
    target.sendStatus = null;
    target.userPic = null;
    target.pairPic = null;
    target.chatImage = null;
    target.dateLayout = null;
    target.lockLayout = null;
    target.lockLabel1 = null;
    target.lockLabel2 = null;
    target.retry = null;
    target.paasscode = null;
    target.okButton = null;
  }
}
