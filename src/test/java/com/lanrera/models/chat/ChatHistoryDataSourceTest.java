/*
 * Checks that a message stored as waiting for the server is moved to the delivered status once the
 * chat client reports delivery. The test signs up two users, starts the chat login and waits until
 * the client is connected. It then opens a live peer for the receiver, stores the sender's
 * message, sends it, and polls the stored chat until the first row's status changes.
 */
package com.lanrera.models.chat;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.getvee.com.xmpplib.java.com.getvee.models.MessageStatus;
import android.getvee.com.xmpplib.java.com.getvee.xmpp.chat.ChatClientManager;

import com.lanrera.TestSupport;
import com.lanrera.utils.VeeObjectMapper;
import com.velvovex.ytt.common.dto.UserAuthenticationDTO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The stored chat: the delivery statuses the chat client reports move a stored message on. */
@RunWith(RobolectricTestRunner.class)
public class ChatHistoryDataSourceTest {

    @Before
    public void setUp() {
        TestSupport.device(12.9716, 77.5946);
    }

    @Test
    public void deliveryStatusMovesAStoredMessageOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserAuthenticationDTO peer = TestSupport.signUp("+91", "9000000421", "Nikhil Rao");
        UserAuthenticationDTO me = TestSupport.signUp("+91", "9000000422", "Divya Shetty");
        TestSupport.newChatSession();
        // The new instance is not kept; the test relies on its construction to start the chat
        // login, which the next line waits for.
        new ChatSocketManager(app);
        TestSupport.waitUntil("the chat login", ChatClientManager::isConnected);
        // The try-with-resources block closes the peer when the test ends, even if the delivery
        // wait fails.
        try (TestSupport.ChatPeer nikhil = new TestSupport.ChatPeer(peer)) {
            // Stored as the pair screen stores what it sends: waiting for the server.
            ChatMessage message = new ChatMessage.Builder().messageId("m-divya-1").messageType("text").message("On my way")
                    .fromId(me.getChatUserName()).toId(peer.getChatUserName())
                    .timeInMilli(String.valueOf(System.currentTimeMillis())).build();
            // The message is stored before it is sent, so the status the send brings back has a
            // row to update; both checks below read element 0, which must be this row.
            ChatHistoryDataSource.createMessageNew("-1", message.getFromId(), message.getToId(), message.getMessage(),
                    message.getTimeInMilli(), message.getMessageId(), "text", ChatHistoryDataSource.MESSAGE_WAITING_STATUS,
                    0, 0, 0, null);
            // Confirms the starting status, so the later wait shows a real change rather than a
            // row that was already delivered.
            assertEquals(MessageStatus.MESSAGE_SENT_WAITING_FOR_ACK, TestSupport.storedChat().get(0).getStatus());

            // The id sent here is the stored row's id, which is what ties the delivery status to
            // that row.
            ChatClientManager.sendChatMessage(message.getToId(), message.getMessageId(), VeeObjectMapper.convertToJson(message));
            TestSupport.waitUntil("the message to be delivered",
                    () -> TestSupport.storedChat().get(0).getStatus() == MessageStatus.MESSASGE_DELIVERD);
        }
    }
}
