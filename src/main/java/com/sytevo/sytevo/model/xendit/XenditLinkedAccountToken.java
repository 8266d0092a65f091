package com.sytevo.sytevo.model.xendit;

/**
 * A Xendit linked account token.
 */
public class XenditLinkedAccountToken {

    public boolean isDeleted;
}
