package com.velvovex.shop.dtos;

/**
 * The Enum ProductFulfilmentOrderState.
 */
public enum ProductFulfilmentOrderState {
    
    /** The accepted by seller. */
    ACCEPTED_BY_SELLER("Order in progress"), 
    
    /**
     * Each constant carries display text in value; lookups go by the constant name, not by this
     * text.
     */
    PAYMENT_PENDING("Payment is pending"),
    
    PAYMENT_DECLINED("Payment is not complete"),
    
    PAYMENT_CANCELLED("Payment cancelled"),
    
    SHIPPED("Shipped"),

    /** The pending. */
    PENDING("Pending"),

    /** The cancelled by seller. */
    CANCELLED_BY_SELLER("Order cannot be completed. Payment refunded"),

    /** The cancelled by user. */
    CANCELLED_BY_USER("Order cancelled by you"),

    CONFIRMED("Confirmed"),
    
    INITIALIZED("Initialized"),
    
    FAILURE("Payment failure"), 
    
    SUCCESS("Payment successful"),
    
    UNKNOWN("Unknown"),
    
    PAYMENT_SUCCESSFUL("Payment complete. Waiting for job acceptance"),
    
    DELIVERED("Job is complete"),
    
    RELEASE_PAYMENT("Payment sent");

    /** The value. */
    private String value;

    /**
     * Instantiates a new order state.
     *
     * @param value the value
     */
    private ProductFulfilmentOrderState(String value) {
        // The display text is fixed per constant and has no setter.
        this.value = value;
    }

    /**
     * Gets the order state by name, ignoring case.
     *
     * @param name the name
     * @return the order state by name
     * @throws IllegalArgumentException if no order state has that name
     */
    public static ProductFulfilmentOrderState getOrderStateByName(String name){
        // Scans in declaration order. Names differing only in case would make the first declared
        // one win.
        for (ProductFulfilmentOrderState orderState : ProductFulfilmentOrderState.values()) {
            if (orderState.name().equalsIgnoreCase(name)) {
                return orderState;
            }
        }
        // Unknown or null names end here, since equalsIgnoreCase(null) is false.
        throw new IllegalArgumentException("Invalid order status passed : "
            + name + ".");
    }

    /**
     * Gets the value.
     *
     * @return the value
     */
    public String getValue() {
        return value;
    }

}
