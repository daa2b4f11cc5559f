// Stand-in for the chat library's MessageStatus (android.getvee xmpplib, the app maker's own library, not to be had).
package android.getvee.com.xmpplib.java.com.getvee.models;

/** Delivery states of a chat message, in the order a sent message passes through them; failure last. */
public enum MessageStatus {
    MESSAGE_READY_TO_SEND,
    MESSAGE_SENT_WAITING_FOR_ACK,
    MESSAGE_SEND_TO_SERVER,
    MESSAGE_RECEIVED_BY_SERVER,
    MESSASGE_DELIVERD,
    MESSAGE_SEEN,
    MESSAGE_SEND_FAILED
}
