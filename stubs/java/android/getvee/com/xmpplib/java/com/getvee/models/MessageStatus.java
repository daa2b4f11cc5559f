// Stand-in for the chat library's MessageStatus (android.getvee xmpplib, the app maker's own library, not to be had).
package android.getvee.com.xmpplib.java.com.getvee.models;

/**
 * Delivery states of a chat message. toString() gives the code the app stores in
 * TABLE_CHAT_HISTORY.message_status and maps back in ChatHistoryDataSource.getMessageDeliveryStatus
 * ("200", "1" to "4"); the two states that have no stored code give one that maps back to
 * MESSAGE_READY_TO_SEND.
 */
public enum MessageStatus {
    MESSAGE_READY_TO_SEND("0"),
    MESSAGE_RECEIVED_BY_SERVER("200"),
    MESSAGE_SENT_WAITING_FOR_ACK("1"),
    MESSAGE_SEND_TO_SERVER("2"),
    MESSASGE_DELIVERD("3"),
    MESSAGE_SEEN("4"),
    MESSAGE_SEND_FAILED("-1");

    private final String code;

    MessageStatus(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return code;
    }
}
