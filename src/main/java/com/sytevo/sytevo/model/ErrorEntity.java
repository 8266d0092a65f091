package com.sytevo.sytevo.model;

/**
 * One error as the server reports it: status code, title and detail.
 */
public class ErrorEntity {

    public int code;

    public String title;

    public String detail;

    public ErrorEntity(int code, String title, String detail) {
        this.code = code;
        this.title = title;
        this.detail = detail;
    }
}
