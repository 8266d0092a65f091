/*
 * Immutable holder for one page request of the user's reservation history: the auth token, the
 * page size and the page number, all kept as strings exactly as the constructor gets them.
 */
package com.sytevo.sytevo.model.table;

/**
 * The request for a page of the user's reservations.
 */
public class TrackingHistoryItem {

    private String token;

    private String pageSize;

    private String pageNumber;

    public TrackingHistoryItem(String token, String pageSize, String pageNumber) {
        this.token = token;
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
    }

    public String getToken() {
        return token;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getPageNumber() {
        return pageNumber;
    }
}
