package com.sytevo.sytevo.model;

/**
 * Event asking the store screens to open what a banner points to; send_to names the kind of
 * target ("tag") and id the target's id.
 */
public class BannerRedirect {

    public String send_to;

    public String id;

    public BannerRedirect(String send_to, String id) {
        this.send_to = send_to;
        this.id = id;
    }
}
