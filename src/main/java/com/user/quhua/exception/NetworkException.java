/*
 * Unchecked, so it can pass through lambdas and stream code without throws declarations.
 */
package com.user.quhua.exception;

/**
 * A request that failed with a message meant for the user.
 */
public class NetworkException extends RuntimeException {
    public NetworkException(String message) {
        super(message);
    }
}
