/*
 * Runs the in-ride screen: onCreate binds views, injects the REST service and reads the intent,
 * while onResume reloads the stored chat and listens for new messages and status changes until
 * onPause. The booking, from the intent or the backend, sets rideBookingLiteDTO, isDriver and
 * isRideStarted, which decide the visible ride buttons; ride, booking and pair ids are kept in
 * IdentityManager for later calls. Outgoing messages are built with a random id, stored, shown and
 * then sent; chatMessageIds gives the display order and chatMessages the lookup by id. Camera and
 * gallery choices record action and actionReqCode first, so the Otto permission events can resume
 * them.
 */
package com.lanrera.views.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.getvee.com.xmpplib.java.com.getvee.models.MessageStatus;
import android.getvee.com.xmpplib.java.com.getvee.xmpp.chat.ChatClientManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvovex.pair.dtos.PairServiceResponse;
import com.velvovex.ytt.common.constants.RideBookingStatus;
import com.velvovex.ytt.common.dto.CoordinateDTO;
import com.velvovex.ytt.common.dto.ResponseStatusCodes;
import com.velvovex.ytt.common.dto.RideBookingLiteDTO;
import com.velvovex.ytt.common.dto.RideFareDTO;
import com.velvovex.ytt.common.dto.StartRideRequestDTO;
import com.velvovex.ytt.common.dto.UserInfoDTO;
import com.lanrera.YTTAppApplication;
import com.lanrera.chat.YTTRideAction;
import com.lanrera.customviews.CustomDialog;
import com.lanrera.data.events.AppStateEvents;
import com.lanrera.data.events.BusProvider;
import com.lanrera.emojicons.EmojiconEditText;
import com.lanrera.manager.DatabaseManager;
import com.lanrera.manager.cachemanager.UserCacheManager;
import com.lanrera.models.IdentityManager;
import com.lanrera.models.adapters.ChatListAdapter;
import com.lanrera.models.adapters.GalleryImagesAdapter;
import com.lanrera.models.chat.ChatHistoryDataSource;
import com.lanrera.models.chat.ChatMessage;
import com.lanrera.models.chat.ChatSocketManager;
import com.lanrera.models.listener.CoordinateDataListener;
import com.lanrera.models.listener.OnDialogUserVerify;
import com.lanrera.models.task.TurnMeterTask;
import com.lanrera.services.networkservice.LocationTracingService;
import com.lanrera.services.networkservice.restservice.RestService;
import com.lanrera.utils.YTTConstants;
import com.lanrera.utils.FileUtils;
import com.lanrera.utils.HandleRideActions;
import com.lanrera.utils.SendImageChatMessageTask;
import com.lanrera.utils.StringUtils;
import com.lanrera.utils.UiUtils;
import com.lanrera.utils.Utils;
import com.lanrera.utils.VeeObjectMapper;
import com.lanrera.utils.ZYKConstants;
import com.lanrera.utils.runtimepermission.RuntimePermissionHanlder;
import com.lanrera.views.widgets.RecyclerItemClickListener;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;
import com.cyrivex.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The in-ride screen shared by rider and driver of a confirmed booking: the partner header with
 * its hidden break-up menu, the chat (text with emoji, photos from camera or gallery, the current
 * location, the route-tracing link) and the ride controls. The rider starts or cancels the ride,
 * the driver ends or cancels it; start and end go through HandleRideActions, which runs the
 * LocationTracingService for the ride.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The two receivers registered in onResume listen for these broadcast actions.
     */
    private static final String CHAT_LIST_UPDATE_ACTION = "com.coupleapp.getveelistupdate";
    private static final String MESSAGE_STATUS_ACTION = "com.cyrivex.veeChatSdkMessageUpdateNotify";
    /**
     * Request codes of the camera and gallery pickers; onActivityResult tells the two results
     * apart by them, and they are also stored in actionReqCode.
     */
    private static final int REQUEST_CAMERA = 401;
    private static final int REQUEST_GALLERY = 402;
    /**
     * The chat history is read in pages of this size, newest first.
     */
    private static final int CHAT_PAGE_SIZE = 10;
    /**
     * Upper bound of the recent-photo strip: showRecentImages stops reading the cursor once this
     * many paths are listed.
     */
    private static final int RECENT_IMAGES_COUNT = 20;

    /**
     * Every image opened from the chat so far; the gallery pages through them.
     */
    public static ArrayList<String> imagesArrayList = new ArrayList<>();

    /**
     * True between onResume and onPause.
     */
    private static boolean mIsInForeground;
    /**
     * True between onStart and onStop, while the screen can be seen.
     */
    private static boolean mIsInForegroundMode;

    /**
     * Called as HomeActivity.isInForeground this reads this class's own flag, not BaseActivity's,
     * although onResume and onPause update both through super.
     */
    public static boolean isInForeground() {
        return mIsInForeground;
    }

    public static boolean ismIsInForegroundMode() {
        return mIsInForegroundMode;
    }

    @Bind(R.id.button_pannel)
    LinearLayout buttonPannel;
    @Bind(R.id.rider_button_panel)
    LinearLayout riderButtonPannel;
    @Bind(R.id.rider_start_ride_buttton)
    Button riderStartRideButton;
    @Bind(R.id.rider_cancel_ride_btn)
    Button riderCancelRideButton;
    @Bind(R.id.driver_button_panel)
    LinearLayout driverButtonPannel;
    @Bind(R.id.driver_end_ride)
    Button driverEndRideButton;
    @Bind(R.id.driver_cancel_ride_btn)
    Button driverCancelRideButton;
    @Bind(R.id.rootlayout)
    RelativeLayout rootlayout;
    @Bind(R.id.imgActionDrawable)
    TextView imgActionDrawable;
    @Bind(R.id.message_box)
    EmojiconEditText messageBox;
    @Bind(R.id.floating_buttons_layout)
    LinearLayout floatingButtonsLayout;
    @Bind(R.id.indulge_button)
    ImageButton indulgeFloating;
    @Bind(R.id.listview_chatscreen)
    RecyclerView chatListView;
    @Bind(R.id.pbar_layout)
    RelativeLayout pBarLayout;
    @Bind(R.id.header_nav)
    View headerView;
    @Bind(R.id.gallery_images)
    RecyclerView galleryImages;
    @Bind(R.id.pair_name)
    TextView pairName;
    @Bind(R.id.pair_dp)
    CircleImageView pairDP;
    @Bind(R.id.pair_dp_full)
    ImageView pairDpFull;
    @Bind(R.id.header_layout)
    RelativeLayout headerOnTop;
    @Bind(R.id.pair_hidden_menu)
    View pairHiddenMenu;
    @Bind(R.id.pair_status)
    TextView userStatus;
    @Bind(R.id.your_name)
    TextView yourName;
    @Bind(R.id.user_dp)
    CircleImageView yourDP;
    @Bind(R.id.emojicons)
    View emojiconFragment;

    @Inject
    RestService mRestService;

    /**
     * Null until a booking is shown; breakUp, locationTracingClicked and shareRide return early
     * without it.
     */
    private RideBookingLiteDTO rideBookingLiteDTO;
    /**
     * Together isDriver and isRideStarted pick the ride buttons in updateRideButtons;
     * isRideStarted is only ever set to true in this class.
     */
    private boolean isDriver;
    private boolean isRideStarted;
    private String myChatUserName;
    /**
     * Sender and receiver of every message built here; partnerChatUserName may first come from a
     * ride action and is then replaced by the booking's value.
     */
    private String partnerChatUserName;

    /**
     * Message ids in display order, oldest first; chatMessages maps each id to its message, and
     * both are changed together so each listed id has an entry.
     */
    private final ArrayList<String> chatMessageIds = new ArrayList<>();
    private final HashMap<String, ChatMessage> chatMessages = new HashMap<>();
    private ChatListAdapter chatListAdapter;

    /**
     * Replaced on every showRecentImages, so a tap's position indexes the same list the strip's
     * adapter was built over.
     */
    private List<String> recentImages = new ArrayList<>();
    /**
     * Where the camera was told to write; it is saved in the instance state so onActivityResult
     * can still find the photo.
     */
    private Uri imageFromCamera;

    /**
     * A message the chat receiver stored while this screen is open.
     */
    private final BroadcastReceiver chatListUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A message already held under its id is not added twice, for example one that
            // loadChatHistory read from the database on the same resume.
            ChatMessage incomingMessage = (ChatMessage) intent.getSerializableExtra("incomingMessage");
            if (incomingMessage != null && !chatMessages.containsKey(incomingMessage.getMessageId())) {
                showMessage(incomingMessage);
            }
        }
    };

    /**
     * A status change of a sent message (its ticks) while this screen is open.
     */
    private final BroadcastReceiver messageStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Unknown ids are ignored; a known message gets the mapped status and the whole list
            // is redrawn.
            ChatMessage chatMessage = chatMessages.get(intent.getStringExtra("message_id"));
            if (chatMessage != null) {
                chatMessage.setStatus(ChatHistoryDataSource.getMessageDeliveryStatus(intent.getStringExtra("message_status")));
                chatListAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before anything else, so a camera result delivered after the activity was
        // recreated still finds the file URI.
        if (savedInstanceState != null) {
            imageFromCamera = savedInstanceState.getParcelable("image_from_camera");
        }
        setContentView(R.layout.activity_home);
        // Views are bound and the REST service injected before setUserHeader, setChatList and
        // handleIntent, which use them.
        ButterKnife.bind(this);
        YTTAppApplication.component(this).inject(this);
        Utils.setStatusBar(this);
        new ChatSocketManager(this);
        myChatUserName = IdentityManager.getChatUsername(this);

        // setChatList must run before onResume, whose loadChatHistory notifies chatListAdapter.
        setUserHeader();
        setChatList();
        setEmojiPanel();
        galleryImages.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        galleryImages.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                galleryImages.setVisibility(View.GONE);
                // A tap hides the strip and sends the file at that path as a file URI.
                sendImageMessage(Uri.fromFile(new File(recentImages.get(position))));
            }

            @Override
            public void onItemLongPress(View view, int position) {
            }
        }));

        messageBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's send action sends; any other action is left to the default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendTextMessage();
                    return true;
                }
                return false;
            }
        });
        // All these clicks go to onClick, which tells them apart by view id.
        findViewById(R.id.send_message).setOnClickListener(this);
        findViewById(R.id.break_up).setOnClickListener(this);
        imgActionDrawable.setOnClickListener(this);
        riderStartRideButton.setOnClickListener(this);
        riderCancelRideButton.setOnClickListener(this);
        driverEndRideButton.setOnClickListener(this);
        driverCancelRideButton.setOnClickListener(this);

        // Runs last, once views and the REST service are ready; onNewIntent runs it again for a
        // later intent to the same instance.
        handleIntent(getIntent());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("image_from_camera", imageFromCamera);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the intent being handled.
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mIsInForegroundMode = true;
        // Permission and ride-state events reach the Subscribe methods only between this register
        // and the unregister in onStop.
        BusProvider.getInstance().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsInForeground = true;
        // Receivers are registered only while resumed and always unregistered in onPause;
        // unregistering a receiver that is not registered throws.
        registerReceiver(chatListUpdateReceiver, new IntentFilter(CHAT_LIST_UPDATE_ACTION));
        registerReceiver(messageStatusReceiver, new IntentFilter(MESSAGE_STATUS_ACTION));
        // Messages that came in while the screen was away were stored by the chat receiver.
        loadChatHistory();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsInForeground = false;
        unregisterReceiver(chatListUpdateReceiver);
        unregisterReceiver(messageStatusReceiver);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mIsInForegroundMode = false;
        BusProvider.getInstance().unregister(this);
    }

    /**
     * The booking arrives whole ("booking_obj") or is fetched. "start_ride_action_extra" comes
     * with a started ride, "my_miles_action_key" from the ride notification's buttons.
     */
    private void handleIntent(Intent intent) {
        // The extra can only turn the ride on; an intent without it keeps the current state.
        if (intent.getBooleanExtra("start_ride_action_extra", false)) {
            isRideStarted = true;
        }
        // A confirmed ride ("ride_action") names the partner's chat user before the booking is
        // fetched.
        YTTRideAction yttRideAction = (YTTRideAction) intent.getSerializableExtra("ride_action");
        // Only an empty name is filled, so a partner already known is not replaced by a later
        // intent's ride action.
        if (yttRideAction != null && partnerChatUserName == null) {
            partnerChatUserName = yttRideAction.getPartnerUserName();
        }
        RideBookingLiteDTO booking = (RideBookingLiteDTO) intent.getSerializableExtra("booking_obj");
        // Three cases: a booking in the intent is shown; with none and none held, it is fetched;
        // with one held, only the buttons are refreshed, since the start flag above may have
        // changed.
        if (booking != null) {
            showBooking(booking);
        } else if (rideBookingLiteDTO == null) {
            fetchBooking();
        } else {
            updateRideButtons();
        }
        String myMilesAction = intent.getStringExtra("my_miles_action_key");
        // Handled after the booking branch; endRide reads the ride id from IdentityManager, while
        // shareRide needs rideBookingLiteDTO and does nothing while it is still being fetched.
        if ("end_ride".equals(myMilesAction)) {
            endRide();
        } else if ("share_ride".equals(myMilesAction)) {
            shareRide();
        }
    }

    private void fetchBooking() {
        mRestService.getRideBookingLiteDTO(new Callback<RideBookingLiteDTO>() {
            @Override
            public void success(RideBookingLiteDTO booking, Response response) {
                // A response without a booking id leaves the screen as it was, as does a failure.
                if (booking != null && booking.getBookingId() != null) {
                    showBooking(booking);
                }
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    private void showBooking(RideBookingLiteDTO booking) {
        rideBookingLiteDTO = booking;
        // A null flag counts as rider.
        isDriver = Boolean.TRUE.equals(booking.getIsDriver());
        // A started booking turns the flag on; any other status keeps a start flag set earlier.
        if (booking.getRideBookingStatus() == RideBookingStatus.STARTED) {
            isRideStarted = true;
        }
        // A booking without a ride id keeps the ride id stored before.
        if (booking.getRideId() != null) {
            IdentityManager.setRideId(booking.getRideId(), this);
        }
        IdentityManager.setBookingId(booking.getBookingId(), this);
        partnerChatUserName = booking.getPartnerChatUserName();
        // The chat receiver's notifications and the chat list read the partner from here.
        IdentityManager.setPairName(booking.getPartnerName(), this);
        IdentityManager.setPairUserId(partnerChatUserName, this);
        IdentityManager.setPairId(String.valueOf(booking.getPartnerId()), this);
        pairName.setText(booking.getPartnerName());
        // The letter tile shows until fetchPartnerPicture replaces it with the profile picture, if
        // the partner has one.
        if (StringUtils.isNotBlank(booking.getPartnerName())) {
            pairDP.setImageBitmap(Utils.getLetterTileBitmap(this, booking.getPartnerName()));
        }
        fetchPartnerPicture(booking.getPartnerId());
        updateRideButtons();
    }

    private void fetchPartnerPicture(Long partnerId) {
        if (partnerId == null) {
            return;
        }
        // The picture is stored for other screens and loaded into both the small header image and
        // the full-size one.
        mRestService.getUserInfoById(IdentityManager.getUserId(this), partnerId, new Callback<UserInfoDTO>() {
            @Override
            public void success(UserInfoDTO userInfoDTO, Response response) {
                if (userInfoDTO != null && StringUtils.isNotBlank(userInfoDTO.getProfilePic())) {
                    IdentityManager.setPairUserProfilePic(userInfoDTO.getProfilePic(), HomeActivity.this);
                    Picasso.with(HomeActivity.this).load(userInfoDTO.getProfilePic()).into(pairDP);
                    Picasso.with(HomeActivity.this).load(userInfoDTO.getProfilePic()).into(pairDpFull);
                }
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    /**
     * Rider before the start: start and cancel. Driver: cancel before the start, end after it.
     */
    private void updateRideButtons() {
        // Worked cases: rider before the start shows the rider panel; rider after the start hides
        // every panel and buttonPannel too; driver before the start shows the driver panel with
        // cancel only; driver after the start shows it with end only.
        boolean riderPanel = !isDriver && !isRideStarted;
        riderButtonPannel.setVisibility(riderPanel ? View.VISIBLE : View.GONE);
        driverButtonPannel.setVisibility(isDriver ? View.VISIBLE : View.GONE);
        driverEndRideButton.setVisibility(isRideStarted ? View.VISIBLE : View.GONE);
        driverCancelRideButton.setVisibility(isRideStarted ? View.GONE : View.VISIBLE);
        buttonPannel.setVisibility(riderPanel || isDriver ? View.VISIBLE : View.GONE);
        userStatus.setText(isRideStarted ? R.string.home_ride_started : R.string.home_ride_confirmed);
    }

    private void setUserHeader() {
        String name = IdentityManager.getName(this);
        yourName.setText(name);
        // The cached profile picture wins; without it a letter tile of the name is drawn, and with
        // neither the image stays as laid out.
        UserInfoDTO userInfoDTO = UserCacheManager.getInstance().getCachedUserInfoDTO(this);
        if (userInfoDTO != null && StringUtils.isNotBlank(userInfoDTO.getProfilePic())) {
            Picasso.with(this).load(userInfoDTO.getProfilePic()).into(yourDP);
        } else if (StringUtils.isNotBlank(name)) {
            yourDP.setImageBitmap(Utils.getLetterTileBitmap(this, name));
        }
    }

    private void setChatList() {
        chatListAdapter = new ChatListAdapter(chatMessageIds, chatMessages, myChatUserName, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps a short conversation at the bottom, next to the message box.
        layoutManager.setStackFromEnd(true);
        chatListView.setLayoutManager(layoutManager);
        chatListView.setAdapter(chatListAdapter);
    }

    /**
     * Reads the whole stored conversation, page by page from the newest, and shows it oldest
     * first.
     */
    private void loadChatHistory() {
        String channelId = "" + IdentityManager.getChannelId(this);
        SQLiteDatabase database = DatabaseManager.getInstance(this).openDatabase();
        ArrayList<ChatMessage> messages = new ArrayList<>();
        List<ChatMessage> page;
        do {
            // Each call is given the count read so far. With 23 stored messages the pages hold 10,
            // 10 and 3, and the short page ends the loop; with exactly 20, a third, empty page
            // ends it.
            page = ChatHistoryDataSource.getAllMessagesBYChannelAndCount(database, channelId, messages.size());
            messages.addAll(page);
        } while (page.size() == CHAT_PAGE_SIZE);
        DatabaseManager.getInstance(this).closeDatabase();
        // Pages arrive newest first, so reversing gives the oldest-first order the list shows from
        // the top.
        Collections.reverse(messages);
        // The held messages are replaced, not merged, so each resume rebuilds the list from the
        // database.
        chatMessageIds.clear();
        chatMessages.clear();
        for (ChatMessage chatMessage : messages) {
            chatMessageIds.add(chatMessage.getMessageId());
            chatMessages.put(chatMessage.getMessageId(), chatMessage);
        }
        chatListAdapter.notifyDataSetChanged();
        scrollToLastMessage();
    }

    private void showMessage(ChatMessage chatMessage) {
        chatMessageIds.add(chatMessage.getMessageId());
        chatMessages.put(chatMessage.getMessageId(), chatMessage);
        // Only the new last row is announced, rather than redrawing the whole list.
        chatListAdapter.notifyItemInserted(chatMessageIds.size() - 1);
        scrollToLastMessage();
    }

    private void scrollToLastMessage() {
        // An empty list has no last position to scroll to.
        if (!chatMessageIds.isEmpty()) {
            chatListView.scrollToPosition(chatMessageIds.size() - 1);
        }
    }

    private ChatMessage buildMessage(String messageType, String message) {
        // The random UUID is the message's key in chatMessages and the id that status broadcasts
        // name.
        return new ChatMessage.Builder()
                .messageId(UUID.randomUUID().toString())
                .fromId(myChatUserName)
                .toId(partnerChatUserName)
                .message(message)
                .messageType(messageType)
                .timeInMilli(String.valueOf(System.currentTimeMillis()))
                .status(MessageStatus.MESSAGE_SENT_WAITING_FOR_ACK)
                .isSecret(false)
                .selfDescrutced(false)
                .build();
    }

    /**
     * Stores an outgoing message as waiting for the server's ack and shows it.
     */
    private void storeAndShow(ChatMessage chatMessage, String mediaUrl) {
        // Stored with the waiting status whatever status the object carries, so an image message
        // marked ready to send is still stored as waiting.
        ChatHistoryDataSource.createMessageNew("" + IdentityManager.getChannelId(this), chatMessage.getFromId(),
                chatMessage.getToId(), chatMessage.getMessage(), chatMessage.getTimeInMilli(),
                chatMessage.getMessageId(), chatMessage.getMessageType(),
                ChatHistoryDataSource.MESSAGE_WAITING_STATUS, 0, 0, 0, mediaUrl);
        showMessage(chatMessage);
    }

    private void sendChatMessage(ChatMessage chatMessage) {
        storeAndShow(chatMessage, chatMessage.getMediaUrl());
        // Sent only after storing and showing, so the message is in the database and on screen
        // before the chat client takes it; the body is the whole message as JSON.
        ChatClientManager.sendChatMessage(chatMessage.getToId(), chatMessage.getMessageId(),
                VeeObjectMapper.convertToJson(chatMessage));
    }

    private void sendTextMessage() {
        // Trimmed text that is empty or blank sends nothing and leaves the box as it is; the box
        // is cleared only after a send.
        String text = messageBox.getText().toString().trim();
        if (StringUtils.isBlank(text)) {
            return;
        }
        sendChatMessage(buildMessage("text", text));
        messageBox.setText("");
    }

    /**
     * The photo is shown at once from its local URI; SendImageChatMessageTask uploads it and sends
     * the message with the uploaded URL.
     */
    private void sendImageMessage(Uri imageUri) {
        // The bitmap is read before anything is stored, from the same URI the message keeps as its
        // local URI.
        Bitmap bitmap = UiUtils.getCompressedBitmap(imageUri);
        // The text is ZYKConstants.IMAGE_IDENTIFIER rather than words; the picture is reached
        // through the local URI and later the uploaded URL.
        ChatMessage chatMessage = buildMessage("image", ZYKConstants.IMAGE_IDENTIFIER);
        chatMessage.setLocalURI(imageUri.toString());
        chatMessage.setStatus(MessageStatus.MESSAGE_READY_TO_SEND);
        storeAndShow(chatMessage, imageUri.toString());
        // THREAD_POOL_EXECUTOR lets the upload run beside other AsyncTasks instead of waiting in
        // the default serial queue.
        new SendImageChatMessageTask(chatMessage, bitmap).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void setEmojiPanel() {
        // Each child of the emoji panel is taken as a TextView whose text is the emoji to insert.
        ViewGroup panel = (ViewGroup) emojiconFragment;
        View.OnClickListener emojiClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getSelectionStart is -1 when the box has no cursor; clamping to 0 inserts at the
                // start then.
                int start = Math.max(messageBox.getSelectionStart(), 0);
                messageBox.getText().insert(start, ((TextView) v).getText());
            }
        };
        for (int i = 0; i < panel.getChildCount(); i++) {
            panel.getChildAt(i).setOnClickListener(emojiClick);
        }
    }

    @Override
    public void onClick(View view) {
        // Both cancel buttons lead to the same cancelRide, for rider and driver alike.
        switch (view.getId()) {
            case R.id.send_message:
                sendTextMessage();
                break;
            case R.id.imgActionDrawable:
                // The header arrow goes through onBackPressed, so it first closes an open menu,
                // emoji panel or photo strip.
                onBackPressed();
                break;
            case R.id.rider_start_ride_buttton:
                startRide();
                break;
            case R.id.driver_end_ride:
                endRide();
                break;
            case R.id.rider_cancel_ride_btn:
            case R.id.driver_cancel_ride_btn:
                cancelRide();
                break;
            case R.id.break_up:
                breakUp();
                break;
        }
    }

    public void showBreakUpMenu(View view) {
        pairHiddenMenu.setVisibility(View.VISIBLE);
    }

    public void hideHiddenMenu(View view) {
        pairHiddenMenu.setVisibility(View.GONE);
    }

    public void hideHiddenMenuOnBGClick(View view) {
        pairHiddenMenu.setVisibility(View.GONE);
    }

    /**
     * The own profile opens on the dashboard, which has the profile's photo and verification
     * flows.
     */
    public void updateUserProfile(View view) {
        Intent intent = new Intent(this, DashboardActivity.class);
        intent.putExtra("openUserProfile", true);
        startActivity(intent);
    }

    public void goToCreditActivity(View view) {
        Utils.launchActivity(this, CoupleCreditActivity.class);
    }

    public void onSmileyClicked(View view) {
        emojiconFragment.setVisibility(emojiconFragment.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    public void cameraButtonClick(View view) {
        // action and actionReqCode are set before any permission check, so handlePermissionEvent
        // can resume this choice once a permission is granted.
        action = USER_ACTION.CAMERA;
        actionReqCode = REQUEST_CAMERA;
        // Camera permission is asked first and storage second; the camera opens only with both.
        // Worked: camera granted, storage missing, so storage is requested; once granted, a
        // storage event arrives with action CAMERA and handlePermissionEvent opens the camera.
        if (RuntimePermissionHanlder.getInstance().isPermissionGranted(this, "android.permission.CAMERA")) {
            if (RuntimePermissionHanlder.getInstance().isPermissionGranted(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                openCamera(REQUEST_CAMERA);
            } else {
                RuntimePermissionHanlder.getInstance().requestPermissions(this, "android.permission.WRITE_EXTERNAL_STORAGE", R.string.need_write_external_storage_explaination, YTTConstants.PermisssionRequestCode.ACCESS_EXTERNAL_STORAGE);
            }
        } else {
            RuntimePermissionHanlder.getInstance().requestPermissions(this, "android.permission.CAMERA", R.string.need_camera_explaination, YTTConstants.PermisssionRequestCode.ACCESS_CAMERA);
        }
    }

    /**
     * Toggles the strip of the device's latest photos; a tap on one sends it. With no photos to
     * list, the gallery app is opened instead.
     */
    public void photoButtonClicked(View view) {
        // A tap while the strip shows only hides it, leaving action and permissions alone.
        if (galleryImages.getVisibility() == View.VISIBLE) {
            galleryImages.setVisibility(View.GONE);
            return;
        }
        action = USER_ACTION.GALLERY;
        actionReqCode = REQUEST_GALLERY;
        if (RuntimePermissionHanlder.getInstance().isPermissionGranted(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            showRecentImages();
        } else {
            RuntimePermissionHanlder.getInstance().requestPermissions(this, "android.permission.WRITE_EXTERNAL_STORAGE", R.string.need_write_external_storage_explaination, YTTConstants.PermisssionRequestCode.ACCESS_EXTERNAL_STORAGE);
        }
    }

    private void showRecentImages() {
        // A new list on each call, so photos added since the last tap appear.
        recentImages = new ArrayList<>();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            // Rows come newest first by date added; reading stops after 20 paths or at the end of
            // the cursor.
            while (cursor.moveToNext() && recentImages.size() < RECENT_IMAGES_COUNT) {
                recentImages.add(cursor.getString(0));
            }
            cursor.close();
        }
        // No photos, including a null cursor, falls back to the system picker under
        // REQUEST_GALLERY.
        if (recentImages.isEmpty()) {
            openGallery(REQUEST_GALLERY);
        } else {
            galleryImages.setAdapter(new GalleryImagesAdapter(this, recentImages));
            galleryImages.setVisibility(View.VISIBLE);
        }
    }

    public void locationShareClicked(View view) {
        // TurnMeterTask handles the location permission under its request code; the message goes
        // out only when a coordinate arrives. For 12.5 and 77.25 the text is 12.5,77.25.
        TurnMeterTask.getInstance().getCoordinate(this, new CoordinateDataListener() {
            @Override
            public void getCoordinate(double lat, double lon) {
                // The chat list opens the map at "geo:" + this text.
                sendChatMessage(buildMessage("location", lat + "," + lon));
            }
        }, YTTConstants.PermisssionRequestCode.ACCESS_LOCATION);
    }

    /**
     * Sends the booking's live-tracing link, which the partner opens from the chat.
     */
    public void locationTracingClicked(View view) {
        // Without a booking or its link there is nothing to send, and the user sees a short toast
        // instead.
        if (rideBookingLiteDTO == null || StringUtils.isBlank(rideBookingLiteDTO.getLocationTracingUrl())) {
            Toast.makeText(this, R.string.home_tracing_unavailable, Toast.LENGTH_SHORT).show();
            return;
        }
        sendChatMessage(buildMessage("location_tracing", rideBookingLiteDTO.getLocationTracingUrl()));
    }

    @Override
    public void openGallery(int status) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Select File"), status);
    }

    /**
     * The camera writes to a new file and returns no data, so its URI is kept here.
     */
    @Override
    public void openCamera(int status) {
        imageFromCamera = FileUtils.getOutputMediaFileUri(1);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT tells the camera app where to write the full-size photo.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageFromCamera);
        startActivityForResult(intent, status);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick sends nothing. The camera photo is found through imageFromCamera, a
        // gallery pick through the returned data URI.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CAMERA) {
                sendImageMessage(imageFromCamera);
            } else if (requestCode == REQUEST_GALLERY) {
                sendImageMessage(data.getData());
            }
        }
    }

    /**
     * Resumes the camera or photo choice once the permission it waited for is granted.
     */
    @Subscribe
    public void handlePermissionEvent(AppStateEvents.PermissionAccessEvents event) {
        // Camera granted: the camera still needs storage, which is checked or requested next.
        if (event.getType() == AppStateEvents.ACCESS_EVENT_TYPE.CAMERA) {
            if (RuntimePermissionHanlder.getInstance().isPermissionGranted(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                openCamera(REQUEST_CAMERA);
            } else {
                RuntimePermissionHanlder.getInstance().requestPermissions(this, "android.permission.WRITE_EXTERNAL_STORAGE", R.string.need_write_external_storage_explaination, YTTConstants.PermisssionRequestCode.ACCESS_EXTERNAL_STORAGE);
            }
        } else if (event.getType() == AppStateEvents.ACCESS_EVENT_TYPE.EXTERANAL_STORAGE) {
            // Storage granted: resumes whichever choice set action last; other event types, such
            // as location, are not handled here.
            if (action == USER_ACTION.CAMERA) {
                openCamera(REQUEST_CAMERA);
            } else if (action == USER_ACTION.GALLERY) {
                showRecentImages();
            }
        }
    }

    /**
     * Posted by HandleRideActions when the ride starts while this screen is showing.
     */
    @Subscribe
    public void onRideStateChanged(AppStateEvents.RIDE_STATE rideState) {
        // Only the started state is handled; other states leave the screen as it is.
        if (rideState == AppStateEvents.RIDE_STATE.STARTED) {
            isRideStarted = true;
            updateRideButtons();
            // The ride's tracing link comes with the booking once the ride exists.
            fetchBooking();
        }
    }

    private void startRide() {
        // The progress overlay shows while the location is found and the start call runs, and is
        // hidden on either outcome.
        pBarLayout.setVisibility(View.VISIBLE);
        TurnMeterTask.getInstance().getCoordinate(this, new CoordinateDataListener() {
            @Override
            public void getCoordinate(double lat, double lon) {
                // The start request carries the user and booking ids and the current coordinate
                // stamped with the device time.
                StartRideRequestDTO startRideRequestDTO = new StartRideRequestDTO();
                startRideRequestDTO.setUserId(IdentityManager.getUserId(HomeActivity.this));
                startRideRequestDTO.setBookingId(IdentityManager.getBookingId(HomeActivity.this));
                startRideRequestDTO.setCoordinateDTO(new CoordinateDTO(lat, lon, System.currentTimeMillis()));
                mRestService.startRide(startRideRequestDTO, new Callback<Long>() {
                    @Override
                    public void success(Long rideId, Response response) {
                        pBarLayout.setVisibility(View.GONE);
                        YTTRideAction yttRideAction = new YTTRideAction();
                        yttRideAction.setRideAction(YTTRideAction.CyrivexConnectionType.START_RIDE);
                        yttRideAction.setRideId(rideId);
                        yttRideAction.setBookingId(IdentityManager.getBookingId(HomeActivity.this));
                        // Starts the ride's location tracing and stores the ride id.
                        HandleRideActions.getInstance().handleRideStartAction(yttRideAction,
                                getApplicationContext(), new Handler());
                        // Flags and buttons are updated here without waiting for the ride-state
                        // event; fetchBooking then brings the tracing link.
                        isRideStarted = true;
                        updateRideButtons();
                        fetchBooking();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        pBarLayout.setVisibility(View.GONE);
                    }
                });
            }
        }, YTTConstants.PermisssionRequestCode.ACCESS_LOCATION);
    }

    private void endRide() {
        pBarLayout.setVisibility(View.VISIBLE);
        TurnMeterTask.getInstance().getCoordinate(this, new CoordinateDataListener() {
            @Override
            public void getCoordinate(double lat, double lon) {
                // The ride id comes from IdentityManager, where showBooking or the start handling
                // stored it.
                mRestService.endRide(IdentityManager.getRideID(HomeActivity.this),
                        new CoordinateDTO(lat, lon, System.currentTimeMillis()), new Callback<RideFareDTO>() {
                            @Override
                            public void success(RideFareDTO rideFareDTO, Response response) {
                                pBarLayout.setVisibility(View.GONE);
                                // Stops the tracing, clears the pair and opens the invoice.
                                Intent rideOverIntent = HandleRideActions.getInstance().handleRideEndAction(getApplicationContext());
                                // With no intent returned, the screen still closes.
                                if (rideOverIntent != null) {
                                    startActivity(rideOverIntent);
                                }
                                finish();
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                pBarLayout.setVisibility(View.GONE);
                            }
                        });
            }
        }, YTTConstants.PermisssionRequestCode.ACCESS_LOCATION);
    }

    private void cancelRide() {
        // Rider and driver cancel alike through the booking id; on success the ride is left.
        confirmAndLeave(getString(R.string.home_cancel_ride_confirm), new LeaveCall<ResponseStatusCodes>() {
            @Override
            public void call(Callback<ResponseStatusCodes> callback) {
                mRestService.cancelRide(IdentityManager.getBookingId(HomeActivity.this), callback);
            }
        });
    }

    private void breakUp() {
        pairHiddenMenu.setVisibility(View.GONE);
        // The menu closes first either way; without a known partner id nothing is asked or sent.
        if (rideBookingLiteDTO == null || rideBookingLiteDTO.getPartnerId() == null) {
            return;
        }
        confirmAndLeave(getString(R.string.home_break_up_confirm, rideBookingLiteDTO.getPartnerName()), new LeaveCall<PairServiceResponse>() {
            @Override
            public void call(Callback<PairServiceResponse> callback) {
                // The partner id is passed as an int.
                mRestService.breakup(rideBookingLiteDTO.getPartnerId().intValue(), callback);
            }
        });
    }

    /** The backend call that ends the pair's ride. */
    private interface LeaveCall<T> {
        /**
         * Lets confirmAndLeave wrap either backend call, whatever its response type, in the same
         * dialog, progress overlay and exit.
         */
        void call(Callback<T> callback);
    }

    /** Once the user confirms and the backend took the call, the ride is left. */
    private <T> void confirmAndLeave(String question, final LeaveCall<T> leaveCall) {
        // Cancel in the dialog does nothing; a failed call only hides the progress and the user
        // stays on the screen.
        CustomDialog.userVerifyEvent(this, question, new OnDialogUserVerify() {
            @Override
            public void onConfirmClick() {
                pBarLayout.setVisibility(View.VISIBLE);
                leaveCall.call(new Callback<T>() {
                    @Override
                    public void success(T answer, Response response) {
                        pBarLayout.setVisibility(View.GONE);
                        // Both cancel and break-up leave with CANCEL_RIDE as the action.
                        leaveRide(YTTRideAction.CyrivexConnectionType.CANCEL_RIDE);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        pBarLayout.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onCancelClick() {
            }
        });
    }

    /**
     * The pair is over: tracing stops, the pair data and the chat are cleared, and the user goes
     * back to the dashboard.
     */
    private void leaveRide(YTTRideAction.CyrivexConnectionType rideAction) {
        // The tracing service is stopped before the cancel handling runs; then the dashboard opens
        // and this screen closes.
        stopService(new Intent(this, LocationTracingService.class));
        YTTRideAction yttRideAction = new YTTRideAction();
        yttRideAction.setRideAction(rideAction);
        yttRideAction.setBookingId(IdentityManager.getBookingId(this));
        HandleRideActions.getInstance().handleCancelRideAction(yttRideAction, getApplicationContext());
        Utils.openDashboard(this);
        finish();
    }

    private void shareRide() {
        // Nothing is shared until a booking with a non-blank sharing message is loaded.
        if (rideBookingLiteDTO != null && StringUtils.isNotBlank(rideBookingLiteDTO.getLocationSharingMessage())) {
            Utils.shareMessageViaIntent(this, rideBookingLiteDTO.getLocationSharingMessage());
        }
    }

    @Override
    public void onBackPressed() {
        // One overlay closes per press, in this order: break-up menu, emoji panel, photo strip;
        // only with none open does back leave the screen.
        if (pairHiddenMenu.getVisibility() == View.VISIBLE) {
            pairHiddenMenu.setVisibility(View.GONE);
        } else if (emojiconFragment.getVisibility() == View.VISIBLE) {
            emojiconFragment.setVisibility(View.GONE);
        } else if (galleryImages.getVisibility() == View.VISIBLE) {
            galleryImages.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }
}
