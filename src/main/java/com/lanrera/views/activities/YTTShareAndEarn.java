/*
 * Shows a referral screen. onCreate binds the views, sets up a toolbar with an up arrow, and fills
 * the explanatory text through initUI. It then asks Branch for a short link tied to the current
 * user id. The link arrives asynchronously: its callback stores a full share message in
 * branchIOString and shows the bare URL in the EditText. The share button sends branchIOString
 * through ACTION_SEND and refuses while it is still null. The copy button copies whatever the
 * EditText holds.
 */
package com.lanrera.views.activities;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvovex.ytt.common.dto.AppMessagesDTO;
import com.lanrera.manager.cachemanager.UserCacheManager;
import com.lanrera.models.IdentityManager;
import com.lanrera.utils.AppTypeFaceUtils;
import com.lanrera.utils.StringUtils;
import com.cyrivex.R;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.LinkProperties;

public class YTTShareAndEarn extends CoupleAppBaseActivty {


    @Bind(R.id.link)
    EditText branchIOLink;
    @Bind(R.id.share_n_earn_text)
    TextView shareNEarnText;
    AppMessagesDTO appMessagesDTO;
    /**
     * Stays null until Branch returns a link without an error; shareLink treats null as "link not
     * ready".
     */
    String branchIOString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wedlock_share_and_earn);
        // Must run before initUI and initBranchIO, which both use the bound fields and would
        // otherwise meet nulls.
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        initUI();
        initBranchIO();

    }


    /**
     * Uses the current user id twice, as the canonical identifier and as referrerUserId metadata,
     * then requests the short URL asynchronously. On an error the callback does nothing, so
     * branchIOString stays null and the link field keeps its layout text.
     */
    private void initBranchIO() {
        BranchUniversalObject branchUniversalObject = new BranchUniversalObject()
                .setCanonicalIdentifier(String.valueOf(IdentityManager.getUserId(this)))
                .setTitle("CyriVex ")
                .setContentDescription("Share and earn.")
                .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                .addContentMetadata("referrerUserId", String.valueOf(IdentityManager.getUserId(this)));

        LinkProperties linkProperties = new LinkProperties()
                .setChannel("facebook")
                .setFeature("sharing");


        branchUniversalObject.generateShortUrl(this, linkProperties,
                new Branch.BranchLinkCreateListener() {
                    @Override
                    public void onLinkCreate(String url, BranchError error) {
                        if (error == null) {
                            branchIOString = "I am on CyriVex - India's fastest growing city commuting app. Save costs by giving or getting rides using car or bike. Earn miles whenever you are on road and redeem them for wallet cash! Download free app " + url;
                            // The field gets only the URL, not the message, so copyToClip copies
                            // the bare link while shareLink sends the full text.
                            branchIOLink.setText(url);
                        }
                    }
                });


    }

    private void initUI() {
        branchIOLink.setTypeface(AppTypeFaceUtils.getRobotoRegular(this));

        shareNEarnText.setTypeface(AppTypeFaceUtils.getRobotoMedium(this));
        appMessagesDTO = new AppMessagesDTO();
        // The cached value replaces the freshly built object, so appMessagesDTO can be null here;
        // the check below handles that.
        appMessagesDTO = UserCacheManager.getInstance().getCachedAppMessages(this);

        if (appMessagesDTO != null && StringUtils.isNotBlank(appMessagesDTO.getShareNEarn())) {
            shareNEarnText.setText(appMessagesDTO.getShareNEarn());
        } else {
            // Fallback used when there is no cached message or it is blank; it is parsed as HTML
            // so the heading renders as a heading.
            shareNEarnText.setText(Html.fromHtml("<h1>EARN FREE CREDITS</h1>10 when they join. 25 when they give or get 1st ride. 5 for each phone contact joining"));
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.wedlock_share_and_earn, menu);
        // Hides the inflated settings item; returning true still shows the rest of the menu.
        menu.findItem(R.id.action_settings).setVisible(false);
        return true;
    }

    private void setClipboard(Context context, String text) {
        // Below API 11 only the older text clipboard exists; newer versions store a labelled
        // ClipData instead. The toast shows on both paths.
        if (Build.VERSION.SDK_INT < 11) {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService
                    (CLIPBOARD_SERVICE);
            clipboard.setText(text);
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService
                    (CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Copied Text", text);
            clipboard.setPrimaryClip(clip);
        }
        Toast.makeText(context, "Copied to clipboard!", Toast.LENGTH_SHORT).show();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = false;
        switch (item.getItemId()) {
            // The toolbar's up arrow behaves exactly like the back button.
            case android.R.id.home:
                onBackPressed();
                ret = true;
                break;
            default:
                ret = super.onOptionsItemSelected(item);
        }
        return ret;

    }

    @OnClick(R.id.share_link)
    public void shareLink(View v) {
        // Guards against tapping before the asynchronous link callback has succeeded.
        if (branchIOString == null) {
            Toast.makeText(this, "Link not ready yet", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, branchIOString);
        startActivity(sharingIntent);

    }

    @OnClick(R.id.copy_to_clip)
    public void copyToClip(View v) {
        // There is no readiness check here, unlike shareLink; it copies the field's current text
        // as it stands.
        setClipboard(this, branchIOLink.getText().toString());
    }
}
