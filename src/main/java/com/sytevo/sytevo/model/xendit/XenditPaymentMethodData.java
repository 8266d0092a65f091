package com.sytevo.sytevo.model.xendit;

import java.util.List;

/**
 * A Xendit payment method (a linked bank account). While status is "REQUIRES_ACTION", actions
 * holds the "AUTH" url where the customer authorizes the link.
 */
public class XenditPaymentMethodData {

    public String id;

    public String status;

    public List<Action> actions;

    public String linkedAccountTokenId;

    public String linkedAccountChannelCode;

    public String linkedAccountDetails;

    public static class Action {

        public String action;

        public String url;
    }
}
