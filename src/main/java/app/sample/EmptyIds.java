/*
 * Declares no ids; the private constructor blocks creating instances outside the class.
 */
package app.sample;

public final class EmptyIds {
  private EmptyIds() {
  }
}
