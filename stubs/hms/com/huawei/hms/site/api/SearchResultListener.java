package com.huawei.hms.site.api;

import com.huawei.hms.site.api.model.SearchStatus;

/** Stand-in for HMS Site Kit's SearchResultListener. */
public interface SearchResultListener<T> {
    void onSearchResult(T result);

    void onSearchError(SearchStatus status);
}
