package io.branch.referral.util;

import java.util.HashMap;

/** Stand-in for the Branch SDK's LinkProperties: stage, campaign and control parameters. */
public class LinkProperties {
    /**
     * Kept but never read in this stub; Branch's LinkProperties has getters for these.
     */
    private String stage;
    private String campaign;
    private final HashMap<String, String> controlParams = new HashMap<>();

    public LinkProperties setStage(String stage) {
        this.stage = stage;
        return this;
    }

    public LinkProperties setCampaign(String campaign) {
        this.campaign = campaign;
        return this;
    }

    public LinkProperties addControlParameter(String key, String value) {
        controlParams.put(key, value);
        return this;
    }
}
