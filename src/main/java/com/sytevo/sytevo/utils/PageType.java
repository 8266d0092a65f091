package com.sytevo.sytevo.utils;

/**
 * Which order page a shared order view is shown on.
 */
public enum PageType {
    PENDING,
    TRACKING,
    HISTORY,
    HISTORYDETAILS
}
