/*
 * Has no fields or methods. The private constructor blocks instantiation from outside.
 */
package app.sample;

public final class EmptyResourceGroup {
    private EmptyResourceGroup() {
    }

}
