package com.sytevo.sytevo.model;

/**
 * A person the user invited: email, name, avatar initials and whether the invite was activated.
 */
public class ReferInviteModel {

    public String email;

    public String name;

    public String avatar;

    public boolean activated;

    public ReferInviteModel(String email, String name, String avatar, boolean activated) {
        this.email = email;
        this.name = name;
        this.avatar = avatar;
        this.activated = activated;
    }
}
