/*
 * Orders by linkedAccountChannelCode ignoring case, and a null code comes after any code that is
 * present.
 */
package com.sytevo.sytevo.utils.sort.table;

import com.sytevo.sytevo.model.xendit.XenditPaymentMethodData;

import java.util.Comparator;

/**
 * Linked bank accounts and cards by bank (channel code), A to Z.
 */
public class BankNameCompare implements Comparator<XenditPaymentMethodData> {
    @Override
    public int compare(XenditPaymentMethodData a, XenditPaymentMethodData b) {
        String first = a.linkedAccountChannelCode;
        String second = b.linkedAccountChannelCode;
        // Two nulls compare equal; a single null sorts after the other side, so null against "x"
        // gives 1.
        if (first == null || second == null) {
            return first == null ? (second == null ? 0 : 1) : -1;
        }
        return first.compareToIgnoreCase(second);
    }
}
