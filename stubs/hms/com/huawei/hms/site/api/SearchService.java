package com.huawei.hms.site.api;

import com.huawei.hms.site.api.model.NearbySearchRequest;
import com.huawei.hms.site.api.model.NearbySearchResponse;

/** Stand-in for HMS Site Kit's SearchService. */
public interface SearchService {
    void nearbySearch(NearbySearchRequest request, SearchResultListener<NearbySearchResponse> listener);
}
