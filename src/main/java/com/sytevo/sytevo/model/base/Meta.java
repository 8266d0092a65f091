package com.sytevo.sytevo.model.base;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * The "meta" object of a list response.
 */
public class Meta implements Serializable {

    public Page page;

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
