package com.sytevo.sytevo.model.xendit;

/**
 * An error body from Xendit; AppUtil.parseXenditError returns it to callers that only check it
 * came back.
 */
public class XenditApiError {
}
