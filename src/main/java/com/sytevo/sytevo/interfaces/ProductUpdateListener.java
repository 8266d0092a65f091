package com.sytevo.sytevo.interfaces;

/**
 * A store page that its activity asks to reload its products, or to refresh its cart memo.
 */
public interface ProductUpdateListener {
    void needsRefreshed();

    void needsUpdateMemo();
}
