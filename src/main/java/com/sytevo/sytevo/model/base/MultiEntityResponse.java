package com.sytevo.sytevo.model.base;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * A JSON:API document with a list of primary resources in "data", related resources in
 * "included" and paging in "meta".
 */
public class MultiEntityResponse implements Serializable {

    public Entity[] data;

    public Entity[] included;

    public Meta meta;

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
