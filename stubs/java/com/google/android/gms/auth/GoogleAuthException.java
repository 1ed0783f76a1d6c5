package com.google.android.gms.auth;

/**
 * Stand-in for the sign-in service's failure.
 */
public class GoogleAuthException extends Exception {
    public GoogleAuthException(String message) {
        super(message);
    }
}
