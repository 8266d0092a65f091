/*
 * Lists the bank channels, each with two codes: a link-account code with a "BA_" prefix and a
 * payment-method code. fromString looks a channel up by its payment-method code, ignoring case,
 * and falls back to UNKNOWN. getBankName and getDrawableLogo instead compare against the
 * link-account code and fall back to placeholder resources, so callers have to pass the matching
 * kind of code.
 */
package com.sytevo.sytevo.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.sytevo.sytevo.R;

public enum XenditPaymentChannels {
    BPI("BA_BPI", "BPI"),
    UNION_BANK("BA_UBP", "UBP"),
    UNKNOWN("", "");

    public final String linkAccountChannelCode;
    public final String paymentMethodChannelCode;

    XenditPaymentChannels(String linkAccountChannelCode, String paymentMethodChannelCode) {
        this.linkAccountChannelCode = linkAccountChannelCode;
        this.paymentMethodChannelCode = paymentMethodChannelCode;
    }

    public static XenditPaymentChannels fromString(String paymentMethodChannelCode) {
        // Values are checked in declaration order, so an empty string skips BPI and UNION_BANK and
        // matches UNKNOWN. A null argument also gives UNKNOWN, because equalsIgnoreCase(null) is
        // false.
        for (XenditPaymentChannels value : values()) {
            if (value.getPaymentMethodChannelCode().equalsIgnoreCase(paymentMethodChannelCode)) {
                return value;
            }
        }

        return UNKNOWN;
    }

    public String getLinkAccountChannelCode() {
        return linkAccountChannelCode;
    }

    public String getPaymentMethodChannelCode() {
        return paymentMethodChannelCode;
    }

    public static String getBankName(Context context, String bankName) {
        // Only link-account codes match here, so passing "BPI" instead of "BA_BPI" gives the
        // placeholder name.
        if (bankName.equalsIgnoreCase(BPI.getLinkAccountChannelCode())) {
            return context.getString(R.string.bank_bpi);
        } else if (bankName.equalsIgnoreCase(UNION_BANK.getLinkAccountChannelCode())) {
            return context.getString(R.string.bank_union_bank);
        }

        return context.getString(R.string.bank_placeholder);
    }

    public static Drawable getDrawableLogo(Context context, String bankName) {
        if (bankName.equalsIgnoreCase(BPI.getLinkAccountChannelCode())) {
            return ContextCompat.getDrawable(context, R.drawable.image_logo_bpi);
        } else if (bankName.equalsIgnoreCase(UNION_BANK.getLinkAccountChannelCode())) {
            return ContextCompat.getDrawable(context, R.drawable.image_logo_unionbank);
        }

        return ContextCompat.getDrawable(context, R.drawable.image_logo_bank_placeholder);
    }
}
