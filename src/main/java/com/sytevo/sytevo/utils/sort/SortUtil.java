package com.sytevo.sytevo.utils.sort;

import com.sytevo.sytevo.utils.DateUtils;

import java.util.Date;

/**
 * The comparisons the comparators share.
 */
final class SortUtil {
    private SortUtil() {
    }

    /** A to Z ignoring case; null last. */
    static int compareText(String a, String b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : 1) : -1;
        }
        return a.compareToIgnoreCase(b);
    }

    /** Ids in number order ("9" before "10"); ids that are not numbers after, as text. */
    static int compareIds(String a, String b) {
        Long first = toLong(a);
        Long second = toLong(b);
        if (first != null && second != null) {
            return Long.compare(first, second);
        }
        if (first != null || second != null) {
            return first != null ? -1 : 1;
        }
        return compareText(a, b);
    }

    /** Earlier server timestamps first; missing or unreadable ones last. */
    static int compareDates(String a, String b) {
        Date first = DateUtils.parseServerDate(a);
        Date second = DateUtils.parseServerDate(b);
        if (first == null || second == null) {
            return first == null ? (second == null ? 0 : 1) : -1;
        }
        return first.compareTo(second);
    }

    private static Long toLong(String id) {
        try {
            return id == null ? null : Long.parseLong(id.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
