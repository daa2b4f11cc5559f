/*
 * Feeds a RecyclerView chat screen from an ordered list of message IDs plus a map from ID to
 * message. It picks one of eight row types from the sender and the message type, and inflates a
 * mine or pair layout for that type. Binding fills in the time, day header, status ticks, avatars,
 * text, links, images and map taps. Retry and gallery taps go through shared listeners that read
 * each view's tag. The ID list and map belong to the caller and are changed here: a revealed
 * secret image is put back into the map, and a self-destructing image is later removed from both
 * and from the database.
 */
package com.lanrera.models.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.getvee.com.xmpplib.java.com.getvee.models.MessageStatus;
import android.getvee.com.xmpplib.java.com.getvee.xmpp.chat.ChatClientManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvovex.ytt.common.dto.UserInfoDTO;
import com.lanrera.YTTAppApplication;
import com.lanrera.manager.DatabaseManager;
import com.lanrera.manager.cachemanager.UserCacheManager;
import com.lanrera.models.IdentityManager;
import com.lanrera.models.chat.ChatHistoryDataSource;
import com.lanrera.models.chat.ChatMessage;
import com.lanrera.models.viewholders.ChatViewHolder;
import com.lanrera.utils.AppTypeFaceUtils;
import com.lanrera.utils.MessageUtils;
import com.lanrera.utils.NetworkUtil;
import com.lanrera.utils.SendImageChatMessageTask;
import com.lanrera.utils.StringUtils;
import com.lanrera.utils.UiUtils;
import com.lanrera.utils.Utils;
import com.lanrera.utils.VeeObjectMapper;
import com.lanrera.views.activities.GalleryActivity;
import com.lanrera.views.activities.HomeActivity;
import com.squareup.picasso.Picasso;
import com.cyrivex.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  // adapter variables
  public int count;
  public boolean showHeader = true;

  /**
   * on click listeners.
   */
  private final View.OnClickListener mineImageClickListner = new View.OnClickListener() {

    @Override
    public void onClick(View v) {
      // add current selected image url to images
      if (HomeActivity.imagesArrayList.indexOf((String) v.getTag()) < 0) {
        HomeActivity.imagesArrayList.add((String) v.getTag());
      }

      startGalleryActivity(HomeActivity.imagesArrayList,
          HomeActivity.imagesArrayList.indexOf((String) v.getTag()));
    }
  };
  /**
   * chat list adapter variables.
   */
  String previousDate = "";
  /**
   * Day strings in yyyy-MM-dd form. onBindViewHolder sets previousDate from the row above before
   * setDate computes date, and the day header shows only when the two differ.
   */
  String date = "";
  /**
   * Edge length of image and location thumbnails: 200dp converted to pixels once in the
   * constructor.
   */
  int dimesion;
  /**
   * Edge length of avatar images: 32dp in pixels.
   */
  int profileDim;
  private String userID;
  Activity parentActivity;
  /**
   * Row order: position n shows the message whose ID sits at index n.
   */
  private List<String> chatMessageIdsList = new ArrayList<>();
  /**
   * Lookup from message ID to message. Every ID in the list needs an entry, because binding and
   * getItemViewType call methods on the result directly.
   */
  private Map<String, ChatMessage> messageAndIdMap = new HashMap<>();
  UserInfoDTO userInfoDTO;

  /**
   * Keeps the caller's list and map themselves rather than copies, so changes by either side,
   * including the removals done here, show in both. The caller should notify the adapter after its
   * own changes. The logged-in user's cached profile is read once here and supplies the avatar on
   * own rows.
   */
  public ChatListAdapter(List<String> chatMessageIdsList, Map<String, ChatMessage> messageAndIdMap, String userID, Activity activity) {
    this.chatMessageIdsList = chatMessageIdsList;
    this.userID = userID;
    this.messageAndIdMap = messageAndIdMap;
    dimesion = (int) UiUtils.convertDpToPixel(200, YTTAppApplication.getmApplicationContext());
    profileDim = (int) UiUtils.convertDpToPixel(32, YTTAppApplication.getmApplicationContext());
    parentActivity = activity;
    userInfoDTO = UserCacheManager.getInstance().getCachedUserInfoDTO(parentActivity);
  }

  /**
   * Row view types returned by getItemViewType and switched on in onCreateViewHolder. ME rows come
   * from userID and PAIR rows from anyone else.
   */
  interface Messagetype {
    int TXT_ME = 4;
    int TXT_PAIR = 5;
    int IMAGE_ME = 6;
    int IMAGE_PAIR = 7;
    int LOCATION_ME = 8;
    int LOCATION_PAIR = 9;
    int LOCATION_TRACING_ME = 10;
    int LOCATION_TRACING_PAIR = 11;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    View v;
    ChatViewHolder chatViewHolderLocation = null;
    switch (viewType) {
      case Messagetype.TXT_ME:
        v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.chat_message_view_mine,
            viewGroup, false);
        chatViewHolderLocation = new ChatViewHolder(v);
        break;
      case Messagetype.TXT_PAIR:
        v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.chat_message_view_pair,
            viewGroup, false);
        chatViewHolderLocation = new ChatViewHolder(v);
        break;
      case Messagetype.IMAGE_ME:
        v = LayoutInflater.from(viewGroup.getContext()).inflate(
            R.layout.chat_message_view_mine_image, viewGroup, false);
        chatViewHolderLocation = new ChatViewHolder(v);

        break;
      case Messagetype.IMAGE_PAIR:
        v = LayoutInflater.from(viewGroup.getContext()).inflate(
            R.layout.chat_message_view_pair_image, viewGroup, false);
        chatViewHolderLocation = new ChatViewHolder(v);

        break;
      case Messagetype.LOCATION_ME:
        v = LayoutInflater.from(viewGroup.getContext()).inflate(
            R.layout.chat_message_view_mine_image, viewGroup, false);
        chatViewHolderLocation = new ChatViewHolder(v);

        break;
      case Messagetype.LOCATION_PAIR:
        v = LayoutInflater.from(viewGroup.getContext()).inflate(
            R.layout.chat_message_view_pair_image, viewGroup, false);
        chatViewHolderLocation = new ChatViewHolder(v);

        break;
      case Messagetype.LOCATION_TRACING_ME:
        v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.chat_message_view_mine,
            viewGroup, false);
        chatViewHolderLocation = new ChatViewHolder(v);
        break;
      case Messagetype.LOCATION_TRACING_PAIR:
        v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.chat_message_view_pair,
            viewGroup, false);
        chatViewHolderLocation = new ChatViewHolder(v);
        break;
      default:
        break;
    }

    return chatViewHolderLocation;
  }

  private void handleSelfDestruct() {
  }

  /**
   * Maps delivery state to a tick icon: received by server, delivered or seen. Any other state
   * hides the icon with INVISIBLE, so the row keeps its width.
   */
  private void updateMessageTick(ChatViewHolder holder, MessageStatus status) {
    holder.sendStatus.setVisibility(View.VISIBLE);
    if (status.equals(MessageStatus.MESSAGE_RECEIVED_BY_SERVER)) {
      holder.sendStatus.setImageResource(R.drawable.sent);
    } else if (status.equals(MessageStatus.MESSASGE_DELIVERD)) {
      holder.sendStatus.setImageResource(R.drawable.delivered);
    } else if (status.equals(MessageStatus.MESSAGE_SEEN)) {
      holder.sendStatus.setImageResource(R.drawable.seen);
    } else {
      holder.sendStatus.setVisibility(View.INVISIBLE);

    }

  }

  private void updateMessageTime() {

  }

  /**
   * Sets the row's clock time and shows the day header only when this message's day differs from
   * previousDate, which the caller must set first. For example, when two consecutive messages fall
   * on the same day, the second row's header is hidden. If formatting throws, the views keep their
   * previous content.
   */
  private void setDate(long timeInMilliSec, ChatViewHolder chatViewHolder) {
    try {
      String time = Utils.convertToDate(timeInMilliSec, "hh:mm aa");
      chatViewHolder.time.setText(time);

      date = Utils.convertToDate(timeInMilliSec, "yyyy-MM-dd");

      if (previousDate.equals(date) == false) {

        chatViewHolder.dateLayout.setVisibility(View.VISIBLE);
        TextView dateTv = (TextView) chatViewHolder.dateLayout.findViewById(R.id.txt_dateinflater);
        dateTv.setText(date);
      } else {
        chatViewHolder.dateLayout.setVisibility(View.GONE);
      }

    } catch (Exception e) {

    }
  }

  /**
   * On click listneres.
   */
  private final View.OnClickListener retryImageSendListner = new View.OnClickListener() {

    @Override
    public void onClick(View v) {

      // The retry view's tag carries the adapter position set at bind time. Status is reset to
      // ready-to-send first. A media URL containing http means the image was already uploaded, so
      // only the message JSON is resent; otherwise the local image is decoded again and handed to
      // SendImageChatMessageTask on the shared thread pool. The retry button is then hidden, while
      // a connectivity status of 0 only shows a toast.
      try {
        if (NetworkUtil.getConnectivityStatus(v.getContext()) == 0) {
          MessageUtils.showToastMessage(v.getContext(), "Network down");
        } else {
          int position = (int) v.getTag();
          ChatMessage currentMessage = messageAndIdMap.get(chatMessageIdsList.get(position));
          if (currentMessage != null) {

            currentMessage.setStatus(MessageStatus.MESSAGE_READY_TO_SEND);
            if (currentMessage.getMediaUrl().contains("http")) {
              ChatClientManager.sendChatMessage(currentMessage.getToId(),
                  currentMessage.getMessageId(),
                  VeeObjectMapper.convertToJson(currentMessage));

            } else {
              Bitmap tempChatBitmap = getImageBitmapFromPath(Uri.parse(currentMessage.getLocalURI()), v.getContext());
              new SendImageChatMessageTask(currentMessage, tempChatBitmap).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
            v.setVisibility(View.GONE);

          }
        }
      } catch (Exception localException) {

      }
    }
  };

  /**
   * Opens the gallery with the whole list and a start index: the list goes as an ArrayList<String>
   * extra under images and the index under extra_index.
   */
  public void startGalleryActivity(ArrayList<String> images, int position) {
    Intent intent = new Intent(parentActivity,
        GalleryActivity.class);
    intent.putExtra("images", images);
    intent.putExtra("extra_index", position);
    parentActivity.startActivity(intent);

  }

  // auto destruct handlers
  private Handler RemoveChatMessageHandler = new Handler();

  /**
   * Decodes the full image behind the URI through the context's ContentResolver. It returns null
   * for a null URI or for any open or decode failure, and the finally block closes any opened
   * stream.
   */
  private Bitmap getImageBitmapFromPath(Uri selectedImage, Context context) {
    Bitmap imageBitmap = null;
    if (selectedImage != null) {
      InputStream imageStream = null;
      try {
        imageStream = context.getContentResolver().openInputStream(selectedImage);
        imageBitmap = BitmapFactory.decodeStream(imageStream);
      } catch (Exception e) {
        imageBitmap = null;
        e.printStackTrace();
      } finally {
        if (imageStream != null) {
          try {
            imageStream.close();
          } catch (IOException e) {
            e.printStackTrace();
          }
        }
      }

    }
    return imageBitmap;
  }

  /**
   * Returns the day string of the row above, which decides whether this row shows a header.
   * Position 0 has no row above and gets an empty string, so the first row shows its header. A
   * missing message or a bad timestamp also gives an empty string.
   */
  private String getPreviousDate(int position) {
    if (position <= 0) {
      return "";
    }
    try {
      ChatMessage previousMessage = messageAndIdMap.get(chatMessageIdsList.get(position - 1));
      return Utils.convertToDate(Long.valueOf(previousMessage.getTimeInMilli()), "yyyy-MM-dd");
    } catch (Exception e) {
      return "";
    }
  }

  /**
   * Binds one row in a fixed order: the day header comes first because it needs previousDate from
   * the row above, then the side-specific content. A message is mine when fromId equals userID,
   * and a blank message type is bound as text. Only the views for the message's type are set, so
   * the layout chosen by getItemViewType decides which views exist.
   */
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof ChatViewHolder) {
      final ChatViewHolder chatViewHolder = (ChatViewHolder) holder;
      final ChatMessage currentMessage = messageAndIdMap.get(chatMessageIdsList.get(position));
      previousDate = getPreviousDate(position);
      setDate(Long.valueOf(currentMessage.getTimeInMilli()), chatViewHolder);

      boolean isMineMessage;
      if (currentMessage.getFromId().equals(userID)) {
        isMineMessage = true;
      } else {
        isMineMessage = false;
      }
      String messageType;
      if (StringUtils.isBlank(currentMessage.getMessageType())) {
        messageType = "text";
      } else {
        messageType = currentMessage.getMessageType();
      }

      if (isMineMessage) {
        // The own avatar loads only when the cached profile has a picture URL.
        if(StringUtils.isNotBlank(userInfoDTO.getProfilePic())){
          Picasso.with(YTTAppApplication.getmApplicationContext()).load(userInfoDTO.getProfilePic()).resize(profileDim, profileDim).placeholder(R.drawable.user_default).into(chatViewHolder.userPic);
        }
        updateMessageTick(chatViewHolder, currentMessage.getStatus());

        if (messageType.equals("text")) {
          chatViewHolder.chatMessage.setText(currentMessage.getMessage());
          chatViewHolder.chatMessage.setTypeface(AppTypeFaceUtils.getRobotoRegular(chatViewHolder.chatMessage.getContext()));
        }
        if (messageType.equals("location_tracing")) {
          chatViewHolder.chatMessage.setTypeface(AppTypeFaceUtils.getRobotoRegular(chatViewHolder.chatMessage.getContext()));
          // The message text is HTML-encoded before it goes into href, so quotes or angle brackets
          // in it stay inside the attribute. LinkMovementMethod makes the link tappable.
          chatViewHolder.chatMessage.setText(Html.fromHtml("<a href=\"" + TextUtils.htmlEncode(currentMessage.getMessage())
              + "\">I am sharing my route. You can trace it here!</a>"));
          chatViewHolder.chatMessage.setMovementMethod(LinkMovementMethod.getInstance());
          chatViewHolder.chatMessage.setLinksClickable(true);
        }

        if (messageType.equals("image")) {
          // A failed send shows a retry button tagged with this position; any other status hides
          // it, which also resets recycled rows.
          if (currentMessage.getStatus().equals(MessageStatus.MESSAGE_SEND_FAILED)) {
            chatViewHolder.retry.setVisibility(View.VISIBLE);
            chatViewHolder.retry.setTag(position);
            chatViewHolder.retry.setOnClickListener(retryImageSendListner);
          } else {
            chatViewHolder.retry.setVisibility(View.GONE);
          }

          // Own images load from the local URI rather than an uploaded URL, and that URI becomes
          // the gallery tag.
          Picasso.with(YTTAppApplication.getmApplicationContext()).load(Uri.parse(currentMessage.getLocalURI())).resize(dimesion, dimesion).placeholder(R.drawable.placeholder).into(chatViewHolder.chatImage);
          chatViewHolder.chatImage.setTag(currentMessage.getLocalURI());
          chatViewHolder.chatImage.setOnClickListener(mineImageClickListner);
        }
        if (messageType.equals("location")) {
          if (currentMessage.getStatus().equals(MessageStatus.MESSAGE_SEND_FAILED)) {
            chatViewHolder.retry.setVisibility(View.VISIBLE);
            chatViewHolder.retry.setTag(position);
            chatViewHolder.retry.setOnClickListener(retryImageSendListner);
          } else {
            chatViewHolder.retry.setVisibility(View.GONE);
          }

          Picasso.with(YTTAppApplication.getmApplicationContext()).load(currentMessage.getMediaUrl()).resize(dimesion, dimesion).placeholder(R.drawable.placeholder).into(chatViewHolder.chatImage);
          chatViewHolder.chatImage.setTag(currentMessage.getLocalURI());
          // Tapping a location opens the message text as a geo: URI in the Google Maps app. The
          // intent starts only when some activity resolves it, so without the app the tap does
          // nothing.
          chatViewHolder.chatImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
              String message = currentMessage.getMessage();
              Uri gmmIntentUri = Uri.parse("geo:" + message);
              Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
              mapIntent.setPackage("com.google.android.apps.maps");
              if (mapIntent.resolveActivity(parentActivity.getPackageManager()) != null) {
                parentActivity.startActivity(mapIntent);
              }
            }
          });

        }
      } else {

        // The pair's avatar URL is read from IdentityManager on every bind.
        if (StringUtils.isNotBlank(IdentityManager.getPairUserProfilePic(parentActivity))) {
          Picasso.with(YTTAppApplication.getmApplicationContext()).load(Uri.parse(IdentityManager.getPairUserProfilePic(parentActivity))).resize(profileDim, profileDim).placeholder(R.drawable.user_default).into(chatViewHolder.pairPic);
        }

        if (messageType.equals("text")) {
          chatViewHolder.chatMessage.setText(currentMessage.getMessage());
          chatViewHolder.chatMessage.setTypeface(AppTypeFaceUtils.getRobotoRegular(chatViewHolder.chatMessage.getContext()));
        }

        if (messageType.equals("location_tracing")) {

          chatViewHolder.chatMessage.setTypeface(AppTypeFaceUtils.getRobotoRegular(chatViewHolder.chatMessage.getContext()));
          chatViewHolder.chatMessage.setText(Html.fromHtml("<a href=\"" + TextUtils.htmlEncode(currentMessage.getMessage())
              + "\">I am sharing my route. You can trace it here</a>"));
          chatViewHolder.chatMessage.setMovementMethod(LinkMovementMethod.getInstance());
          chatViewHolder.chatMessage.setLinksClickable(true);

        }

        if (messageType.equals("location")) {
          // Location rows reset the lock layout, picture and time visibility, which a recycled
          // secret-image row may have changed.
          chatViewHolder.lockLayout.setVisibility(View.GONE);
          chatViewHolder.chatImage.setVisibility(View.VISIBLE);
          chatViewHolder.time.setVisibility(View.VISIBLE);
          chatViewHolder.chatImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
              String message = currentMessage.getMessage();
              Uri gmmIntentUri = Uri.parse("geo:" + message);
              Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
              mapIntent.setPackage("com.google.android.apps.maps");
              if (mapIntent.resolveActivity(parentActivity.getPackageManager()) != null) {
                parentActivity.startActivity(mapIntent);
              }
            }
          });
          Picasso.with(YTTAppApplication.getmApplicationContext()).load(currentMessage.getMediaUrl()).resize(dimesion, dimesion).placeholder(R.drawable.placeholder).into(chatViewHolder.chatImage);

        }

        // Received images bind only when they have a media URL. A secret image hides the picture
        // and time behind the lock layout until OK is tapped.
        if (messageType.equals("image") && StringUtils.isNotBlank(currentMessage.getMediaUrl())) {

          if (currentMessage.getIsSecret()) {
            chatViewHolder.lockLayout.setVisibility(View.VISIBLE);
            chatViewHolder.chatImage.setVisibility(View.GONE);
            chatViewHolder.time.setVisibility(View.GONE);
            chatViewHolder.lockLabel1.setTypeface(AppTypeFaceUtils.getRobotoRegular(chatViewHolder.lockLabel1.getContext()));
            chatViewHolder.lockLabel2.setTypeface(AppTypeFaceUtils.getRobotoRegular(chatViewHolder.lockLabel2.getContext()));
            chatViewHolder.okButton.setOnClickListener(new View.OnClickListener() {

              @Override
              public void onClick(View v) {
                // Revealing clears the passcode field, shows the picture, clears the secret flag
                // and stores the message back in the map, so later binds show it unlocked. The URL
                // also joins the shared gallery list if it is not there yet.
                chatViewHolder.paasscode.setText("");
                chatViewHolder.lockLayout.setVisibility(View.GONE);
                chatViewHolder.chatImage.setVisibility(View.VISIBLE);
                chatViewHolder.time.setVisibility(View.VISIBLE);
                currentMessage.setIsSecret(false);

                if (!StringUtils.isBlank(currentMessage.getMediaUrl())) {
                  chatViewHolder.chatImage.setTag(currentMessage.getMediaUrl());
                  if (HomeActivity.imagesArrayList.indexOf(currentMessage.getMediaUrl()) < 0) {
                    HomeActivity.imagesArrayList.add(currentMessage.getMediaUrl());
                  }
                  messageAndIdMap.put(currentMessage.getMessageId(), currentMessage);

                }

              }
            });
          } else {
            chatViewHolder.lockLayout.setVisibility(View.GONE);
            chatViewHolder.chatImage.setVisibility(View.VISIBLE);
            chatViewHolder.time.setVisibility(View.VISIBLE);
          }

          // Unlocked images are tagged with their URL for the gallery listener; a still-secret
          // image keeps its old tag until it is revealed.
          if (!currentMessage.getIsSecret()) {
            chatViewHolder.chatImage.setTag(currentMessage.getMediaUrl());
          }

          chatViewHolder.chatImage.setOnClickListener(mineImageClickListner);

          // schedule the message deletion on selfdestruct time
          if (currentMessage.getSelfDestructed()) {
            // Duration is in minutes, and a missing one counts as one minute; for example, 5 gives
            // 5 * 60 * 1000 = 300000 ms. A negative result is raised to 0, so the removal runs
            // right away.
            int duration = currentMessage.getDuration() == null ? 1 : currentMessage.getDuration();
            long selfDestrucTime = duration * 60 * 1000;
            if (selfDestrucTime <= 0) {
              selfDestrucTime = 0;
            }
            // Each bind posts another removal. The contains check turns later runs into no-ops
            // once the first has removed the message from the list, the map and the database.
            RemoveChatMessageHandler.postDelayed(new Runnable() {
              @Override
              public void run() {
                if (chatMessageIdsList.contains(currentMessage.getMessageId())) {
                  chatMessageIdsList.remove(currentMessage.getMessageId());
                  messageAndIdMap.remove(currentMessage.getMessageId());
                  notifyDataSetChanged();
                  ChatHistoryDataSource.deleteChatMessageFromDB(DatabaseManager.getInstance(
                      YTTAppApplication.getmApplicationContext()).openDatabase(),
                      "" + currentMessage.getMessageId());
                }
              }
            }, selfDestrucTime);


          }
          // The received image is loaded even while it is locked; the view stays hidden until it
          // is revealed.
          Picasso.with(YTTAppApplication.getmApplicationContext()).load(currentMessage.getMediaUrl()).resize(dimesion, dimesion).placeholder(R.drawable.placeholder).into(chatViewHolder.chatImage);
        }
      }
    }
  }

  /**
   * Exactly one of the two chains sets the type, since every message is either from userID or not.
   * For example, a message from another user with type location gives LOCATION_PAIR (9), and a
   * blank or unknown type gives TXT_ME or TXT_PAIR.
   */
  @Override
  public int getItemViewType(int position) {
    int viewType = -1;
    final ChatMessage currentMessage = messageAndIdMap.get(chatMessageIdsList.get(position));
    boolean isMineMessage = currentMessage.getFromId().equals(userID);

    if (isMineMessage && StringUtils.isNotBlank(currentMessage.getMessageType())
        && currentMessage.getMessageType().equals("image")) {
      viewType = Messagetype.IMAGE_ME;

    } else if (isMineMessage && StringUtils.isNotBlank(currentMessage.getMessageType())
        && currentMessage.getMessageType().equals("location")) {
      viewType = Messagetype.LOCATION_ME;

    } else if (isMineMessage && StringUtils.isNotBlank(currentMessage.getMessageType())
        && currentMessage.getMessageType().equals("location_tracing")) {
      viewType = Messagetype.LOCATION_TRACING_ME;

    } else if (isMineMessage) {
      // msg from me
      viewType = Messagetype.TXT_ME;
    }

    if (!isMineMessage && StringUtils.isNotBlank(currentMessage.getMessageType())
        && currentMessage.getMessageType().equals("image")) {
      viewType = Messagetype.IMAGE_PAIR;

    } else if (!isMineMessage && StringUtils.isNotBlank(currentMessage.getMessageType())
        && currentMessage.getMessageType().equals("location")) {
      viewType = Messagetype.LOCATION_PAIR;

    } else if (!isMineMessage && StringUtils.isNotBlank(currentMessage.getMessageType())
        && currentMessage.getMessageType().equals("location_tracing")) {
      viewType = Messagetype.LOCATION_TRACING_PAIR;

    } else if (!isMineMessage) {
      // msg from pair
      viewType = Messagetype.TXT_PAIR;
    }

    return viewType;
  }

  @Override
  public int getItemCount() {
    return chatMessageIdsList.size();
  }
}
