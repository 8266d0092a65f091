package com.sytevo.sytevo.model.pusher;

/**
 * Push event telling that a shop's status changed; to is the new status ("open" or "closed").
 */
public class ShopUpdatePusher {

    public String to;
}
