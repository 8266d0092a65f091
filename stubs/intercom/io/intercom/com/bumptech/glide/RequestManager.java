package io.intercom.com.bumptech.glide;

/**
 * Stand-in for Intercom's repackaged Glide RequestManager. Requests go through the real Glide (see
 * Glide.with); this type is only named by a copied Glide internal.
 */
public class RequestManager {
}
