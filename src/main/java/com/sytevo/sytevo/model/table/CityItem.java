/*
 * Carries the service name for a city lookup and, optionally, a token.
 */
package com.sytevo.sytevo.model.table;

/**
 * The request for the cities of a service.
 */
public class CityItem {

    private String token;

    private String service;

    /**
     * Leaves token null, so getToken returns null.
     */
    public CityItem(String service) {
        this.service = service;
    }

    public CityItem(String token, String service) {
        this.token = token;
        this.service = service;
    }

    public String getToken() {
        return token;
    }

    public String getService() {
        return service;
    }
}
