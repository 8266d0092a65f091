package com.huawei.hms.site.api;

import android.content.Context;

import com.huawei.hms.site.api.model.SearchStatus;

/** Stand-in for HMS Site Kit's SearchServiceFactory. Without HMS, every search reports an error. */
public class SearchServiceFactory {
    public static SearchService create(Context context, String apiKey) {
        return (request, listener) -> listener.onSearchError(new SearchStatus("1", "HMS Core is not available"));
    }
}
