// Stand-in for Branch's LinkProperties (io.branch.referral.util); Branch is an attribution service that is not rebuilt.
package io.branch.referral.util;

/** How a link is shared: its channel and feature. */
public class LinkProperties {
    private String channel;
    private String feature;

    public LinkProperties setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public LinkProperties setFeature(String feature) {
        this.feature = feature;
        return this;
    }

    public String getChannel() {
        return channel;
    }

    public String getFeature() {
        return feature;
    }
}
