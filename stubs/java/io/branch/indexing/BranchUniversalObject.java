// Stand-in for Branch's BranchUniversalObject (io.branch.indexing); Branch is an attribution service that is not rebuilt.
package io.branch.indexing;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

import io.branch.referral.Branch;
import io.branch.referral.util.LinkProperties;

/**
 * A piece of content to share. Its link is made from its own values and the link properties, all
 * carried in the link's query, so that Branch.initSession can read them back when the app is
 * opened through it.
 */
public class BranchUniversalObject {

    public enum CONTENT_INDEX_MODE {
        PUBLIC
    }

    private String canonicalIdentifier;
    private String title;
    private String description;
    private CONTENT_INDEX_MODE indexMode = CONTENT_INDEX_MODE.PUBLIC;
    private final Map<String, String> metadata = new LinkedHashMap<>();

    public BranchUniversalObject setCanonicalIdentifier(String canonicalIdentifier) {
        this.canonicalIdentifier = canonicalIdentifier;
        return this;
    }

    public BranchUniversalObject setTitle(String title) {
        this.title = title;
        return this;
    }

    public BranchUniversalObject setContentDescription(String description) {
        this.description = description;
        return this;
    }

    public BranchUniversalObject setContentIndexingMode(CONTENT_INDEX_MODE indexMode) {
        this.indexMode = indexMode;
        return this;
    }

    public BranchUniversalObject addContentMetadata(String key, String value) {
        metadata.put(key, value);
        return this;
    }

    /** The link reaches the listener on the main thread. */
    public void generateShortUrl(Context context, LinkProperties linkProperties, final Branch.BranchLinkCreateListener callback) {
        Uri.Builder link = new Uri.Builder().scheme("https").authority(Branch.LINK_HOST).appendPath("a");
        if (canonicalIdentifier != null) {
            link.appendPath(canonicalIdentifier);
            link.appendQueryParameter("$canonical_identifier", canonicalIdentifier);
        }
        appendIfSet(link, "$og_title", title);
        appendIfSet(link, "$og_description", description);
        link.appendQueryParameter("$publicly_indexable", String.valueOf(indexMode == CONTENT_INDEX_MODE.PUBLIC));
        appendIfSet(link, "~channel", linkProperties.getChannel());
        appendIfSet(link, "~feature", linkProperties.getFeature());
        for (Map.Entry<String, String> entry : metadata.entrySet()) {
            appendIfSet(link, entry.getKey(), entry.getValue());
        }
        final String url = link.build().toString();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onLinkCreate(url, null);
            }
        });
    }

    private static void appendIfSet(Uri.Builder link, String name, String value) {
        if (value != null) {
            link.appendQueryParameter(name, value);
        }
    }
}
