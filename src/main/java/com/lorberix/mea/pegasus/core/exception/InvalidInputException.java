/*
 * Defines the exception for a required input that turns out to be null. It always carries the same
 * fixed message.
 */
package com.lorberix.mea.pegasus.core.exception;

import dl.BaseServiceException;

public final class InvalidInputException extends BaseServiceException {

    public InvalidInputException() {
        super(null, "Expected input is invalid. It should not be null for this case.", null);
    }
}
