package com.sytevo.sytevo.model.base;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * A JSON:API document with one primary resource in "data" and related resources in "included".
 */
public class SingleEntityResponse implements Serializable {

    public Entity data;

    public Entity[] included;

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
