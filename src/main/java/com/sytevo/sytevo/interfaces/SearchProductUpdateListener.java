package com.sytevo.sytevo.interfaces;

import com.sytevo.sytevo.job.Request;
import com.sytevo.sytevo.model.base.SingleEntityResponse;

/**
 * Told the cart answer of a search page, so that the FMCG pop-up can be shown or hidden.
 */
public interface SearchProductUpdateListener {
    void onShowOrHideFMCG(SingleEntityResponse singleEntityResponse, Request request);
}
