/*
 * Opens the share-and-earn screen from the dashboard's navigation list as a signed-up user, then
 * checks that the link carries the user's id as referrerUserId, that the text begins with the
 * backend's message, that sharing sends an ACTION_SEND whose text ends with the link, and that
 * copying puts the link on the clipboard.
 */
package com.lanrera.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrivex.R;

import com.lanrera.TestSupport;
import com.velvovex.ytt.common.dto.UserAuthenticationDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The user's own referral link, shown, shared and copied, beside the text the backend gives. */
@RunWith(RobolectricTestRunner.class)
public class YTTShareAndEarnTest {

    @Test
    public void sharesAndCopiesTheUsersLink() {
        TestSupport.device(12.9716, 77.5946);
        UserAuthenticationDTO user = TestSupport.signUp("+91", "9000000631", "Tara Bose");
        TestSupport.favourites("MG Road Metro Station", "Koramangala Sony Signal");
        DashboardActivity dashboard = TestSupport.openApp();
        // The share screen is the navigation row at position 6.
        TestSupport.tapRow((RecyclerView) dashboard.findViewById(R.id.navOptionRecyclerView), 6);
        YTTShareAndEarn share = TestSupport.launch(TestSupport.nextActivity(dashboard));

        EditText link = (EditText) share.findViewById(R.id.link);
        // The link arrives after launch, so the test waits for it to be non-empty.
        TestSupport.waitUntil("the link", () -> link.getText().length() > 0);
        String userId = String.valueOf(user.getUserInfoDTO().getUserId());
        // A link ending in ?referrerUserId=42 passes for the user with id 42.
        assertEquals(userId, Uri.parse(link.getText().toString()).getQueryParameter("referrerUserId"));
        // The text the splash cached from the backend's app messages.
        String text = ((TextView) share.findViewById(R.id.share_n_earn_text)).getText().toString();
        // The text is the message argument, so a failure shows what was actually displayed.
        assertTrue(text, text.startsWith("Earn free credits: 10 credits when a friend joins with your link"));

        share.findViewById(R.id.share_link).performClick();
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The shared text ends with a space and then the link.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith(" " + link.getText()));

        // Lets 100 ms of main-looper time pass before the copy click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        share.findViewById(R.id.copy_to_clip).performClick();
        ClipboardManager clipboard = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's first item must match the link exactly.
        assertEquals(link.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
