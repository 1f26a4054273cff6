/*
 * Empty final class; its private constructor prevents creating any instance.
 */
package app.sample;

public final class ConstantsReserved {
    private ConstantsReserved() {

    }
}
