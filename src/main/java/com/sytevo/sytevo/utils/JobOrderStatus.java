package com.sytevo.sytevo.utils;

/**
 * The status of a job order, as the server spells it.
 */
public enum JobOrderStatus {
    PENDING("pending"),
    COMPLETED("completed"),
    CANCELLED("cancelled"),
    FAILED("failed"),
    UNKNOWN("");

    private final String value;

    JobOrderStatus(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /** Matches ignoring case; any other value, null included, gives UNKNOWN. */
    public static JobOrderStatus fromString(String value) {
        for (JobOrderStatus status : values()) {
            if (status.value.equalsIgnoreCase(value)) {
                return status;
            }
        }
        return UNKNOWN;
    }
}
