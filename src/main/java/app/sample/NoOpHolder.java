/*
 * Has no members, and its private constructor prevents instances from outside.
 */
package app.sample;

public final class NoOpHolder {
  private NoOpHolder() {
  }
}
