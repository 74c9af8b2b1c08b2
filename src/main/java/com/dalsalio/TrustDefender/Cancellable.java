package com.dalsalio.TrustDefender;

/**
 * Checks the current state of the object
 */
public interface Cancellable {
    /**
     * Checks to see if an operation has been cancelled
     */
    boolean isCancelled();
}
