/*
 * Holds the views of one chat list row for a RecyclerView. It exposes them as public fields that
 * ButterKnife fills in the constructor. Every field is @Nullable, so the same holder works with
 * row layouts that contain only some of these ids. Code reading a field must check it for null
 * before use.
 */
package com.lanrera.models.viewholders;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanrera.emojicons.EmojiconTextView;
import com.lanrera.utils.RoundedImageView;
import com.cyrivex.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View holder to handle chat windows items.
 */
public class ChatViewHolder extends RecyclerView.ViewHolder {

	@Nullable @Bind(R.id.txt_chatinflaterme)
	public EmojiconTextView chatMessage;

	@Nullable @Bind(R.id.txt_chatinflaterme_time)
	public TextView time;

	@Nullable @Bind(R.id.img_chatInflaterme_messagestatus)
	public ImageView sendStatus;

	@Nullable @Bind(R.id.user_pic)
	public CircleImageView userPic;

	@Nullable @Bind(R.id.pair_pic)
	public CircleImageView pairPic;

	@Nullable @Bind(R.id.txt_chatinflaterme_image)
	public RoundedImageView chatImage;

	@Nullable @Bind(R.id.laydate_chat_inflater)
	public LinearLayout dateLayout;

	@Nullable @Bind(R.id.lock_layout)
	public RelativeLayout lockLayout;

	@Nullable @Bind(R.id.label_lock_1)
	public TextView lockLabel1;

	@Nullable @Bind(R.id.label_lock_2)
	public TextView lockLabel2;

	@Nullable @Bind(R.id.retry)
	public ImageView retry;

	@Nullable @Bind(R.id.passcode)
	public EditText paasscode;

	@Nullable @Bind(R.id.ok_button)
	public Button okButton;

	/**
	 * The itemView passed in is the root searched for every bound id.
	 */
	public ChatViewHolder(View itemView) {
		super(itemView);
		// This must run after super(itemView). Only then is the holder fully built, so its fields
		// are filled before any adapter code reads them.
		ButterKnife.bind(this, itemView);
	}
}
