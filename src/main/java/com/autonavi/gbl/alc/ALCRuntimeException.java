package com.autonavi.gbl.alc;

/**
 * Thrown when ALC is set up with wrong parameters.
 */
public class ALCRuntimeException extends RuntimeException {

    public ALCRuntimeException(String message) {
        super(message);
    }
}
