// Stand-in for Branch's Branch (io.branch.referral); Branch is an attribution service that is not rebuilt.
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Referral sessions without a Branch server. A link made by BranchUniversalObject carries its
 * parameters in its query; when the app is opened through such a link, those parameters are this
 * session's referring parameters, and the first ever are kept as this install's first referring
 * parameters. A session not opened through a link answers with the parameters kept for this
 * install, which are none after a plain install. Answers come on the main thread.
 */
public class Branch {
    /** The host of the links BranchUniversalObject makes. */
    public static final String LINK_HOST = "app.link.example";

    private static final String PREFS = "io.branch.referral.stand_in";
    private static final String KEY_FIRST_PARAMS = "first_referring_params";

    private static Branch instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    private JSONObject sessionParams;

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    public interface BranchLinkCreateListener {
        void onLinkCreate(String url, BranchError error);
    }

    private Branch() {
    }

    public static synchronized Branch getInstance() {
        if (instance == null) {
            instance = new Branch();
        }
        return instance;
    }

    /** For the Application: gives the instance the context its kept values live in. */
    public static Branch getAutoInstance(Context context) {
        Branch branch = getInstance();
        branch.context = context.getApplicationContext();
        return branch;
    }

    /** Attribution by user is the service's own; the stand-in keeps no identity. */
    public void setIdentity(String userId) {
    }

    public void initSession(BranchReferralInitListener listener, Uri data, Activity activity) {
        context = activity.getApplicationContext();
        JSONObject linkParams = null;
        if (data != null && LINK_HOST.equals(data.getHost())) {
            linkParams = paramsOf(data);
            SharedPreferences prefs = prefs();
            if (!prefs.contains(KEY_FIRST_PARAMS)) {
                prefs.edit().putString(KEY_FIRST_PARAMS, linkParams.toString()).commit();
            }
        }
        sessionParams = linkParams != null ? linkParams : getFirstReferringParams();
        answer(listener, sessionParams, null);
    }

    /** Answers with the session already started from an activity, else as initSession(listener, null, activity). */
    public void initSession(BranchReferralInitListener listener) {
        if (context == null) {
            answer(listener, new JSONObject(), new BranchError("Branch session has no context; start it from an activity first"));
        } else {
            answer(listener, sessionParams != null ? sessionParams : getFirstReferringParams(), null);
        }
    }

    public JSONObject getFirstReferringParams() {
        if (context != null) {
            String kept = prefs().getString(KEY_FIRST_PARAMS, null);
            if (kept != null) {
                try {
                    return new JSONObject(kept);
                } catch (JSONException ignored) {
                }
            }
        }
        return new JSONObject();
    }

    private static JSONObject paramsOf(Uri link) {
        JSONObject params = new JSONObject();
        try {
            for (String name : link.getQueryParameterNames()) {
                params.put(name, link.getQueryParameter(name));
            }
            params.put("+clicked_branch_link", true);
        } catch (JSONException ignored) {
        }
        return params;
    }

    private void answer(final BranchReferralInitListener listener, final JSONObject params, final BranchError error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onInitFinished(params, error);
            }
        });
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
