/*
 * Declares no ids; the private constructor prevents instances outside the class.
 */
package app.sample;

public final class UnusedIds {
  private UnusedIds() {
  }
}
