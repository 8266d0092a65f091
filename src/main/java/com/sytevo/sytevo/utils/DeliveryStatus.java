package com.sytevo.sytevo.utils;

/**
 * The delivery_status of a checkout or job order, as the server spells it.
 */
public enum DeliveryStatus {
    PENDING("pending"),
    ASSIGNING("assigning"),
    ASSIGNED("assigned"),
    SHOPPING("shopping"),
    DELIVERING("delivering"),
    DELIVERED("delivered"),
    COMPLETED("completed"),
    CANCELLED("cancelled"),
    FAILED("failed"),
    UNKNOWN("");

    private final String value;

    DeliveryStatus(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /** Matches ignoring case; any other value, null included, gives UNKNOWN. */
    public static DeliveryStatus fromString(String value) {
        for (DeliveryStatus status : values()) {
            if (status.value.equalsIgnoreCase(value)) {
                return status;
            }
        }
        return UNKNOWN;
    }
}
