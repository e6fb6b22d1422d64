package com.belvelix.pay;

/**
 * A pay request that can't be built (for example one without a channel).
 */
public class BCException extends Exception {

    public BCException(String message) {
        super(message);
    }
}
