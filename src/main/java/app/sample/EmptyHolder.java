/*
 * Has only a private constructor, so it carries no state and no instances can be made outside it.
 */
package app.sample;

public final class EmptyHolder {

    private EmptyHolder() {}

}
