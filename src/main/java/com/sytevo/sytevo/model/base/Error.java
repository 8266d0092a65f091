package com.sytevo.sytevo.model.base;

import com.google.gson.annotations.SerializedName;
import com.sytevo.sytevo.model.ErrorEntity;

/**
 * The body of an error response. The server sends the error under "errors", the same body that
 * AppUtil.ErrorJson reads.
 */
public class Error {

    @SerializedName("errors")
    public ErrorEntity errorEntity;
}
