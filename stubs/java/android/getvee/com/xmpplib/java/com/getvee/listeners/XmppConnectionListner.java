// Stand-in for the chat library's XmppConnectionListner (android.getvee xmpplib, the app maker's own library, not to be had).
package android.getvee.com.xmpplib.java.com.getvee.listeners;

/**
 * Told once per ChatClientManager.initChatClient: onConnected after the login is accepted, onError
 * with the reason otherwise ("not-authorized" when the chat server refuses the credentials).
 */
public interface XmppConnectionListner {
    void onConnected();

    void onError(String ex);
}
