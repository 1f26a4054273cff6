/*
 * Has no members, and its private constructor prevents any instance.
 */
package app.sample;

public final class EmptyHolder2 {
  private EmptyHolder2() {
  }
}
