/*
 * Drives the home screen of a rider whose ride is already confirmed, under Robolectric, against
 * the in-process backend and a chat peer signed in as the driver. The first test sends a text with
 * an emoji and a gallery photo, and checks what the peer receives and the delivered tick. It then
 * has the peer reply and checks the four messages stored on the device. Finally it starts the ride
 * and destroys the screen before the booking fetch answers. The second test starts the ride and
 * checks that the tracing link reaches the driver. Every tap goes through tap(), which runs the
 * main looper's pending work afterwards.
 */
package com.lanrera.views.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.getvee.com.xmpplib.java.com.getvee.xmpp.chat.ChatClientManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.cyrivex.R;

import com.lanrera.TestSupport;
import com.lanrera.models.IdentityManager;
import com.lanrera.models.chat.ChatMessage;
import com.lanrera.utils.VeeObjectMapper;
import com.velvovex.ytt.common.dto.UserAuthenticationDTO;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rider and driver of a confirmed ride chat on the pair screen, with text and photos. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Before
    public void setUp() {
        // Runs before each test, so every scenario begins with the device placed at this location.
        TestSupport.device(12.9755, 77.6067);
    }

    @Test
    public void riderAndDriverExchangeTextAndPhoto() throws Exception {
        // Both users and their confirmed ride exist at the backend before the app opens, and a
        // fresh chat session is made before the driver's peer connects.
        UserAuthenticationDTO driver = TestSupport.signUp("+91", "9000000401", "Ravi Kumar");
        UserAuthenticationDTO rider = TestSupport.signUp("+91", "9000000402", "Meena Iyer");
        TestSupport.confirmedRide(rider, "Meena Iyer", driver, "Ravi Kumar");
        TestSupport.newChatSession();
        // Try-with-resources closes the driver's peer at the end of the test, even when an
        // assertion fails.
        try (TestSupport.ChatPeer ravi = new TestSupport.ChatPeer(driver)) {
            // The confirmed ride opens the pair screen at the start.
            HomeActivity home = TestSupport.openApp();
            TestSupport.waitUntil("the partner's name", () -> "Ravi Kumar".contentEquals(home.pairName.getText()));
            TestSupport.waitUntil("the chat login", ChatClientManager::isConnected);

            // A text with an emoji from the panel, then a photo picked from the gallery.
            home.messageBox.setText("At the gate ");
            // Puts the cursor after the trailing space, so the emoji is appended and the text
            // becomes "At the gate " followed by the emoji, as asserted below.
            home.messageBox.setSelection(home.messageBox.length());
            tap(home.findViewById(R.id.smiley));
            // The emoji panel is a ViewGroup, and its first child is the first emoji offered,
            // asserted later as a surrogate pair.
            tap(((ViewGroup) home.emojiconFragment).getChildAt(0));
            tap(home.findViewById(R.id.send_message));
            tap(home.findViewById(R.id.photo));
            Intent pick;
            // The activities started for a result may include others before the photo picker, so
            // they are drained until the ACTION_CHOOSER request is reached.
            do {
                pick = shadowOf(home).getNextStartedActivityForResult().intent;
            } while (!Intent.ACTION_CHOOSER.equals(pick.getAction()));
            // The same JPEG bytes are written to the rider's cache directory, returned as the
            // picked file's Uri, and reused later as the driver's photo.
            byte[] jpeg = jpeg();
            File file = new File(home.getCacheDir(), "gate.jpeg");
            Files.write(file.toPath(), jpeg);
            Uri photo = Uri.fromFile(file);
            // Answers the chooser request with RESULT_OK and the file Uri as data, as a gallery
            // pick would.
            shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));

            // The driver's client gets both; the photo as the file the upload stored.
            TestSupport.waitUntil("the driver to get text and photo", () -> chat(ravi).size() == 2);
            ChatMessage text = chat(ravi).get(0);
            ChatMessage image = chat(ravi).get(1);
            // The text comes first and the image second, in the order the rider sent them.
            assertEquals("At the gate \uD83D\uDE00", text.getMessage());
            assertEquals("image", image.getMessageType());
            // The text reached him: the rider's screen shows its delivered tick.
            TestSupport.waitUntil("the delivered tick", () -> tick(home, 0) == R.drawable.delivered);
            // The stored file's key is whatever follows the last slash of the media URL, e.g.
            // ".../files/x.jpeg" gives "x.jpeg".
            String uploaded = image.getMediaUrl().substring(image.getMediaUrl().lastIndexOf('/') + 1);
            // The backend's store is read under its own lock, as every access to it in these tests
            // is.
            synchronized (Backend.get().store) {
                assertTrue(Backend.get().store.files.containsKey(uploaded));
            }

            // He answers with a text and a photo of his own.
            synchronized (Backend.get().store) {
                // Puts the driver's photo into the backend's files so the media URL he sends can
                // be fetched.
                Backend.get().store.files.put("ravi-car.jpeg", jpeg);
            }
            // Both replies carry message ids, so they count as chat messages and not as server
            // actions.
            ravi.send(rider.getChatUserName(), message("m-ravi-1", "text", "Blue scooter, by the pillar", null, driver, rider));
            ravi.send(rider.getChatUserName(), message("m-ravi-2", "image", "<veeimage>",
                    "http://files.example:8981/files/ravi-car.jpeg", driver, rider));
            // Four rows: the rider's two messages and the driver's two replies.
            TestSupport.waitUntil("the four messages on the rider's screen",
                    () -> home.chatListView.getAdapter().getItemCount() == 4);

            // The rider's device keeps all four.
            List<String> stored = new ArrayList<>();
            // Flattens each stored message to "from:type:content", where content is the media URL
            // for an image and the text otherwise.
            for (ChatMessage m : TestSupport.storedChat()) {
                stored.add(m.getFromId() + ":" + m.getMessageType() + ":"
                        + (m.getMessageType().equals("image") ? m.getMediaUrl() : m.getMessage()));
            }
            // Expected newest first. The rider's own image is stored with the local file Uri it
            // was picked from, not the uploaded URL.
            assertArrayEquals(new String[]{
                    driver.getChatUserName() + ":image:http://files.example:8981/files/ravi-car.jpeg",
                    driver.getChatUserName() + ":text:Blue scooter, by the pillar",
                    rider.getChatUserName() + ":image:" + photo,
                    rider.getChatUserName() + ":text:At the gate \uD83D\uDE00"}, stored.toArray());

            // The rider starts the ride and leaves the screen at once: the booking it fetches
            // again answers after the screen is gone (and stores the partner's name anew).
            tap(home.riderStartRideButton);
            // A positive ride id means the start request has been answered.
            TestSupport.waitUntil("the ride to start", () -> IdentityManager.getRideID(home) > 0);
            // Clears the stored partner name so the wait below can pass only once the late booking
            // answer stores it again.
            IdentityManager.setPairName(null, home);
            // Pauses, stops and destroys the screen in lifecycle order while the booking fetch
            // started by the tap may still be outstanding.
            Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
            instrumentation.callActivityOnPause(home);
            instrumentation.callActivityOnStop(home);
            instrumentation.callActivityOnDestroy(home);
            // Passes once the answer that arrived after the screen was destroyed has written the
            // partner's name.
            TestSupport.waitUntil("the booking's late answer", () -> "Ravi Kumar".equals(IdentityManager.getPairName(home)));
        }
    }

    /** Once the rider starts the ride, Trace route sends the driver the ride's tracing link. */
    @Test
    public void startedRideSendsItsTracingLink() throws Exception {
        UserAuthenticationDTO driver = TestSupport.signUp("+91", "9000000403", "Ravi Kumar");
        UserAuthenticationDTO rider = TestSupport.signUp("+91", "9000000404", "Meena Iyer");
        TestSupport.confirmedRide(rider, "Meena Iyer", driver, "Ravi Kumar");
        TestSupport.newChatSession();
        try (TestSupport.ChatPeer ravi = new TestSupport.ChatPeer(driver)) {
            HomeActivity home = TestSupport.openApp();
            TestSupport.waitUntil("the chat login", ChatClientManager::isConnected);
            tap(home.riderStartRideButton);
            TestSupport.waitUntil("the ride to start", () -> IdentityManager.getRideID(home) > 0);
            // Taps again on every poll until the peer has received a chat message, rather than
            // relying on a single tap.
            TestSupport.waitUntil("the tracing link to go out", () -> {
                tap(home.findViewById(R.id.location_tracing));
                return !chat(ravi).isEmpty();
            });
            assertEquals("location_tracing", chat(ravi).get(0).getMessageType());
            // The message is also the assertion text; for ride id 7 it must end with "/trace/7".
            assertTrue(chat(ravi).get(0).getMessage(), chat(ravi).get(0).getMessage().endsWith("/trace/" + IdentityManager.getRideID(home)));
        }
    }

    /** The tick drawable of a row of the chat list, scrolled into view, or 0 while it shows none. */
    private static int tick(HomeActivity home, int row) {
        // The row must be scrolled into view first, or the layout manager has no view for it and
        // findViewByPosition returns null.
        home.chatListView.scrollToPosition(row);
        View view = home.chatListView.getLayoutManager().findViewByPosition(row);
        ImageView tick = view == null ? null : (ImageView) view.findViewById(R.id.img_chatInflaterme_messagestatus);
        // Returns 0 when the row or its icon is missing, hidden, or has no drawable; otherwise
        // returns the resource id the drawable was created from.
        return tick == null || tick.getVisibility() != View.VISIBLE || tick.getDrawable() == null ? 0 : shadowOf(tick.getDrawable()).getCreatedFromResId();
    }

    /** The chat messages the peer got (the servers' ride actions left out). */
    private static List<ChatMessage> chat(TestSupport.ChatPeer peer) {
        List<ChatMessage> out = new ArrayList<>();
        for (String body : peer.received) {
            // Bodies that do not parse, or that parse without a message id, are dropped.
            ChatMessage m = VeeObjectMapper.parseJson(body, ChatMessage.class);
            if (m != null && m.getMessageId() != null) {
                out.add(m);
            }
        }
        return out;
    }

    /** A tap, and the frame after it (ButterKnife's click methods take one tap a frame). */
    private static void tap(View view) {
        view.performClick();
        // Runs all work queued on the main looper, so the effects of the click are in place when
        // tap returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds a message from one user to the other, stamped with the current time in milliseconds
     * and with its secret and self-destruct flags off.
     */
    private static ChatMessage message(String id, String type, String text, String mediaUrl,
                                       UserAuthenticationDTO from, UserAuthenticationDTO to) {
        return new ChatMessage.Builder().messageId(id).messageType(type).message(text).mediaUrl(mediaUrl)
                .fromId(from.getChatUserName()).toId(to.getChatUserName())
                .timeInMilli(String.valueOf(System.currentTimeMillis())).isSecret(false).selfDescrutced(false).build();
    }

    /**
     * A blank 64 by 48 RGB image encoded as JPEG by ImageIO, used as the photo bytes on both
     * sides.
     */
    private static byte[] jpeg() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpeg", out);
        return out.toByteArray();
    }
}
