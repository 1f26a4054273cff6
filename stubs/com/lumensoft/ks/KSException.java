/*
 * Stand-in for the certificate SDK's exception (com.lumensoft.ks, a sign-in SDK that can't be had).
 */
package com.lumensoft.ks;

public class KSException extends Exception {

    public KSException(String message) {
        super(message);
    }
}
