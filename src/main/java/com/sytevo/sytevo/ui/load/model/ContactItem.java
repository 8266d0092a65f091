/*
 * Plain contact holder whose toString renders all of its fields as a Gson JSON string.
 */
package com.sytevo.sytevo.ui.load.model;

import com.google.gson.Gson;

public class ContactItem {

    public int type;
    public String name;
    public String phone;

    public ContactItem() {

    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
