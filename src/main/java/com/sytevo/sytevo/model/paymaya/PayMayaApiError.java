package com.sytevo.sytevo.model.paymaya;

import java.util.List;

/**
 * An error body from PayMaya; parameters names each rejected field with the reason.
 */
public class PayMayaApiError {

    public String code;

    public String message;

    public List<Parameter> parameters;

    public static class Parameter {

        public String field;

        public String description;
    }
}
