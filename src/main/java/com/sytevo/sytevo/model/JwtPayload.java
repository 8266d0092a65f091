package com.sytevo.sytevo.model;

/**
 * The payload of the session token; id is the user id.
 */
public class JwtPayload {

    public String id;
}
